/*
 * The app's settings file, written without a Context through xUtils' application. SPUtil reads
 * it.
 */
package com.ixlalor.android.lvp919.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

public class SharedPreferencesSetting {

	public static final String NAME = "lvp919_settings";

	static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void set(String key, int value) {
		get(x.app()).edit().putInt(key, value).commit();
	}
}
