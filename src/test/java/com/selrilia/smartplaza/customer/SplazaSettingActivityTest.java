/*
 * Tests the settings screen: the stored start-screen choice and the app version, the choice list
 * that opens from the arrow, storing a new choice, and the shared menu bar. Choices are stored
 * through SystemManager under key "0" and also cached in the ShareApplication, so a test clears
 * the cache to prove the stored value is what a reopened screen reads.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.selrilia.smartplaza.Libaray.SystemManager;
import com.selrilia.smartplaza.Share.ShareApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplazaSettingActivityTest {

	private final ShareApplication share = (ShareApplication) RuntimeEnvironment.getApplication();
	private SplazaSettingActivity setting;

	private SplazaSettingActivity open() {
		setting = Robolectric.setupActivity(SplazaSettingActivity.class);
		return setting;
	}

	private void click(int id) {
		MenuBarChecks.click(setting, id);
	}

	private String startView() {
		return ((TextView) setting.findViewById(R.id.startView)).getText().toString();
	}

	private boolean choicesShown() {
		return setting.findViewById(R.id.mainLayout2).getVisibility() == View.VISIBLE;
	}

	@Test
	public void showsTheStoredChoiceAndTheAppVersion() {
		// Stored code "3" is shown as the card choice, with the card radio drawable on and the
		// home radio off.
		SystemManager.setRadioState(share, "0", "3");
		open();
		assertEquals("카드", startView());
		assertEquals("1.0.0", ((TextView) setting.findViewById(R.id.textView_appver)).getText().toString());
		assertFalse(choicesShown());
		assertEquals(R.drawable.btn_radio_btn_on, shadowOf(setting.findViewById(R.id.btn_setting_radio_card).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.btn_radio_btn_off, shadowOf(setting.findViewById(R.id.btn_setting_radio_home).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aChoiceIsStoredAndShownWhenTheScreenIsOpenedAnew() {
		open();
		assertEquals("홈(전체)", startView());
		// The arrow shows the choice list and hides mainLayout1. Picking a choice hides the list
		// again and stores its code, "5", both in storage and in the shared cache.
		click(R.id.btn_Home_Arrow);
		assertTrue(choicesShown());
		assertEquals(View.GONE, setting.findViewById(R.id.mainLayout1).getVisibility());

		click(R.id.btn_setting_radio_life);
		assertFalse(choicesShown());
		assertEquals("가온생명", startView());
		assertEquals("5", SystemManager.getRadioState(share, "0"));
		assertEquals("5", share.getRadioState());

		// Clearing the cache makes the reopened screen read the choice back from storage.
		share.setRadioState(null);
		open();
		assertEquals("가온생명", startView());
	}

	@Test
	public void anUnknownStoredValueShowsHome() {
		// An unknown code is displayed as home, but the stored "9" is left unchanged.
		SystemManager.setRadioState(share, "0", "9");
		open();
		assertEquals("홈(전체)", startView());
		assertEquals("9", SystemManager.getRadioState(share, "0"));
	}

	@Test
	public void menuBarLeavesItsFlagsAndResults() {
		MenuBarChecks.homeAndOpen(this::open, share);
		open();
		// cmd2 opens the customer centre and finishes settings.
		click(R.id.cmd2);
		assertEquals(SplazaCustomerCenter.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		assertTrue(setting.isFinishing());
	}

	@Test
	public void exitDialogNoKeepsTheScreenAndYesLeavesTheExitFlag() {
		MenuBarChecks.exitDialog(open(), share);
	}
}
