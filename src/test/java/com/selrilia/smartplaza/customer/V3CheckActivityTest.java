/*
 * Drives V3CheckActivity under Robolectric with the security package absent, at version code 34,
 * and at version code 33 in the shadow package manager. launch creates the activity, advances the
 * main looper clock by one second so delayed work runs, and requires the activity to be finishing.
 * Each test then pops started activities and services from the shadows in the order they were
 * queued, so a null after the expected intents proves nothing else was started.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class V3CheckActivityTest {

	private ShadowActivity launch() {
		V3CheckActivity activity = Robolectric.setupActivity(V3CheckActivity.class);
		// Tasks posted with a delay of up to one second run here; isFinishing is only checked
		// after them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
		return shadowOf(activity);
	}

	/**
	 * Only packageName and versionCode are set, which is all the tests rely on for the activity to
	 * find and compare the installed package.
	 */
	private void installSecurityApp(int versionCode) {
		PackageInfo v3 = new PackageInfo();
		v3.packageName = "com.android.ahnlabv3mobileplus";
		v3.versionCode = versionCode;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(v3);
	}

	@Test
	public void refusedLicenceInstallsMissingSecurityAppAndCloses() {
		ShadowActivity launcher = launch();

		// With no package installed, the only activity started is an ACTION_VIEW of an APK in the
		// app's files folder, and no service is started.
		Intent install = launcher.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/files/TelsaRixV3MobilePlus.apk"));
		assertNull(launcher.getNextStartedActivity());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void installedSecurityAppIsStarted() {
		// At version code 34 the activity starts a service with a fixed action and extra, then the
		// splash activity.
		installSecurityApp(34);
		ShadowActivity launcher = launch();

		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.android.ahnlabv3mobileplus.start", service.getAction());
		assertEquals("V3MOBILEPLUS_START", service.getStringExtra("V3MOBILEPLUS"));
		assertEquals(SplazaSplashActivity.class.getName(), launcher.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void olderSecurityAppIsReplacedByTheBundledOneBeforeTheSplash() {
		// At version code 33 an APK install is the only activity queued within the launch's one
		// second, so the splash is not reached.
		installSecurityApp(33);
		ShadowActivity launcher = launch();

		assertEquals("application/vnd.android.package-archive", launcher.getNextStartedActivity().getType());
		assertNull(launcher.getNextStartedActivity());
	}
}
