/*
 * Works as a run driver rather than an assertion test. Each pass builds the Activity named by the
 * current launch intent, lets both real time and the main looper run, and prints the screen. The
 * last in-app Activity that screen started becomes the next launch, and the loop stops when a
 * screen starts none. print and texts walk the view tree, and the final screen is rendered into a
 * bitmap.
 */
package com.selrilia.smartplaza.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.StubServer;

/**
 * Starts the app as Android would: the stub server up, the security app installed, the
 * manifest's launcher brought up in Robolectric, then each Activity it starts in turn, printing
 * every screen reached with its visible texts and writing a PNG of the last one to
 * target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Started before any Activity is built, because setup() already runs onCreate, which may
		// begin network work.
		StubServer.startAsProxy(new File("stubs/www"));
		// a device that has the security app at the bundled build; without it the launcher opens its installer and closes
		PackageInfo v3 = new PackageInfo();
		v3.packageName = "com.android.ahnlabv3mobileplus";
		v3.versionCode = 34;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(v3);
		// The manifest's launcher intent. It is null when the app declares no launcher Activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

		Activity screen = null;
		while (launch != null) {
			// setup() drives create, start and resume, so the screen is live before polling
			// begins.
			screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			launch = null;
			// Waits at most 100 rounds of 100 ms. It ends early when the screen finishes or the
			// gold rate has text.
			for (int i = 0; i < 100 && launch == null && !screen.isFinishing(); i++) {
				// The real sleep gives worker threads time to finish. idleFor then runs what they
				// posted to the main looper, such as runOnUiThread callbacks.
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				// settle once the screen's own work (rates, version check) has shown
				if (screen.findViewById(R.id.rateGOLD) != null && ((TextView) screen.findViewById(R.id.rateGOLD)).length() > 0)
					break;
			}
			print(screen);
			// Drains every start the screen asked for. The last one naming an in-app component
			// becomes the next launch, while implicit intents such as a dial or market link are
			// only printed.
			for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null)
					launch = next;
				else
					System.out.println("  -> outside the app: " + next);
			}
		}

		View root = screen.getWindow().getDecorView();
		// setup() laid out the decor view, so its size gives the bitmap size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("last screen written to target/start-screen.png");
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
		texts(screen.getWindow().getDecorView());
		// The latest dialog may belong to an earlier screen, so it is printed only if it is still
		// showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			texts(dialog.getWindow().getDecorView());
	}

	private static void texts(View view) {
		// Views that are invisible or gone are skipped along with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof WebView)
			System.out.println("  [web] " + shadowOf((WebView) view).getLastLoadedUrl());
		if (view instanceof TextView && ((TextView) view).length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i));
	}
}
