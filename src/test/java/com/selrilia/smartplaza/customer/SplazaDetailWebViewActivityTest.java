/*
 * Tests the detail web-view screen. The webviewID extra chooses its title and routing, and the URL
 * extra is the first page loaded. Tests drive the screen's WebViewClient and DownloadListener
 * callbacks by hand: page start and finish toggle the toolbar buttons, finishes of a page that
 * never lays out trigger reloads, and shouldOverrideUrlLoading routes each URL either into the
 * WebView or to another activity.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selrilia.smartplaza.Define.Define;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SplazaDetailWebViewActivityTest {

	private SplazaDetailWebViewActivity detail;

	private SplazaDetailWebViewActivity open(int webviewID, String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplazaDetailWebViewActivity.class);
		intent.putExtra("webviewID", webviewID);
		intent.putExtra("URL", url);
		detail = Robolectric.buildActivity(SplazaDetailWebViewActivity.class, intent).setup().get();
		// Idles after setup so that work posted while the screen was created has run.
		shadowOf(Looper.getMainLooper()).idle();
		return detail;
	}

	private WebView view() {
		return (WebView) detail.findViewById(R.id.webView);
	}

	private ShadowWebView web() {
		return shadowOf(view());
	}

	private Intent route(String url) {
		WebViewClient client = web().getWebViewClient();
		// Every routed URL must be claimed by the client. The method then returns the activity it
		// started, or null when it loaded something into the WebView instead.
		assertTrue(client.shouldOverrideUrlLoading(view(), url));
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void goldPageIsTitledAndItsButtonsDriveTheWebView() {
		open(1, Define.URL_RATE);
		assertEquals("환율 & GOLD", ((TextView) detail.findViewById(R.id.textview)).getText().toString());
		assertEquals(Define.URL_RATE, web().getLastLoadedUrl());

		// Page start disables refresh and enables stop; finishing re-enables refresh.
		web().getWebViewClient().onPageStarted(view(), Define.URL_RATE, null);
		assertFalse(detail.findViewById(R.id.refresh).isEnabled());
		assertTrue(detail.findViewById(R.id.stop).isEnabled());
		// setCanGoBack is set before the finish so that undo comes out enabled, while redo stays
		// disabled.
		web().setCanGoBack(true);
		web().getWebViewClient().onPageFinished(view(), Define.URL_RATE);
		assertTrue(detail.findViewById(R.id.refresh).isEnabled());
		assertTrue(detail.findViewById(R.id.undo).isEnabled());
		assertFalse(detail.findViewById(R.id.redo).isEnabled());

		detail.findViewById(R.id.undo).performClick();
		assertEquals(1, web().getGoBackInvocations());
		// Reloads may already have happened, so the count is taken just before the click.
		int reloads = web().getReloadInvocations();
		detail.findViewById(R.id.refresh).performClick();
		assertEquals(reloads + 1, web().getReloadInvocations());
		detail.findViewById(R.id.buttonHome).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void pagesThatNeverLayOutAreGivenUpAfterThreeReloads() {
		// Robolectric's WebView never gets a width, as a page that did not lay out
		open(3, Define.URL_MAIN);
		// Each finish of a page with no width reloads it. Three finishes give three reloads, and
		// the fourth shows a notice instead of a fourth reload; confirming the notice finishes the
		// screen.
		for (int i = 0; i < 3; i++)
			web().getWebViewClient().onPageFinished(view(), Define.URL_MAIN);
		assertEquals(3, web().getReloadInvocations());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		web().getWebViewClient().onPageFinished(view(), Define.URL_MAIN);
		AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, web().getReloadInvocations());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void urlsAreRoutedByKind() {
		open(0, Define.URL_MAIN);
		assertEquals("예시경제 브리프", ((TextView) detail.findViewById(R.id.textview)).getText().toString());

		// A tel: link opens the dialer with ACTION_DIAL and does not call directly.
		Intent dial = route("tel:0000-0002");
		assertEquals("android.intent.action.DIAL", dial.getAction());
		assertEquals("tel:0000-0002", dial.getDataString());

		assertEquals("market://details?id=x", route("market://details?id=x").getDataString());

		// A .pdf link starts nothing and is loaded into the WebView through the docs viewer, with
		// the original URL appended.
		assertEquals(null, route("http://m.bank.example/report.pdf"));
		assertEquals("https://docs.google.com/gview?embedded=true&url=http://m.bank.example/report.pdf", web().getLastLoadedUrl());

		Intent video = route("http://m.bank.example/ad.mp4");
		// An .mp4 link is handed out with type video/mp4.
		assertEquals("video/mp4", video.getType());

		// URL_SETTING starts nothing; the start-category script is loaded instead.
		assertEquals(null, route(Define.URL_SETTING));
		assertEquals(Define.JS_START_CATEGORY, web().getLastLoadedUrl());

		web().getWebViewClient().onReceivedError(view(), -2, "host lookup", Define.URL_MAIN);
		assertEquals(Define.URL_ERROR, web().getLastLoadedUrl());
	}

	@Test
	public void irDocumentsOpenOutsideTheApp() {
		open(4, Define.URL_MAIN);
		assertEquals("IR 정보", ((TextView) detail.findViewById(R.id.textview)).getText().toString());

		// With webviewID 4, an .xls link opens outside with ACTION_VIEW, and the WebView stays on
		// URL_MAIN.
		Intent sheet = route("http://m.bank.example/ir/result.xls");
		assertEquals(Intent.ACTION_VIEW, sheet.getAction());
		assertEquals("http://m.bank.example/ir/result.xls", sheet.getDataString());
		assertEquals(Define.URL_MAIN, web().getLastLoadedUrl());
	}

	@Test
	public void downloadsOpenByTheirContentDisposition() {
		open(1, Define.URL_RATE);
		DownloadListener downloads = web().getDownloadListener();
		// A download with a quoted .pdf filename opens its URL; an unquoted .rcs attachment opens
		// nothing.
		downloads.onDownloadStart("http://m.bank.example/file/guide.pdf", "ua", "attachment; filename=\"guide.pdf\"", "application/pdf", 10);
		assertEquals("http://m.bank.example/file/guide.pdf", shadowOf(detail).getNextStartedActivity().getDataString());

		downloads.onDownloadStart("http://m.bank.example/file/menu.rcs", "ua", "attachment; filename=menu.rcs", "text/plain", 10);
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}
}
