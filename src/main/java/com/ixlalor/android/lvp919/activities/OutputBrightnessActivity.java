/*
 * Lets the user view and set the output board brightness on a 0 to 32 scale. The stored value from
 * MyDpManager is shown first, then a 0x08 status request goes out, and the reply handled in
 * handleOtherMessage overwrites the stored value and redraws. Dragging the SeekBar only updates
 * the label. The value is sent over TCP and saved when the drag ends, and the button jumps
 * straight to the maximum.
 */
package com.ixlalor.android.lvp919.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class OutputBrightnessActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener, SeekBar.OnSeekBarChangeListener{
    @ViewInject(R.id.color_brightness_seekbar2)
    private SeekBar brightnessSeekBar2;
    @ViewInject(R.id.color_brightness_seekbar_num2)
    private TextView brightnessSeekBar_num2;
    @ViewInject(R.id.color_brightness_tvbtn2)
    private TextView brightnessTvBtn2;
    private String TAG = OutputBrightnessActivity.class.getSimpleName();

    private int count_brightness = 0;
    /**
     * Upper end of the scale and the SeekBar max; the scaling formulas also divide and multiply by
     * it.
     */
    private int count_for_brightness = 32;
    private LVPData mLVPData;

    /**
     * Runs on the main thread through pushHandler. A what 0 message is treated as a received frame
     * in obj and dispatched on the code held in TCPData.COMMAND; other codes and what values are
     * ignored here.
     */
    protected void handleOtherMessage(int what, Object obj) {
        byte[] bytes = (byte[]) obj;
        switch (what) {
            case 0:
                switch (TCPData.COMMAND) {
                    case 0x08:
                        mLVPData = TCPData.saveCommandData08(bytes);
                        // Byte 7 of the 0x08 reply is taken as the brightness. It is stored before
                        // initView runs because initView reads the value back from the database,
                        // not from this field.
                        count_brightness = bytes[7];
                        mLVPData.setOutputbrightness(count_brightness);
                        MyDpManager.insert(mLVPData);
                        initView();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CommonHeadView mCommonHeadView = new CommonHeadView(this, 1,R.string.control_next_activity_title);
        View mainView = mCommonHeadView.setContentView(true,R.layout.activity_outputbrightness);
        setContentView(mainView);
        mCommonHeadView.setOnClickLeftListener(this);
        x.view().inject(this);
        mLVPData = MyDpManager.query();

        // Replaces the application-wide handler so that replies arriving while this screen is on
        // top come here. It is installed before the status request below so that the reply is not
        // delivered to the previous screen's handler.
        MyApplication.getInstance().pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    handleOtherMessage(msg.what, msg.obj);
                }
            }
        };
        initView();
        TCPData.getDeviceStatus(0x08, 0x00);
    }

    private void initView() {
        //从数据库获取数据
        count_brightness = mLVPData.getOutputbrightness();

        brightnessSeekBar2.setMax(count_for_brightness);
        brightnessSeekBar2.setOnSeekBarChangeListener(this);
        // Scales back to the same number. For 20: 20*1.0/32 = 0.625, times 32 = 20.0, cast to 20.
        // Dividing and multiplying a double by 32, a power of two, is exact.
        int value = (int) (((count_brightness*1.0/count_for_brightness)*1.0)*count_for_brightness);
        brightnessSeekBar2.setProgress(value);brightnessSeekBar_num2.setText(String.valueOf(count_brightness));
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Event({R.id.color_brightness_tvbtn2})
    private void onXutilsClick(View v){
        switch (v.getId()) {
            case R.id.color_brightness_tvbtn2:
                count_brightness = count_for_brightness;
                Log.e(TAG,"count_brightness = "+count_brightness+ "  count_for_brightness = "+count_for_brightness);
                brightnessSeekBar2.setProgress(count_brightness);
                brightnessSeekBar_num2.setText(String.valueOf(count_brightness));
                Log.e(TAG,"String.valueOf(count_brightness) = "+String.valueOf(count_brightness));
                int value = (int) (((count_brightness*1.0/count_for_brightness)*1.0)*count_for_brightness);
                Log.e(TAG,"value = "+value);
                sendColorBrightnessCommand();
                setColorData(8,count_brightness);
                break;
        }
    }

    private void setColorData(int item, int data) {
        switch (item) {
            case 8:
                mLVPData.setOutputbrightness(data);
                break;
            default:
                break;        }
        MyDpManager.insert(mLVPData);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.color_brightness_seekbar2:
                // Equals progress over 0 to 32, e.g. (32*12)/32 = 12. This also runs for
                // setProgress calls from code because fromUser is not checked, so the field and
                // label follow initView too.
                count_brightness = (count_for_brightness*progress)/count_for_brightness;
                brightnessSeekBar_num2.setText(String.valueOf(count_brightness));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The command is sent only when the finger lifts, so one drag gives one TCP message and one
     * database write rather than one per step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        switch (seekBar.getId()) {
            case R.id.color_brightness_seekbar2:
                sendColorBrightnessCommand();
                setColorData(8,count_brightness);//把亮度值保存到数据库
                break;
            default:
                break;
        }
    }

    private void sendColorBrightnessCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.SettingOutputBoardBrightness(count_brightness));
        }
    }

}
