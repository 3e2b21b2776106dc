/*
 * Main settings screen: shows the current resolution and the DVI hotplug switch, and opens a child
 * screen for each other setting. On create and on every restart it requests status 0x00. The reply
 * gives the resolution code, mapped to an array index in TCPData.mres, and bit 4 of byte 8 as the
 * hotplug flag, which is saved and redrawn. Child screens such as ResolutionActivity replace the
 * shared pushHandler, so onResume installs this screen's handler again.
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
import com.ixlalor.android.lvp919.views.CommonHeadView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SettingsActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener{
    private static final String TAG = "SettingsActivity";
    @ViewInject(R.id.settings_language_tv)
    private TextView settings_language_tv;
    @ViewInject(R.id.settings_resolution_tv)
    private TextView settings_resolution_tv;
    @ViewInject(R.id.settings_dvihotplug_tvbtn)
    private TextView settings_dviHotplug;
    private LVPData mLVPData;
    /**
     * Hotplug state as 0 or 1. initView loads it from the database, the switch flips it, and the
     * hotplug command sends it.
     */
    private int item = -1;
    private String[] resolutions;

    protected void handleOtherMessage(int what, Object obj) {
        byte[] bytes = (byte[]) obj;
        switch (what) {
            case 0:
                switch (TCPData.COMMAND) {
                    //获取设备信息 0x00
                    case 0x00:
                        TCPData.mres = bytes[5];
                        // Reverses the remap in ResolutionActivity so that mres can index
                        // resolutions in initView; for example, code 6 becomes index 5 and code 5
                        // becomes index 4.
                        if (TCPData.mres == 5 || TCPData.mres == 6) {
                            TCPData.mres -= 1;
                        }

                        // Masks bit 4 and shifts it down to 0 or 1: 0x1F & 0x10 = 0x10, shifted
                        // right by 4 gives 1, while 0x0F gives 0.
                        mLVPData.setDviHotplug((bytes[8]&0x10)>>4);//设置DVI-Hotplug
                        MyDpManager.insert(mLVPData);
                        initView();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reinstalled on every resume because child screens replace the app-wide handler when they
        // are created. Without this, replies after returning would still go to the closed child's
        // handler.
        MyApplication.getInstance().pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    handleOtherMessage(msg.what, msg.obj);
                }
            }
        };
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-read because child screens may have saved new values while this screen was stopped.
        mLVPData = MyDpManager.query();
        // Posted, so that it goes out once onResume has installed this screen's handler; sent
        // here, a quick reply would still reach the closed child's handler.
        MyApplication.getInstance().pushHandler.post(new Runnable() {
            @Override
            public void run() {
                TCPData.getDeviceStatus(0x00,0x00);
            }
        });
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CommonHeadView mCommonHeadView = new CommonHeadView(this,
                1,R.string.control_next_activity_title);
        View mainView = mCommonHeadView.setContentView(true,R.layout.activity_settings);
        setContentView(mainView);
        mCommonHeadView.setOnClickLeftListener(this);
        x.view().inject(this);
        mCommonHeadView.getLeftTV().setText(getResources().getString(R.string.control_title_tv));
        mLVPData = MyDpManager.query();

        MyApplication.getInstance().pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    handleOtherMessage(msg.what, msg.obj);
                }
            }
        };
        initView();
        TCPData.getDeviceStatus(0x00,0x00);
    }

    private void initView() {
        resolutions = getResources().getStringArray(R.array.resolution_pv);
        // While connected, the label uses the index last reported by the device; otherwise it
        // falls back to the stored index. Either one must be a valid index into resolutions.
        if (TCPData.isConnect()) {
            settings_resolution_tv.setText(resolutions[TCPData.mres]
                    +getResources().getString(R.string.control_tv_right));

        } else {
            settings_resolution_tv.setText(resolutions[mLVPData.getResolution()]
                    +getResources().getString(R.string.control_tv_right));

        }

        item = mLVPData.getDviHotplug();
        setSwitchTvBtn(settings_dviHotplug,item==1);
    }

    @Override
    public void onClickLeft() {
        finish();
    }
    @Event(
            value = { R.id.settings_resolution,R.id.settings_reset,
                    R.id.settings_color,R.id.settings_audio,
                    R.id.settings_output_brightness,R.id.settings_communication,
                    R.id.settings_language, R.id.settings_dvihotplug_tvbtn}
    )
    private void onXutilsClick(View v){
        switch (v.getId()) {
            case R.id.settings_resolution:
                startActivity(new Intent(this,ResolutionActivity.class));
                break;
            case R.id.settings_audio:
                startActivity(new Intent(this,AudioActivity.class));
                break;
                case R.id.settings_reset:
                    startActivity(new Intent(this,ResetActivity.class));
                    break;
            case R.id.settings_color:
                startActivity(new Intent(this,ColorActivity.class));
                break;
            case R.id.settings_output_brightness:
                startActivity(new Intent(this,OutputBrightnessActivity.class));
                break;
            case R.id.settings_communication:
                startActivity(new Intent(this,CommunicationActivity.class));
                break;
            case R.id.settings_language:
                Log.d(TAG, "onXutilsClick: ");
                startActivity(new Intent(this,LanguageActivity.class));
                break;
            case R.id.settings_dvihotplug_tvbtn:
                // Any value other than 0 turns the switch off. The new state is sent but not
                // saved; the database copy changes only when a later status reply is handled.
                if (item == 0) {
                    item = 1;
                    setSwitchTvBtn(settings_dviHotplug,true);
                    sendDVIHotplugCommand();
                } else {
                    item = 0;
                    setSwitchTvBtn(settings_dviHotplug,false);
                    sendDVIHotplugCommand();
                }
                break;
        }
    }

    private void setSwitchTvBtn(TextView btn, boolean isOn) {
        if (isOn) {
            btn.setBackgroundResource(R.drawable.control_btn_open);
        } else {
            btn.setBackgroundResource(R.drawable.control_btn_close);
        }
    }

    /**
     * Sends whenever a TCP client object exists, without the TCPData.isConnect check that the
     * other senders use.
     */
    private void sendDVIHotplugCommand() {
        if (MyApplication.tcpclient != null) {
            MyApplication.tcpclient.send(TCPCommand.DVI_HotplugSettings(item));
        }
    }
}
