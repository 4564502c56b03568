/*
 * Tests the splash screen. It checks the network, asks StubWeb's VERSION endpoint for the server
 * version, then either opens the main screen that fits the display or shows a popup. The check
 * runs on a background thread, so helpers poll with StubWeb.waitFor until the screen finishes or a
 * dialog appears. splash keeps the controller of the popup case so the screen can be destroyed
 * before checking that nothing more is opened.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.selrilia.smartplaza.Libaray.LibSystemManager;
import com.selrilia.smartplaza.Libaray.SystemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplazaSplashActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<SplazaSplashActivity> splash;

	/** The server's version, or null for a version check that gets no answer. */
	private Intent splashUntilItStarts(String serverVersion) throws Exception {
		// Removing the VERSION response makes the version check get no answer at all.
		if (serverVersion == null)
			StubWeb.remove(StubWeb.VERSION);
		else
			StubWeb.serve(StubWeb.VERSION, "{\"new_ver\":\"" + serverVersion + "\"}");
		final SplazaSplashActivity splash = Robolectric.setupActivity(SplazaSplashActivity.class);
		// The splash finishes itself once its background check hands over to the main screen.
		StubWeb.waitFor(() -> splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private AlertDialog splashUntilPopup() throws Exception {
		splash = Robolectric.buildActivity(SplazaSplashActivity.class).setup();
		StubWeb.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Gives the splash's checking thread time to go on; then the screen it opened, if any. */
	private Intent openedAfterwards() throws InterruptedException {
		// After 700 ms, idling runs whatever the thread posted; null means no screen was opened.
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(splash.get()).getNextStartedActivity();
	}

	private String message(AlertDialog popup) {
		return ((TextView) popup.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void sameVersionOpensTheMainScreenForASmallScreen() throws Exception {
		// With the default qualifiers, the equal version "1.0.0" leads to the 800x480 main screen.
		assertEquals(MainActivity_800x480.class.getName(), splashUntilItStarts("1.0.0").getComponent().getClassName());
	}

	@Test
	public void olderVersionOpensTheFullHdMainScreenOnATallScreen() throws Exception {
		RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
		// With the tall-screen qualifiers, "0.10.9" counts as older than "1.0.0" and the full-HD
		// main screen opens.
		assertEquals(MainActivity_FullHd.class.getName(), splashUntilItStarts("0.10.9").getComponent().getClassName());
	}

	@Test
	public void aVersionCheckWithoutAnswerStillOpensTheMainScreen() throws Exception {
		assertEquals(MainActivity_800x480.class.getName(), splashUntilItStarts(null).getComponent().getClassName());
	}

	@Test
	public void newerVersionPromptsAndOpensTheCarriersStore() throws Exception {
		StubWeb.serve(StubWeb.VERSION, "{\"new_ver\":\"1.0.1\"}");
		// The operator name is set before the splash starts, so the update prompt chooses its
		// store link from it. The negative button starts the store intent from the application
		// context.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("SKTelecom");
		AlertDialog prompt = splashUntilPopup();
		assertEquals("신한금융그룹 어플리케이션이 최신버전으로 업데이트 되었습니다.", message(prompt));

		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tstore://PRODUCT_VIEW/TSTORE_PRODUCT_ID/0", store.getDataString());
		// The splash is destroyed after the prompt, and the following check confirms no main
		// screen follows.
		splash.destroy();
		assertNull(openedAfterwards());
	}

	@Test
	public void noNetworkShowsTheConnectionPopup() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports the mobile network as disconnected, so the popup mentioning 3G/4G is shown and
		// nothing is opened.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		AlertDialog popup = splashUntilPopup();
		assertTrue(message(popup).contains("3G/4G"));
		assertNull(openedAfterwards());
	}

	@Test
	public void airplaneModeShowsItsPopupAndOpensNothing() throws Exception {
		LibSystemManager.setAirplaneMode(context, true);
		assertTrue(message(splashUntilPopup()).contains("비행기 모드"));
		assertNull(openedAfterwards());
	}

	@Test
	public void startScreenCodeIsReadBack() {
		// An unset key reads back as an empty string, not null.
		assertEquals("", SystemManager.getRadioState(context, "0"));
		SystemManager.setRadioState(context, "0", "4");
		assertEquals("4", SystemManager.getRadioState(context, "0"));
	}
}
