/*
 * Tests the main screen: the portal loaded in its WebView, the stored start category injected once
 * after the first page finishes, the menu bar and quick-menu panel, flags other screens leave in
 * the application object, and the rate bar filled from a page that StubWeb serves. open() starts
 * StubWeb before building the activity, because the rate fetch begins during setup. The controller
 * is kept so a test can pause and resume the same instance. The share field is the same
 * application object the activity reads, so flags set here are seen on resume.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrilia.smartplaza.Define.Define;
import com.selrilia.smartplaza.Libaray.SystemManager;
import com.selrilia.smartplaza.Share.ShareApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final ShareApplication share = (ShareApplication) RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	private MainActivity open() {
		try {
			// The IOException is rethrown as AssertionError so that open() and the tests using it
			// need no throws clause.
			StubWeb.start();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		return main;
	}

	private ShadowWebView web() {
		return shadowOf((WebView) main.findViewById(R.id.WebView_Mainlayout));
	}

	private void click(int id) {
		MenuBarChecks.click(main, id);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private boolean quickMenuShown() {
		return main.findViewById(R.id.Tab_Layout).getVisibility() == View.VISIBLE;
	}

	@Test
	public void loadsThePortalThenTheStoredStartCategoryOnce() {
		// The start category is read from storage when the first page finishes, so it must be
		// stored before open().
		SystemManager.setRadioState(share, Define.SETTING_STATE, Define.SETTING_CARD);
		open();
		assertEquals(Define.URL_MAIN, web().getLastLoadedUrl());
		assertTrue(((WebView) main.findViewById(R.id.WebView_Mainlayout)).getSettings().getJavaScriptEnabled());

		WebView view = (WebView) main.findViewById(R.id.WebView_Mainlayout);
		// The first finished page injects the category's script. A second finish with another URL
		// leaves the last load unchanged, which shows the injection happens only once.
		web().getWebViewClient().onPageFinished(view, Define.URL_MAIN);
		assertEquals(Define.JS_MENU_CARD, web().getLastLoadedUrl());
		web().getWebViewClient().onPageFinished(view, Define.URL_MAIN + "&next");
		assertEquals(Define.JS_MENU_CARD, web().getLastLoadedUrl());
	}

	@Test
	public void anUnknownStartCategoryCountsAsHomeAndPageErrorsShowTheErrorPage() {
		// "9" matches no category, so it is treated like home and the all-menu script is injected.
		SystemManager.setRadioState(share, Define.SETTING_STATE, "9");
		open();
		WebView view = (WebView) main.findViewById(R.id.WebView_Mainlayout);
		web().getWebViewClient().onPageFinished(view, Define.URL_MAIN);
		assertEquals(Define.JS_MENU_ALL, web().getLastLoadedUrl());

		// A received error replaces the page with URL_ERROR.
		web().getWebViewClient().onReceivedError(view, -2, "host lookup", Define.URL_MAIN);
		assertEquals(Define.URL_ERROR, web().getLastLoadedUrl());
	}

	@Test
	public void menuBarButtons() {
		open();
		// cmd1 shows the quick-menu panel (Tab_Layout); cmd0 hides it and loads the go-home
		// script.
		click(R.id.cmd1);
		assertTrue(quickMenuShown());
		click(R.id.cmd0);
		assertFalse(quickMenuShown());
		assertEquals(Define.JS_GO_HOME, web().getLastLoadedUrl());
		click(R.id.cmd1);
		click(R.id.Button_QuickMenu_Close);
		assertFalse(quickMenuShown());

		click(R.id.cmd2);
		assertEquals(SplazaCustomerCenter.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(R.id.cmd3);
		assertEquals(SplazaSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// cmd4 and the back key both raise the same exit question. No keeps the screen; yes
		// finishes it.
		click(R.id.cmd4);
		MenuBarChecks.answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		main.onBackPressed();
		MenuBarChecks.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void flagsLeftByOtherScreensAreReadOnReturn() {
		open();
		click(R.id.cmd1);
		// Sets the flag as another screen would before returning here. pause().resume() makes
		// onResume act on the flag, and the asserts below check that it is cleared afterwards.
		share.setSettingToHome(true);
		controller.pause().resume();
		assertFalse(quickMenuShown());
		assertEquals(Define.JS_GO_HOME, web().getLastLoadedUrl());
		assertFalse(share.isSettingToHome());

		share.setSettingToQuickMenu(true);
		controller.pause().resume();
		assertTrue(quickMenuShown());
		assertFalse(share.isSettingToQuickMenu());

		// The exit flag alone makes the screen finish on resume.
		share.setAppExit(true);
		controller.pause().resume();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aCategoryFlipsThePageToItsMenu() {
		open();
		click(R.id.cmd1);
		// The category button hides the quick menu at once. Its goMenu script is only loaded after
		// the flip animation's first half ends.
		click(R.id.Button_Card);
		assertFalse(quickMenuShown());

		// draw the screen while the clock runs, as the display does, so the flip's first half ends
		View root = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Ten draws with 50 ms of clock between them give the animation 500 ms to reach the point
		// where the script is loaded.
		for (int i = 0; i < 10; i++) {
			root.draw(new Canvas(bitmap));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals("javascript:CMS_ACTION1.goMenu('C2')", web().getLastLoadedUrl());
	}

	@Test
	public void ratesFromTheServerAreShownInTheirColours() throws Exception {
		// The rates are fetched off the main thread, so the test polls until the gold text appears
		// before reading any view.
		StubWeb.serveSample(StubWeb.RATES);
		open();
		StubWeb.waitFor(() -> !text(R.id.rateGOLD).isEmpty());

		assertEquals("USD", text(R.id.nationUSA));
		assertEquals("1,150.50 ▲1.50", text(R.id.rateUSA));
		// A rising change (▲) is shown in red; EUR's change is shown in blue.
		assertEquals(Color.RED, ((TextView) main.findViewById(R.id.rateUSA)).getCurrentTextColor());
		assertEquals("EUR", text(R.id.nationEURO));
		assertEquals(Color.BLUE, ((TextView) main.findViewById(R.id.rateEURO)).getCurrentTextColor());
		assertEquals("CNY", text(R.id.nationCHN));
		assertEquals("금 시세", text(R.id.nationGOLD));
		assertEquals("52,300 ▲150", text(R.id.rateGOLD));
		assertEquals(Color.RED, ((TextView) main.findViewById(R.id.rateGOLD)).getCurrentTextColor());
	}

	@Test
	public void ratesThatFailedToParseStayEmpty() throws Exception {
		// This page gives gold and only two rates; the asserts below show that JPY, and even gold,
		// stay empty while USD and EUR are filled.
		StubWeb.serve(StubWeb.RATES, "<html><body><dl id=\"infoBar0\"><dt>금</dt><dd>52,300 ▼10</dd></dl>"
				+ "<dl id=\"infoBar1\"><dt>환율</dt><dd>USD 1,150.50 ▲1.50 EUR 1,500.20 ▼2.10</dd></dl></body></html>");
		open();
		StubWeb.waitFor(() -> !text(R.id.rateEURO).isEmpty());

		assertEquals("1,500.20 ▼2.10", text(R.id.rateEURO));
		assertEquals("", text(R.id.nationJPN));
		assertEquals("", text(R.id.rateJPN));
		assertEquals("", text(R.id.nationGOLD));
		assertEquals("", text(R.id.rateGOLD));
	}

	@Test
	public void goldAndFinancialTermsOpenTheirScreens() {
		open();
		click(R.id.Button_Gold);
		Intent gold = shadowOf(main).getNextStartedActivity();
		assertEquals(SplazaDetailWebViewActivity.class.getName(), gold.getComponent().getClassName());
		// The gold button opens the detail web view with webviewID 1 and URL_RATE.
		assertEquals(1, gold.getIntExtra("webviewID", -1));
		assertEquals(Define.URL_RATE, gold.getStringExtra("URL"));

		click(R.id.Button_Financial);
		assertEquals(SplazaFinancialWordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
