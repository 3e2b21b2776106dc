/*
 * Lets the user pick one of four switch times on the connected device. Like the mode screen, it
 * loads the stored LVPData record, highlights the saved time and takes over the shared
 * pushHandler. A tap maps the row to an index in item, sends C_FModel(item) when connected,
 * highlights the row, saves the index as the switch time and sets result code 12. Replies with
 * what 0 are received but start no action, and what 1 reports a failure through
 * TCPData.readFailure.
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
 * 切换时间
 *
 */
public class SwitchTimeActivity extends BaseActivity implements
		CommonHeadView.OnClickLeftBtnListener {
	private String TAG = SwitchTimeActivity.class.getSimpleName();
	@ViewInject(R.id.switch_time_item1_tvbtn)
	private TextView item1TvBtn;
	@ViewInject(R.id.switch_time_item2_tvbtn)
	private TextView item2TvBtn;
	@ViewInject(R.id.switch_time_item3_tvbtn)
	private TextView item3TvBtn;
	@ViewInject(R.id.switch_time_item4_tvbtn)
	private TextView item4TvBtn;

	private LVPData mLVPData;

	/**
	 * Index 0 to 3 of the last tapped row; -1 before any tap.
	 */
	private int item = -1;
	/**
	 * The four buttons in row order, matching the indices stored in item.
	 */
	private TextView[] mTvBtns = new TextView[4];

	/**
	 * Receives every message posted to pushHandler; obj is cast to byte[] before the switch, so it
	 * must be a byte[] or null.
	 */
	protected void handleOtherMessage(int what, Object obj) {
		byte buffer[] = (byte[]) obj;
		switch (what) {
		case 0:

			switch (TCPData.COMMAND) {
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
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 3,
				R.string.control_next_activity_title);
		View view = mCommonHeadView.setContentView(true,
				R.layout.activity_switch_time);
		setContentView(view);
		mCommonHeadView.setOnClickLeftListener(this);
		mCommonHeadView.getLeftTV().setText(
				getResources().getString(R.string.control_title_tv));
		x.view().inject(this);
		// initView reads getSwitchTime from this record, so a record must already be stored.
		mLVPData = MyDpManager.query();
		// Replaces the application-wide handler for as long as this screen is the latest to set
		// it.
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
		mTvBtns[2] = item3TvBtn;
		mTvBtns[3] = item4TvBtn;
		setTvBtn(mLVPData.getSwitchTime());
	}

	@Override
	public void onClickLeft() {
		finish();
	}

	@Event({ R.id.switch_time_item1_rl, R.id.switch_time_item2_rl,
			R.id.switch_time_item3_rl, R.id.switch_time_item4_rl })
	private void onXutilsClick(View clicked) {
		switch (clicked.getId()) {
		case R.id.switch_time_item1_rl:
			item = 0;
			break;
		case R.id.switch_time_item2_rl:
			item = 1;
			break;
		case R.id.switch_time_item3_rl:
			item = 2;
			break;
		case R.id.switch_time_item4_rl:
			item = 3;
			break;

		default:
			break;
		}

		// The send happens only when connected, but the highlight and save below run either way.
		sendSwitchTimeCommand();
		setTvBtn(item);
		setSwitchData(item);
		Intent data = new Intent();
		// Result code 12 tells the caller the switch time changed, as distinct from code 11 on the
		// mode screen.
		this.setResult(12, data);

	}

	/**
	 * For example, position 2 highlights mTvBtns[2] and clears the other three backgrounds.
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
	 * Saves the whole loaded record, so every other field is written back with the values it had
	 * when loaded.
	 */
	private void setSwitchData(int item) {
		mLVPData.setSwitchTime(item);
		MyDpManager.insert(mLVPData);
	}

	/**
	 * Same throttling as the mode screen, but here it applies to command 0.
	 */
	private void getDeviceStatus(int command) {
		if (TCPData.isConnect()) {
			if (command == 0) {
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

			TCPData.COMMAND = command;
			/*** 操作设备 **/
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(
					TCPData.COMMAND, 0));
		}
	}

	private void sendSwitchTimeCommand() {
		if (TCPData.isConnect()) {
			MyApplication.tcpclient.send(TCPCommand.C_FModel(item));
		}
	}

}
