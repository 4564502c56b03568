/*
 * Gives the display height and the status bar height in pixels, both taken from the context's
 * resources.
 */
package com.selrilia.smartplaza.Libaray;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes in pixels.
 */
public class UIControl {

	public static int getDeviceHeight(Context context) {
		// heightPixels follows the current orientation of the display.
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 상태바 높이, 0 when the system does not name one.
	 */
	public static int getDeviceIndicatorBarHeight(Context context) {
		Resources res = context.getResources();
		// getIdentifier returns 0 when the framework has no resource by that name, and the check
		// below turns that into a height of 0.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
