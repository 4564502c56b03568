/*
 * Checks RateAnimation by driving the main looper in 10 ms steps and reading pixels of a frame one
 * pixel high. A source whose first column is red shows where each copy of the scrolled strip
 * begins. The second test checks that destroying the screen leaves no message queued on the
 * banner's handler.
 */
package com.selrilia.smartplaza.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateAnimationTest {

	private RateAnimation banner;

	/** Draws the banner after some 10 ms ticks (2 px each) into a frame 40 px wide. */
	private Bitmap frameAfter(int ticks) {
		// Ticks add up on the same banner across calls, so the second call in a test continues
		// from where the first stopped.
		for (int i = 0; i < ticks; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		Bitmap frame = Bitmap.createBitmap(40, 1, Bitmap.Config.ARGB_8888);
		banner.draw(new Canvas(frame));
		return frame;
	}

	@Test
	public void twoCopiesScrollAndTheOffsetWrapsPastTheStrip() {
		Bitmap source = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.BLUE);
		// Red marks column 0 of each copy; the rest of the source is blue.
		source.setPixel(0, 0, Color.RED);
		banner = new RateAnimation(Robolectric.setupActivity(Activity.class), source);

		// offset 4: the strip (20 px, the source twice) starts at -4 and again at 16, so red at 6, 16 and 26
		Bitmap frame = frameAfter(2);
		assertEquals(Color.RED, frame.getPixel(6, 0));
		assertEquals(Color.BLUE, frame.getPixel(7, 0));
		assertEquals(Color.RED, frame.getPixel(16, 0));
		assertEquals(Color.RED, frame.getPixel(26, 0));
		// The two copies end at 36, so column 37 is left undrawn.
		assertEquals(Color.TRANSPARENT, frame.getPixel(37, 0));

		// offset 22 is past the strip, so drawing starts over at 0
		frame = frameAfter(9);
		// After 11 ticks in all, the copies sit at 0 and 20. That puts red at 0, 10, 20 and 30,
		// and leaves column 39 blue.
		assertEquals(Color.RED, frame.getPixel(0, 0));
		assertEquals(Color.RED, frame.getPixel(30, 0));
		assertEquals(Color.BLUE, frame.getPixel(39, 0));
	}

	@Test
	public void closingTheScreenStopsTheBanner() {
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		banner = new RateAnimation(screen.get(), Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888));
		// setContentView attaches the banner to the window, so destroying the activity detaches
		// it.
		screen.get().setContentView(banner);
		screen.pause().stop().destroy();
		// Message what 0 is the banner's pending tick, and none may be left once the screen is
		// gone.
		assertFalse(banner.mHandler.hasMessages(0));
	}
}
