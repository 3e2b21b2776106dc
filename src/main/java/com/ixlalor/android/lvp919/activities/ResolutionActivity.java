/*
 * Lets the user pick an output resolution from the resolution_pv string array and send it to the
 * device. The picker starts at the index stored in MyDpManager, and onSelect updates the index
 * plus the width, height and refresh rate parsed from the chosen text. The setting button sends
 * the index, with a remap, and stores it. Both buttons then show a prompt that stays until a 0x00
 * status reply arrives, with status polled every second over UDP or requested once over TCP.
 */
package com.ixlalor.android.lvp919.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.ixlalor.android.lvp919.BaseActivity.BaseActivity;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.app.MyApplication;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPCommand;
import com.ixlalor.android.lvp919.tcp.TCPData;
import com.ixlalor.android.lvp919.utils.PromptDialog;
import com.ixlalor.android.lvp919.views.CommonHeadView;
import com.ixlalor.android.lvp919.views.PickerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ResolutionActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener {

    private String TAG = ResolutionActivity.class.getSimpleName();
    @ViewInject(R.id.resolution_pv)
    private PickerView resolution_pv;
    private LVPData mLVPData;
    private String[] resolutions;
    private String resolution;
    /**
     * Index of the current choice in resolutions. This index, not the code sent to the device, is
     * what gets saved.
     */
    private int position;
    private int mResolutionW;
    private int mResolutionH;
    private int mResolutionHz;

    /**
     * A 0x00 frame sets TCPData.isgetData and closes the prompt. Each what-2 tick re-requests
     * status and schedules another tick a second later until that flag is set.
     */
    protected void handleOtherMessage(int what, Object obj) {
        byte[] bytes = (byte[]) obj;
        switch (what) {
            case 0:
                switch (TCPData.COMMAND) {
                    case 0x00:
                        TCPData.isgetData = true;
                        PromptDialog.closeDialog();
                        Log.i("info", "关闭Dialog");
                        break;
                }
                break;
            case 2:
                if (!TCPData.isgetData) {
                    TCPData.getDeviceStatus(0x00, 0x00);
                    MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message messge = Message.obtain();
                            messge.what = 2;
                            MyApplication.getInstance().pushHandler.sendMessage(messge);
                        }
                    },1000);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CommonHeadView mCommonHeadView = new CommonHeadView(this, 1,R.string.settings_resolution);
        View mainView = mCommonHeadView.setContentView(true,R.layout.activity_resolution);
        setContentView(mainView);
        mCommonHeadView.setOnClickLeftListener(this);
        x.view().inject(this);
        mLVPData =MyDpManager.query();
        MyApplication.getInstance().pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    handleOtherMessage(msg.what, msg.obj);
                }
            }
        };
        initView();
    }

    private void initView() {

        List<String> lists = new ArrayList<>();
        resolutions = getResources().getStringArray(R.array.resolution_pv);
        for (String r: resolutions) {
            lists.add(r);
        }

        this.resolution_pv.setData(lists);
        this.resolution_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {

                resolution = text;

                // The search does not stop at the first match, so if the array held duplicate
                // texts the last match's index would be kept.
                for (int i = 0; i< resolutions.length; i++) {
                    if (resolution.equals(resolutions[i])) {
                        position = i;
                    }
                }

                // Expects text shaped like 1920x1080@60Hz. Splitting on x gives 1920; the rest
                // split on @ gives 1080 and 60Hz; splitting that on H gives 60. Text missing these
                // separators throws here.
                mResolutionW = Integer.valueOf(resolution.split("x",-1)[0]);
                mResolutionH = Integer.valueOf(resolution.split("x",-1)[1].split("@",-1)[0]);
                mResolutionHz = Integer.valueOf(resolution.split("x",-1)[1].split("@",-1)[1].split("H",-1)[0]);
            }
        });

        //从数据库获取数据
        position = mLVPData.getResolution();
        // The stored index must lie within the array, or this line throws.
        resolution = resolutions[position];
        resolution_pv.setSelected(resolution);
        mResolutionW = Integer.valueOf(resolution.split("x",-1)[0]);
        mResolutionH = Integer.valueOf(resolution.split("x",-1)[1].split("@",-1)[0]);
        mResolutionHz = Integer.valueOf(resolution.split("x",-1)[1].split("@",-1)[1].split("H",-1)[0]);

    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Event(
            value = { R.id.resolution_auto,R.id.resolution_setting}
    )
    private void onXutilsClick(View v){
        switch (v.getId()) {
            // Only the setting button sends and saves. resolution_auto skips this step and goes
            // straight to the prompt and status wait below.
            case R.id.resolution_setting:
                sendResolutionCommand();
                mLVPData.setResolution(position);
                MyDpManager.insert(mLVPData);
                break;
        }

        PromptDialog.showPromptDialog(ResolutionActivity.this,ResolutionActivity.this.getResources().getString(R.string.resolution_dialog_msg));
        PromptDialog.setCancelable(false,true);
        if (TCPData.isUseUDP) {
            // Cleared before the first poll tick so that a reply from earlier cannot end the wait
            // at once.
            TCPData.isgetData = false;
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message messge = Message.obtain();
                    messge.what = 2;
                    MyApplication.getInstance().pushHandler.sendMessage(messge);
                }
            },1000);
        } else {
            TCPData.getDeviceStatus(0x00,0x00);
        }
    }

    private void sendResolutionCommand() {
        if (TCPData.isConnect()) {
            // Indices 0 to 3 are sent as they are, while 4 and 5 go out as codes 5 and 6.
            // SettingsActivity subtracts 1 from codes 5 and 6 to get the index back.
            if (position == 4 || position == 5) {
                MyApplication.tcpclient.send(TCPCommand.OutputResolution(position+1));
            } else {
                MyApplication.tcpclient.send(TCPCommand.OutputResolution(position));
            }
        }
    }
}
