/*
 * Size of the screen in pixels.
 */
package com.ixlalor.android.lvp919.utils;

import android.content.Context;

public class WindowUtil {

	/**
	 * Width in pixels, read from the display metrics of the given context's resources.
	 */
	public static int getScreenW(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Height in pixels, read from the same display metrics.
	 */
	public static int getScreenH(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
