/*
 * Robolectric tests for LibSystemManager's static helpers and instance watchers, run against the
 * shadowed application. Device state is set through shadows or fed in by broadcasts, and local
 * HTTP stubs serve the image. Results are read back both through the static checks and through an
 * instance after its init call.
 */
package com.selrilia.smartplaza.Libaray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.selrilia.smartplaza.customer.StubWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibSystemManagerTest {

	/**
	 * The same application is used for every call, so the broadcasts and shadow settings made here
	 * are what LibSystemManager sees.
	 */
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void airplaneModeIsReadAndSetWithItsBroadcast() {
		assertFalse(LibSystemManager.onCheckAirPlaneMode(context));
		LibSystemManager.setAirplaneMode(context, true);
		assertTrue(LibSystemManager.onCheckAirPlaneMode(context));
		// Setting true a second time sends no broadcast. The count of 2 below comes only from the
		// first true and the final false.
		LibSystemManager.setAirplaneMode(context, true);
		LibSystemManager.setAirplaneMode(context, false);
		assertFalse(LibSystemManager.onCheckAirPlaneMode(context));

		// The broadcast extra "state" carries the new mode: true in the first broadcast and false
		// in the second.
		List<Intent> sent = shadowOf(context).getBroadcastIntents();
		assertEquals(2, sent.size());
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.get(0).getAction());
		assertTrue(sent.get(0).getBooleanExtra("state", false));
		assertFalse(sent.get(1).getBooleanExtra("state", true));
	}

	@Test
	public void networkChecks() {
		// Robolectric's default connectivity reports a mobile network and no Wi-Fi.
		assertTrue(LibSystemManager.onCheck3GAvailable(context));
		assertFalse(LibSystemManager.onCheckWifiAvailable(context));
		LibSystemManager manager = new LibSystemManager(context);
		// The instance reports false until onInitNetworkManager has run.
		assertFalse(manager.getNetworkStatusOn3G());
		manager.onInitNetworkManager();
		assertTrue(manager.getNetworkStatusOn3G());

		// a device with no mobile radio
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Once the mobile entry is removed, the instance value drops too, with no further init
		// call.
		assertFalse(LibSystemManager.onCheck3GAvailable(context));
		assertFalse(manager.getNetworkStatusOn3G());
	}

	@Test
	public void aWakeLockStartedTwiceIsReleasedByOneDestroy() {
		LibSystemManager manager = new LibSystemManager(context);
		manager.onInitPowerManager();
		// Starting twice must not need two releases: a single onDestroyPowerManager leaves the
		// latest lock unheld.
		manager.onStartPowerManager();
		manager.onStartPowerManager();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		manager.onDestroyPowerManager();
		assertFalse(lock.isHeld());
	}

	@Test
	public void anImageSentWithoutItsLengthIsShown() throws Exception {
		Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		String url = StubWeb.local(exchange -> {
			// A length of 0 makes the HTTP server send a chunked body with no Content-Length, so
			// the image must be read until the stream ends.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		ImageView image = new ImageView(context);
		LibSystemManager.getImageFromURL(url + "red.png", image);
		// The drawable is checked as soon as the call returns, so it must already be set by then.
		assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
	}

	@Test
	public void dateTimeAndAppInformation() {
		String date = LibSystemManager.getCurrentDate();
		// The date is yyyyMMdd, taken from the local clock.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), date);
		// The time is six digits for hours, minutes and seconds, with no separators.
		assertTrue(LibSystemManager.getCurrentTime().matches("[0-2][0-9][0-5][0-9][0-5][0-9]"));
		assertTrue(LibSystemManager.isInstallApp(context, context.getPackageName()));
		// The security app is not installed in this test, unlike in StartApp.
		assertFalse(LibSystemManager.isInstallApp(context, "com.android.ahnlabv3mobileplus"));
		assertEquals("1.0.0", LibSystemManager.getCurrentVersion(context));
		// getDeivceID returns the device ID set on the shadowed telephony service.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("350000000000001");
		assertEquals("350000000000001", new LibSystemManager(context).getDeivceID());
	}

	/**
	 * Sends a battery-changed broadcast with scale 50, so level 45 means 90 percent. idle() lets
	 * the registered receiver run before the caller asserts.
	 */
	private void battery(int plugged, int level) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_PRESENT, true);
		intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, 50);
		context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void batteryWatcherGivesTheRatioOnBatteryPowerOnly() {
		LibSystemManager manager = new LibSystemManager(context);
		manager.onStartWatchingBattery(context);
		// Before any broadcast, the value reads 100.
		assertEquals(100, manager.getBatteryValue());
		battery(0, 45);
		assertEquals(90, manager.getBatteryValue());
		// A reading taken on AC power is ignored, so the 90 stays.
		battery(BatteryManager.BATTERY_PLUGGED_AC, 10);
		assertEquals(90, manager.getBatteryValue());

		battery(0, 4);
		// 4 of 50 gives 8. The following 40 of 50, which would be 80, leaves the value at 8.
		assertEquals(8, manager.getBatteryValue());
		battery(0, 40);
		assertEquals(8, manager.getBatteryValue());
	}
}
