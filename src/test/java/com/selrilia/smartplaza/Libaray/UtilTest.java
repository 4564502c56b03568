/*
 * Checks that Util turns its actions into javascript: URLs loaded into a shadowed WebView, and
 * that checkExecApp dials, opens a browser, or falls back to the detail script. It also checks
 * that CUtil keeps its values in a named preferences file and opens market links in a new task.
 * The evidence is the WebView's last loaded URL and the next intent the shadow activity started.
 */
package com.selrilia.smartplaza.Libaray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.tellador.util.CUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	/**
	 * The fields are rebuilt for every test, so each one starts with a fresh activity and web
	 * view.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final WebView webView = new WebView(activity);
	private final ShadowWebView web = shadowOf(webView);
	private final Util util = new Util();

	@Test
	public void webViewActionsLoadTheirScripts() {
		// The id goes into the script quoted as a string.
		Util.execDetail(webView, "42");
		assertEquals("javascript:CMS_ACTION1.goDetail('42')", web.getLastLoadedUrl());
		// execImageBanner only returns the script; nothing is loaded.
		assertEquals("javascript:setImageBanner('http://img/a.png','http://go/b')", util.execImageBanner("http://img/a.png", "http://go/b"));
		// Spaces around the name are trimmed before it goes into the script.
		util.execSaveTelecom(webView, " olleh ");
		assertEquals("javascript:CMS_APPAPI.setTelecom('olleh')", web.getLastLoadedUrl());
		util.execSaveVersion(activity, webView);
		assertEquals("javascript:CMS_APPAPI.setCurrentVersion('1.0.0')", web.getLastLoadedUrl());
	}

	@Test
	public void checkExecAppDialsOpensOrFallsBackToTheDetail() {
		// A tel: link starts ACTION_DIAL with the link, unchanged, as its data.
		util.checkExecApp(activity, webView, "tel:0000-0008", "전화", "7");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0000-0008", dial.getDataString());

		util.checkExecApp(activity, webView, "http://m.bank.example/app", "앱", "7");
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		util.execNewWindow(activity, "https://m.bank.example/event");
		assertEquals("https://m.bank.example/event", shadowOf(activity).getNextStartedActivity().getDataString());

		// From here on, only intents that some activity can handle are started. The custom scheme
		// has no target, so checkExecApp falls back to loading the detail script with the id it
		// was given.
		shadowOf(activity.getApplication()).checkActivities(true);
		util.checkExecApp(activity, webView, "bankapp://open", "앱", "7");
		assertEquals("javascript:CMS_ACTION1.goDetail('7')", web.getLastLoadedUrl());
	}

	@Test
	public void cutilKeepsItsPreferencesAndOpensTheMarket() {
		CUtil util = new CUtil();
		util.LoadConfig(activity);
		// With nothing stored yet, the value reads as an empty string.
		assertEquals("", util.getFirstLoad());
		util.setFirstLoad("N");
		util.setSaveData("telecom", "olleh");
		assertEquals("N", util.getFirstLoad());
		// setSaveData writes straight into the preferences file under its key.
		assertEquals("olleh", activity.getSharedPreferences("com.selrilia.smartplaza.customer.preference", Context.MODE_PRIVATE)
				.getString("telecom", null));

		CUtil.goMarket(activity, "market://details?id=com.selrilia.smartplaza.customer");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.selrilia.smartplaza.customer", market.getDataString());
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
