package com.selrilia.smartplaza.Libaray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibSystemManagerTest {

	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void airplaneModeIsReadAndSetWithItsBroadcast() {
		assertFalse(LibSystemManager.onCheckAirPlaneMode(context));
		LibSystemManager.setAirplaneMode(context, true);
		assertTrue(LibSystemManager.onCheckAirPlaneMode(context));
		LibSystemManager.setAirplaneMode(context, true);
		LibSystemManager.setAirplaneMode(context, false);
		assertFalse(LibSystemManager.onCheckAirPlaneMode(context));

		List<Intent> sent = shadowOf(context).getBroadcastIntents();
		assertEquals(2, sent.size());
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.get(0).getAction());
		assertEquals(1, sent.get(0).getIntExtra("state", -1));
		assertEquals(0, sent.get(1).getIntExtra("state", -1));
	}

	@Test
	public void networkChecks() {
		assertTrue(LibSystemManager.onCheck3GAvailable(context));
		assertFalse(LibSystemManager.onCheckWifiAvailable(context));
		LibSystemManager manager = new LibSystemManager(context);
		assertFalse(manager.getNetworkStatusOn3G());
		manager.onInitNetworkManager();
		assertTrue(manager.getNetworkStatusOn3G());
	}

	@Test
	public void dateTimeAndAppInformation() {
		String date = LibSystemManager.getCurrentDate();
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), date);
		assertTrue(LibSystemManager.getCurrentTime().matches("[0-2][0-9][0-5][0-9][0-5][0-9]"));
		assertTrue(LibSystemManager.isInstallApp(context, context.getPackageName()));
		assertFalse(LibSystemManager.isInstallApp(context, "com.android.ahnlabv3mobileplus"));
		assertEquals("1.0.0", LibSystemManager.getCurrentVersion(context));
	}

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
		assertEquals(100, manager.getBatteryValue());
		battery(0, 45);
		assertEquals(90, manager.getBatteryValue());
		battery(BatteryManager.BATTERY_PLUGGED_AC, 10);
		assertEquals(90, manager.getBatteryValue());

		battery(0, 4);
		assertEquals(8, manager.getBatteryValue());
		battery(0, 40);
		assertEquals(8, manager.getBatteryValue());
	}
}
