/*
 * The application object the manifest names. It initialises xUtils, applies a saved language
 * choice to its own resources, makes sure one LVPData record exists (every screen and TCPclient
 * read it), and holds what the screens share: the TCP client, the connected flag and pushHandler,
 * the handler that receives the replies of the device. Each screen installs its own pushHandler
 * while it is in front.
 */
package com.ixlalor.android.lvp919.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPclient;
import com.ixlalor.android.lvp919.utils.SPUtil;
import com.ixlalor.android.lvp919.utils.SystemUtil;

import org.xutils.x;

public class MyApplication extends Application {

	private static MyApplication instance;

	public static TCPclient tcpclient;

	public boolean isConnect = false;

	public Handler pushHandler = new Handler(Looper.getMainLooper());

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		x.Ext.init(this);
		// A saved language choice also applies to the application's own resources.
		int language = SPUtil.getInstance(this).getSelectLanguage();
		if (language != -1) {
			SystemUtil.setLanguage(language);
		}
		// A fresh install has no record yet; insert(null) writes a default one.
		if (MyDpManager.query() == null) {
			MyDpManager.insert(null);
		}
	}
}
