/*
 * Reads the saved settings: the language choice is 0 for English, 1 for Chinese and -1 when
 * nothing was chosen.
 */
package com.ixlalor.android.lvp919.utils;

import android.content.Context;

public class SPUtil {

	private final Context context;

	private SPUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public static SPUtil getInstance(Context context) {
		return new SPUtil(context);
	}

	public int getSelectLanguage() {
		return SharedPreferencesSetting.get(context).getInt("language", -1);
	}
}
