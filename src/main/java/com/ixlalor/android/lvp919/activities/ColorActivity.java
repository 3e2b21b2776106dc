/*
 * Lets the user adjust three device picture values (the V1 colour value, contrast "bias" and
 * brightness) with seek bars and reset buttons, and sends each change over TCP. On creation it
 * loads the stored LVPData, shows it, installs its own handler as the application's pushHandler
 * and requests device status 0x08; a reply to command 0x08 replaces mLVPData and refreshes the
 * bars. Dragging a bar only updates its number label. Releasing the bar, or pressing a reset
 * button, sends the matching command when connected, then writes the value into mLVPData and
 * persists it through MyDpManager. The count fields are the state shared by the listeners and the
 * send methods, so they must be updated before a send method runs.
 */
package com.ixlalor.android.lvp919.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixlalor.android.lvp919.BaseActivity.BaseActivity;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPCommand;
import com.ixlalor.android.lvp919.tcp.TCPData;
import com.ixlalor.android.lvp919.views.CommonHeadView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ColorActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener, SeekBar.OnSeekBarChangeListener {

	private String TAG = ColorActivity.class.getSimpleName();
	
	@ViewInject(R.id.color_v1_tvbtn)
	private TextView v1TvBtn;
	@ViewInject(R.id.color_bias_tvbtn)
	private TextView biasTvBtn;
	@ViewInject(R.id.color_brightness_tvbtn)
	private TextView brightnessTvBtn;
	
	@ViewInject(R.id.color_v1_seekbar_num)
	private TextView v1SeekBar_num;
	@ViewInject(R.id.color_v1_seekbar)
	private SeekBar v1SeekBar;
	@ViewInject(R.id.color_bias_seekbar_num)
	private TextView biasSeekBar_num;
	@ViewInject(R.id.color_bias_seekbar)
	private SeekBar biasSeekBar;
	@ViewInject(R.id.color_brightness_seekbar_num)
	private TextView brightnessSeekBar_num;
	@ViewInject(R.id.color_brightness_seekbar)
	private SeekBar brightnessSeekBar;

	/**
	 * Full scale for the V1 and bias bars: a progress of 0–100 maps to a value of 0..count through
	 * count*progress/100, so progress 37 gives 37.
	 */
	private int count = 100;
	private int count_v1 = 50;  
	private int count_bias = 25;
	private int count_brightness = 50;
	/**
	 * Maximum of the brightness bar, set in initView. It is also both the multiplier and the
	 * divisor in the brightness mapping, so progress and value are equal.
	 */
	private int count_for_brightness = 100;  // 亮度  

	private int item = -1;
	private LVPData mLVPData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 1, R.string.control_next_activity_title);
		View view = mCommonHeadView.setContentView(true, R.layout.activity_color);
		setContentView(view);
		mCommonHeadView.setOnClickLeftListener(this);

		x.view().inject(this); // 注入view和事件

		mLVPData = MyDpManager.query();

		// Replaces the application-wide pushHandler, so TCP messages reach whichever screen
		// installed its handler last. The handler is created on the main thread, so
		// handleOtherMessage runs there.
		MyApplication.getInstance().pushHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(!Thread.currentThread().isInterrupted()){
					handleOtherMessage(msg.what, msg.obj);
				}
			}
		};

		initView();

		// 发TCP
		TCPData.getDeviceStatus(0x08, 0);
	}

	/**
	 * obj is cast to the raw reply bytes. Only a what of 0, while the last command was 0x08, is
	 * acted on; every other message is ignored.
	 */
	protected void handleOtherMessage(int what, Object obj) {
		byte[] buffercmd = (byte[]) obj;
		switch (what) {
		case 0:
			switch (TCPData.COMMAND) {
			case 0x08:
				//表示成功接收到TCP信息
				mLVPData = TCPData.saveCommandData08(buffercmd);
				initView();
				break;
			}
			break;
		}
	}

	/**
	 * Copies the stored values into the counters and then positions the bars. The listeners are
	 * attached first, so each setProgress also runs onProgressChanged, which recomputes the
	 * counter from the progress before the label is set explicitly. Example: a stored V1 value of
	 * 50 gives (int)(50/100.0*100) = 50.
	 */
	private void initView() {
		count_v1 = mLVPData.getV1Color();
		count_bias = mLVPData.getBias();
		count_brightness = mLVPData.getBrightness();
		brightnessSeekBar.setMax(count_for_brightness);

		// 设置滑动事件
		v1SeekBar.setOnSeekBarChangeListener(this);
		biasSeekBar.setOnSeekBarChangeListener(this);
		brightnessSeekBar.setOnSeekBarChangeListener(this);

		int value = (int) (count_v1 * 1.0 / count * 1.0 * 100);
		v1SeekBar.setProgress(value);
		this.v1SeekBar_num.setText(String.valueOf(count_v1));

		value = (int) (count_bias * 1.0 / count * 1.0 * 100);
		biasSeekBar.setProgress(value);
		this.biasSeekBar_num.setText(String.valueOf(count_bias));

		// Dividing and then multiplying by the same 100 leaves the stored brightness unchanged, so
		// a stored 60 becomes progress 60.
		value = (int) (count_brightness * 1.0 / count_for_brightness * 1.0 * count_for_brightness);
		brightnessSeekBar.setProgress(value);
		this.brightnessSeekBar_num.setText(String.valueOf(count_brightness));
	}

	@Override
	public void onClickLeft() {
		finish();
	}

	/**
	 * Each reset button sets its value to half scale (100/2 = 50), moves the bar and sends the
	 * value at once, without waiting for a drag to end.
	 */
	@Event(value = {R.id.color_v1_tvbtn, R.id.color_bias_tvbtn, R.id.color_brightness_tvbtn})
	private void onXutilsClick(View v) {
		switch (v.getId()) {
		case R.id.color_v1_tvbtn:
			count_v1 = count / 2;	
			v1SeekBar.setProgress(count_v1);
			this.v1SeekBar_num.setText(String.valueOf(count_v1));

			sendColorCommand();
			setColorData(0, count_v1);
			break;
		case R.id.color_bias_tvbtn:
			count_bias = count / 2;
			biasSeekBar.setProgress(count_bias);
			this.biasSeekBar_num.setText(String.valueOf(count_bias));

			sendColorBiasCommand();
			setColorData(7, count_bias);
			break;
		case R.id.color_brightness_tvbtn:
			count_brightness = count_for_brightness / 2;
			brightnessSeekBar.setProgress(count_brightness);
			this.brightnessSeekBar_num.setText(String.valueOf(count_brightness));

			sendColorBrightnessCommand();
			setColorData(8, count_brightness);
			break;
		default:
			break;
		}
	}

	/**
	 * item selects the field to update: 0 is V1, 7 is bias and 8 is brightness. Any other code
	 * changes nothing, but the whole record is still persisted.
	 */
	private void setColorData(int item, int data) {
		String data_str = "";
		switch (item) {
		case 0:
			// 饱和度
			mLVPData.setV1Color(data);
			break;
		case 7:
			// 对比度
			mLVPData.setBias(data);
			break;
		case 8:
			// 亮度
			mLVPData.setBrightness(data);
			break;
		default:
			break;
		}

		MyDpManager.insert(mLVPData);

		switch (item) {
		case 0:
			// 饱和度
			data_str = String.valueOf(mLVPData.getV1Color());
			break;
		case 7:
			// 对比度
			data_str = String.valueOf(mLVPData.getBias());
			break;
		case 8:
			// 亮度
			data_str = String.valueOf(mLVPData.getBrightness());
			break;
		default:
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.color_v1_seekbar:
			// 饱和度
			count_v1 = count * progress / 100;
			this.v1SeekBar_num.setText(String.valueOf(count_v1));
			break;
		case R.id.color_bias_seekbar:
			// 对比度
			count_bias = count * progress / 100;
			this.biasSeekBar_num.setText(String.valueOf(count_bias));
			break;
		case R.id.color_brightness_seekbar:
			// 亮度
			count_brightness = count_for_brightness * progress / count_for_brightness;
			this.brightnessSeekBar_num.setText(String.valueOf(count_brightness));
			break;
		default:
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Sends the command first and then saves. Saving happens even when the device is not
	 * connected, because the connection check guards only the network call.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.color_v1_seekbar:
			// 饱和度
			sendColorCommand();
			setColorData(0, count_v1);
			break;
		case R.id.color_bias_seekbar:
			// 对比度
			sendColorBiasCommand();
			setColorData(7, count_bias);
			break;
		case R.id.color_brightness_seekbar:
			// 亮度
			sendColorBrightnessCommand();
			setColorData(8, count_brightness);
			break;
		default:
			break;
		}
	}

	// 发送V1色彩
	private void sendColorCommand() {
		// Each sender reads its counter at call time, so callers set the counter first; nothing is
		// sent while TCPData.isConnect() is false.
		if(TCPData.isConnect()){
			MyApplication.tcpclient.send(TCPCommand.InputBoardColor(count_v1));
		}
	}
	
	// 发送对比度命令
	private void sendColorBiasCommand() {
		if(TCPData.isConnect()){
			MyApplication.tcpclient.send(TCPCommand.InputBoardContrast(count_bias));
		}
	}

	// 发送亮度命令
	private void sendColorBrightnessCommand() {
		if(TCPData.isConnect()){
			MyApplication.tcpclient.send(TCPCommand.SettingInputBoardBrightness(count_brightness));
		}
	}
}
