/*
 * Runs SplazaUtil's "autoupdate" task directly against files the stub server serves, checks that
 * the body is saved under the external storage download folder and opened with an APK install
 * intent, then checks that a path with no served file starts no further activity.
 */
package com.selrilia.smartplaza.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplazaUtilTest {

	@Test
	public void autoupdateDownloadsTheFileAndOpensTheInstallerWithIt() throws Exception {
		// The saved file is looked up under Environment.getExternalStorageDirectory(), so storage
		// is marked mounted before the task runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// serve starts the proxy if needed and writes the body at <root>/<host>/<path>, which is
		// how the URL below resolves to it.
		StubWeb.serve("m.company.example/app/smartplaza-1.0.1.apk", "apk bytes");
		Activity activity = Robolectric.setupActivity(Activity.class);

		// doInBackground is called on the test thread, so the download has finished before the
		// asserts.
		new SplazaUtil(activity).doInBackground("autoupdate", "http://m.company.example/app/smartplaza-1.0.1.apk");

		File apk = new File(Environment.getExternalStorageDirectory(), "download/smartplaza-1.0.1.apk");
		assertEquals("apk bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		// getNextStartedActivity removes the intent it returns, so the later null means the second
		// run queued nothing new.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());

		// Nothing is served at this path, so the server answers 404.
		new SplazaUtil(activity).doInBackground("autoupdate", "http://m.company.example/app/missing.apk");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
