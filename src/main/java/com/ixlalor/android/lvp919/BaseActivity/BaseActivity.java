/*
 * The base of every screen. It applies the language saved through LocalManageUtil (0 English,
 * 1 simplified Chinese, anything else the system locale) to the screen's own resources before any
 * view is inflated, so a screen opened after the language screen restarts the app, or after a new
 * start, shows the chosen language.
 */
package com.ixlalor.android.lvp919.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.ixlalor.android.lvp919.utils.SPUtil;

import java.util.Locale;

public class BaseActivity extends Activity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(applyLanguage(newBase));
	}

	/**
	 * Returns a context whose resources use the saved language, or the given context unchanged
	 * when no language was chosen.
	 */
	private static Context applyLanguage(Context context) {
		Locale locale;
		switch (SPUtil.getInstance(context).getSelectLanguage()) {
		case 0:
			locale = Locale.ENGLISH;
			break;
		case 1:
			locale = Locale.SIMPLIFIED_CHINESE;
			break;
		default:
			return context;
		}
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(locale);
		return context.createConfigurationContext(config);
	}
}
