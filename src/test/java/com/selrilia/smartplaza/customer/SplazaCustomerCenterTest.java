/*
 * Tests the customer-centre screen: four tabs each showing only their own panel, contact buttons
 * that fill one reusable popup with a title and number, the popup's call and cancel buttons, and
 * the shared menu bar. open() stores the activity in center so click and popupFor act on the
 * screen the test last opened.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrilia.smartplaza.Define.Define;
import com.selrilia.smartplaza.Share.ShareApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplazaCustomerCenterTest {

	/**
	 * TABS and PANELS are parallel arrays: tab i shows panel i.
	 */
	private static final int[] TABS = { R.id.Tab_button_shinhan_bank, R.id.Tab_button_shinhan_card,
			R.id.Tab_button_shinhan_financial, R.id.Tab_button_shinhan_life };
	private static final int[] PANELS = { R.id.mainLayout_Bank, R.id.mainLayout_Card, R.id.mainLayout_Finance, R.id.mainLayout_Life };

	private final ShareApplication share = (ShareApplication) RuntimeEnvironment.getApplication();
	private SplazaCustomerCenter center;

	private SplazaCustomerCenter open() {
		center = Robolectric.setupActivity(SplazaCustomerCenter.class);
		return center;
	}

	private void click(int id) {
		MenuBarChecks.click(center, id);
	}

	/**
	 * The shown tab has a visible panel, text colour #7b693a and the selected state; every other
	 * tab has a GONE panel, white text and is not selected.
	 */
	private void assertOnlyTab(int shown) {
		for (int i = 0; i < 4; i++) {
			assertEquals(i == shown ? View.VISIBLE : View.GONE, center.findViewById(PANELS[i]).getVisibility());
			assertEquals(i == shown ? Color.parseColor("#7b693a") : Color.WHITE, ((Button) center.findViewById(TABS[i])).getCurrentTextColor());
			assertEquals(i == shown, center.findViewById(TABS[i]).isSelected());
		}
	}

	@Test
	public void startsOnTheBankTabAndEachTabShowsOnlyItsPanel() {
		open();
		assertOnlyTab(0);
		// The order 2, 1, 3, 0 reaches every tab from a different one; the final click re-selects
		// the tab already shown and must change nothing.
		for (int tab : new int[] { 2, 1, 3, 0 }) {
			click(TABS[tab]);
			assertOnlyTab(tab);
		}
		click(TABS[0]);
		assertOnlyTab(0);
	}

	/**
	 * Every button reuses the activity's single mDialog, so index 0 is the title and index 1 is
	 * the number of the latest button pressed.
	 */
	private String[] popupFor(int button) {
		click(button);
		assertTrue(center.mDialog.isShowing());
		return new String[] { ((TextView) center.mDialog.findViewById(R.id.popup_Title)).getText().toString(),
				((TextView) center.mDialog.findViewById(R.id.popup_Number)).getText().toString() };
	}

	@Test
	public void contactButtonsShowTheirTitleAndNumberAndCallDialsIt() {
		open();
		assertEquals(Define.STR_BANK_INDI_LOCAL_TITLE, popupFor(R.id.btn_IndiLocal)[0]);
		assertEquals(Define.STR_BANK_INDI_LOCAL_NUMBER, popupFor(R.id.btn_IndiLocal)[1]);
		center.mDialog.findViewById(R.id.btn_popup_call).performClick();
		Intent call = shadowOf(center).getNextStartedActivity();
		// Call starts ACTION_CALL with "tel:" plus the shown number and dismisses the popup.
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:" + Define.STR_BANK_INDI_LOCAL_NUMBER, call.getDataString());
		assertFalse(center.mDialog.isShowing());

		click(TABS[1]);
		String[] report = popupFor(R.id.btn_cardReport);
		assertEquals(Define.STR_CARD_REPORT_TITLE, report[0]);
		assertEquals(Define.STR_CARD_REPORT_NUMBER, report[1]);
		// Cancel dismisses the popup and starts nothing, which the null below confirms.
		center.mDialog.findViewById(R.id.btn_popup_cancel).performClick();
		assertFalse(center.mDialog.isShowing());
		assertEquals(null, shadowOf(center).getNextStartedActivity());

		assertEquals(Define.STR_FINANCE_OVERSEA_TITLE, popupFor(R.id.btn_financeOversea)[0]);
		assertEquals(Define.STR_LIFE_CUSTOMER_TITLE, popupFor(R.id.btn_lifeCustomer)[0]);
	}

	@Test
	public void theContractButtonShowsAndDialsTheContractLine() {
		open();
		String[] contract = popupFor(R.id.btn_lifeContract);
		assertEquals(Define.STR_LIFE_CONTRACT_TITLE, contract[0]);
		assertEquals(Define.STR_LIFE_CONTRACT_NUMBER, contract[1]);
		center.mDialog.findViewById(R.id.btn_popup_call).performClick();
		assertEquals("tel:" + Define.STR_LIFE_CONTRACT_NUMBER, shadowOf(center).getNextStartedActivity().getDataString());
	}

	@Test
	public void menuBarLeavesItsFlagsAndResults() {
		MenuBarChecks.homeAndOpen(this::open, share);
		open();
		// cmd2 leads to this same screen, so it stays open; cmd3 opens settings and finishes this
		// screen.
		click(R.id.cmd2);
		assertFalse(center.isFinishing());
		click(R.id.cmd3);
		assertEquals(SplazaSettingActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		assertTrue(center.isFinishing());
	}

	@Test
	public void exitDialogNoKeepsTheScreenAndYesLeavesTheExitFlag() {
		MenuBarChecks.exitDialog(open(), share);
	}
}
