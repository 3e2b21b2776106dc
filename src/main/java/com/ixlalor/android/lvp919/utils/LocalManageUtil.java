/*
 * Saves the language the user picks (0 English, 1 Chinese) through SystemUtil.setLanguage, which
 * also applies it to the application's resources; BaseActivity applies it to every screen opened
 * after that.
 */
package com.ixlalor.android.lvp919.utils;

import android.content.Context;

public class LocalManageUtil {

	public static void saveSelectLanguage(Context context, int select) {
		SystemUtil.setLanguage(select);
	}
}
