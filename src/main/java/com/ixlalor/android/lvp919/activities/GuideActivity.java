/*
 * Main menu and connection screen: opens the control, mosaic, settings and information screens and
 * switches the TCP connection to the device on or off. A handler installed as the application's
 * pushHandler receives the TCP results, and any message marks the link as up and closes the
 * progress dialog. The handler is installed in onCreate and again in onResume, so this screen
 * takes it back after a child screen replaces it. Pressing connect either stops the current client
 * or starts networkTask on a new thread, tries once more after 500 ms, and after 15 s reports
 * failure if still not connected. Pressing back twice within 2 s ends the process.
 */
package com.ixlalor.android.lvp919.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.ixlalor.android.lvp919.BaseActivity.BaseActivity;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPData;
import com.ixlalor.android.lvp919.tcp.TCPclient;
import com.ixlalor.android.lvp919.utils.PromptDialog;
import com.ixlalor.android.lvp919.views.CommonHeadView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("HandlerLeak")
public class GuideActivity extends BaseActivity {

	private String TAG = GuideActivity.class.getSimpleName();

	private LVPData mLVPData;

	@ViewInject(R.id.guide_connect)
	private Button guide_connect;

	//退出应用标志
	private static Boolean isExit = false;

	/**
	 * Any incoming message is taken as proof of a live link, so the connected flags, the dialog
	 * and the button are updated before what is examined. For what 0 after command 0x00, a byte 4
	 * equal to 0 shows the busy toast and asks for status again. For what 1, TCPData.readFailure
	 * is called and status 0x00 is requested again.
	 */
	protected void handleOtherMessage(int what, Object obj) {
		byte[] buffercmd = (byte[]) obj;

		MyApplication.getInstance().isConnect = true;
		PromptDialog.closeDialog();
		guide_connect.setClickable(true);
		guide_connect.setBackgroundResource(R.drawable.guide_btn_connect);
		TCPData.TCPisConnect = true;
		// Color.alpha(0) is 0, a fully transparent text colour, so the label is hidden on the
		// connected drawable.
		guide_connect.setTextColor(Color.alpha(0));
		switch (what) {
		case 0:
			switch (TCPData.COMMAND) {
			case 0x00:
				if(buffercmd[4] == 0){
					Toast.makeText(this, getResources().getString(R.string.msg_busy), Toast.LENGTH_SHORT).show();
					TCPData.getDeviceStatus(0x00, 0);
				}
				break;
			}
			break;
		case 1:
			TCPData.readFailure();
			TCPData.getDeviceStatus(0x00, 0);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Installed again on every resume, because other screens such as ColorActivity overwrite
		// pushHandler with their own handler.
		MyApplication.getInstance().pushHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(!Thread.currentThread().isInterrupted()){
					handleOtherMessage(msg.what, msg.obj);
				}
			}
		};
		
		// The button shows as connected only when the isConnect flag is set and a client exists.
		if(MyApplication.getInstance().isConnect&&MyApplication.tcpclient!=null){
			guide_connect.setBackgroundResource(R.drawable.guide_btn_connect);
			guide_connect.setTextColor(Color.alpha(0));
		}else{
			guide_connect.setBackgroundResource(R.drawable.guide_btn_unconnect);
			guide_connect.setTextColor(Color.WHITE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 0, R.string.guide_title_tv);
		View view = mCommonHeadView.setContentView(true, R.layout.activity_guide);
		setContentView(view);

		x.view().inject(this); // 注入view和事件

		mLVPData = MyDpManager.query();
		
		MyApplication.getInstance().pushHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(!Thread.currentThread().isInterrupted()){
					handleOtherMessage(msg.what, msg.obj);
				}
			}
		};

		initView();
	}

	private void initView() {
		
	}
	
	/**
	 * Starts GuideActivity in a new task and clears the old one, so every screen above it is
	 * dropped; LanguageActivity calls this after saving a language.
	 */
	public static void reStart(Context context) {
		Intent intent = new Intent(context, GuideActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		exit();
	}
	
	@Event(value = {R.id.guide_control, R.id.guide_mosaic, R.id.guide_settings, 
			R.id.guide_information, R.id.guide_connect})
	private void onXutilsClick(View v) {
		switch (v.getId()) {
		case R.id.guide_control:
			startActivity(new Intent(GuideActivity.this, ControlActivity.class));
			break;
		case R.id.guide_mosaic:
			// The mosaic screen opens only while TCPData.isConnect() is true; otherwise the tap
			// does nothing here.
			if(TCPData.isConnect()){
				startActivity(new Intent(GuideActivity.this, Mosaic4Activity.class));
			}
			break;
		case R.id.guide_settings:
			startActivity(new Intent(GuideActivity.this, SettingsActivity.class));
			break;
		case R.id.guide_information:
			startActivity(new Intent(GuideActivity.this, InformationActivity.class));
			break;

		case R.id.guide_connect:
			final GuideActivity mGuideActivity = GuideActivity.this;
			// Disables the button for 500 ms to absorb repeated taps. It is re-enabled through
			// pushHandler, so that handler must already be installed.
			guide_connect.setClickable(false);
			MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
				public void run() {
					mGuideActivity.guide_connect.setClickable(true);
				}
			}, 500);

			if(MyApplication.getInstance().isConnect&&MyApplication.tcpclient!=null){
				MyApplication.tcpclient.mystop();
				guide_connect.setBackgroundResource(R.drawable.guide_btn_unconnect);
				TCPData.TCPisConnect = false;
				guide_connect.setTextColor(Color.WHITE);
			}else{
				PromptDialog.showPromptDialog(this, getResources().getString(R.string.guide_content_dialog_msg));
				PromptDialog.setCancelable(false, true);

				new Thread(networkTask).start();

				// Second attempt after 500 ms, made only if neither connection flag has been set
				// by a reply.
				MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
					public void run() {
						if(!MyApplication.getInstance().isConnect
								&&!TCPData.TCPisConnect){
							new Thread(networkTask).start();
						}
					}
				}, 500);

				// After 15000 ms the dialog is always closed; if still not connected, any client
				// is stopped and the login-failed toast is shown.
				MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
					public void run() {
						PromptDialog.closeDialog();
						if(!MyApplication.getInstance().isConnect
								&&!TCPData.TCPisConnect){
							if(MyApplication.tcpclient!=null){
								MyApplication.tcpclient.mystop();
							}
							Toast.makeText(mGuideActivity, mGuideActivity.getResources().getString(R.string.msg_login_failed), Toast.LENGTH_SHORT).show();
						}
					}
				}, 15000);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 连接TCP网络服务的线程
	 */
	Runnable networkTask = new Runnable() {

		@Override
		public void run() {
			// Looper.prepare gives the worker thread a message queue; it is quit before Looper.loop,
			// which then runs what was posted to it and returns, so the thread ends. Any existing
			// client is stopped before a new TCPclient is created. After tcpclient.sleep(200), a
			// status 0x00 request is sent, and its reply arrives through pushHandler.
			Looper.prepare();
			if(MyApplication.tcpclient!=null){
				MyApplication.tcpclient.mystop();
			}
			MyApplication.tcpclient = new TCPclient();
			MyApplication.tcpclient.sleep(200);
			TCPData.getDeviceStatus(0x00, 0);
			Looper.myLooper().quitSafely();
			Looper.loop();
		}

	};


	/**
	 * The first press shows a toast and sets isExit. A second press within 2000 ms finishes the
	 * screen and ends the process.
	 */
	void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(GuideActivity.this, getApplication().getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
