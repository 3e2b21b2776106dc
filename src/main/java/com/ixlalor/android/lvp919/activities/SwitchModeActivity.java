/*
 * Lets the user pick one of two switch modes on the connected device. On start it loads the saved
 * LVPData record, highlights the saved mode and installs its own handler as the application-wide
 * pushHandler, so TCP replies reach handleOtherMessage. Tapping a row stores its index in item,
 * sends the switch command, highlights the row, saves the choice through MyDpManager and sets
 * result code 11 for the caller. The first reply with what 0 while TCPData.COMMAND is 0 after a
 * tap repeats those steps once, unless the device reports busy.
 */
package com.ixlalor.android.lvp919.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixlalor.android.lvp919.BaseActivity.BaseActivity;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPCommand;
import com.ixlalor.android.lvp919.tcp.TCPData;
import com.ixlalor.android.lvp919.utils.PromptDialog;
import com.ixlalor.android.lvp919.views.CommonHeadView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 切换模式
 *
 */
public class SwitchModeActivity extends BaseActivity implements
		CommonHeadView.OnClickLeftBtnListener {
	/**
	 * Log tag, read by the delayed runnable that clears TCPData.isTimeOut.
	 */
	private String TAG = SwitchModeActivity.class.getSimpleName();
	@ViewInject(R.id.switch_mode_item1_tvbtn)
	private TextView item1TvBtn;
	@ViewInject(R.id.switch_mode_item2_tvbtn)
	private TextView item2TvBtn;
	private LVPData mLVPData;
	/**
	 * Index of the last tapped row, 0 or 1; it is -1 until a tap and again once a reply has
	 * repeated the tap, and setTvBtn(-1) would clear both highlights.
	 */
	private int item = -1;
	/**
	 * Highlight targets indexed the same way as item; filled in initView after injection.
	 */
	private TextView[] mTvBtns = new TextView[2];

	/**
	 * Called from pushHandler: what 0 carries a reply buffer and what 1 signals a read failure.
	 * obj is cast to byte[] before the switch, so it must be a byte[] or null for every what.
	 */
	protected void handleOtherMessage(int what, Object obj) {
		byte buffer[] = (byte[]) obj;
		switch (what) {
		case 0:
			switch (TCPData.COMMAND) {
			case 0:
				// Only a tap that no reply has repeated yet; item is cleared below, so the reply to
				// the repeated command repeats nothing.
				if (item == -1) {
					break;
				}
				// busy
				if (buffer[3] == 1) {
					PromptDialog.showSelectDialog(this,
							getResources().getString(R.string.msg_busy));
					return;
				}

				TCPData.isFirstTake = true;
				sendSwitchModeCommand();
				setTvBtn(item);
				setSwitchData(item);
				Intent data = new Intent();
				// Result code 11 tells the launching activity the mode changed; the Intent carries
				// no extras.
				this.setResult(11, data);
				item = -1;
				break;
			default:
				break;
			}
			break;
		case 1:
			TCPData.readFailure();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request is rejected.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 3,
				R.string.control_next_activity_title);
		View view = mCommonHeadView.setContentView(true,
				R.layout.activity_switch_mode);
		// initView reads getSwitchMode from this record, so a record must already be stored.
		mLVPData = MyDpManager.query();
		setContentView(view);
		mCommonHeadView.setOnClickLeftListener(this);
		mCommonHeadView.getLeftTV().setText(
				getResources().getString(R.string.control_title_tv));
		// Injection fills item1TvBtn and item2TvBtn and binds onXutilsClick, so it must run before
		// initView.
		x.view().inject(this);
		// Replaces the shared handler, so replies that arrive while this screen is open go here
		// instead of to the previous screen.
		MyApplication.getInstance().pushHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (!Thread.currentThread().isInterrupted())
					handleOtherMessage(msg.what, msg.obj);
			}
		};
		initView();

	}

	private void initView() {
		mTvBtns[0] = item1TvBtn;
		mTvBtns[1] = item2TvBtn;
		setTvBtn(mLVPData.getSwitchMode());
	}

	@Override
	public void onClickLeft() {
		finish();
	}

	@Event({ R.id.switch_mode_item1_rl, R.id.switch_mode_item2_rl })
	private void onXutilsClick(View clicked) {
		switch (clicked.getId()) {
		case R.id.switch_mode_item1_rl:
			item = 0;
			break;
		case R.id.switch_mode_item2_rl:
			item = 1;
			break;

		default:
			break;
		}

		TCPData.isFirstTake = true;
		sendSwitchModeCommand();
		setTvBtn(item);
		setSwitchData(item);
		Intent data = new Intent();
		this.setResult(11, data);

	}

	private void setSwitchData(int item) {
		mLVPData.setSwitchMode(item);
		MyDpManager.insert(mLVPData);
	}

	/**
	 * Only the button whose index equals position gets the drawable, and 0 clears the others; for
	 * example, position 1 clears mTvBtns[0] and highlights mTvBtns[1].
	 */
	private void setTvBtn(int position) {
		for (int i = 0; i < mTvBtns.length; i++) {
			if (i == position)
				mTvBtns[i].setBackgroundResource(R.drawable.switch_mode_btn);
			else
				mTvBtns[i].setBackgroundResource(0);
		}
	}

	/**
	 * Sends a status query only when connected. Command 1 is throttled: a second request within
	 * TCPData.timeOut ms shows the busy dialog, until a delayed runnable on pushHandler clears the
	 * flag.
	 */
	private void getDeviceStatus(int command) {
		if (TCPData.isConnect()) {
			if (command == 1) {
				if (TCPData.isTimeOut) {
					PromptDialog.showSelectDialog(this,
							getResources().getString(R.string.msg_busy));
					return;
				}
				TCPData.isTimeOut = true;
				MyApplication.getInstance().pushHandler.postDelayed(
						new Runnable() {
							@Override
							public void run() {
								Log.i(TAG, "getDeviceStatus TCPData.isTimeOut="
										+ TCPData.isTimeOut);
								TCPData.isTimeOut = false;
							}
						}, TCPData.timeOut);
			}

			// Stored globally so handleOtherMessage can tell which request a reply answers.
			TCPData.COMMAND = command;
			/*** 操作设备 **/
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(
					TCPData.COMMAND, 0));
		}
	}

	/**
	 * 切换模式
	 */
	private void sendSwitchModeCommand() {
		// Checks only that the client exists; the connection state is not checked here.
		if (MyApplication.tcpclient != null) {
			MyApplication.tcpclient.send(TCPCommand.switchModel(item));
		}
	}

}
