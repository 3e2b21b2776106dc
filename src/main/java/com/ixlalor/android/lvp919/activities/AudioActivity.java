/*
 * Shows three rows of eight audio-source buttons, lets the user pick one source per row, stores
 * the choice and sends it to the device over TCP. The activity loads the shared LVPData record
 * from MyDpManager and asks the device for its status when created and resumed. It installs a
 * Handler on MyApplication that feeds incoming messages to handleOtherMessage. A 0x00 status reply
 * saves the device data and calls initView, which highlights the stored selection of each row. A
 * click in onClick checks the choice, updates the row, persists it and sends all three selections
 * at once. It then either starts a UDP status poll or asks for status once over TCP.
 */
package com.ixlalor.android.lvp919.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
 * Description 音频设置页面
 */
public class AudioActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener, View.OnClickListener {
    private String TAG = AudioActivity.class.getSimpleName();

    /**
     * Record loaded from MyDpManager in onCreate and again in onResume; its ad1/ad2/ad3 configs
     * are what clicks compare against, and setData writes changes back into it before inserting
     * it.
     */
    private LVPData mLVPData;

    @ViewInject(R.id.audio_tv_v1_ad1)
    private TextView ad1_v1;
    @ViewInject(R.id.audio_tv_v2_ad1)
    private TextView ad1_v2;
    @ViewInject(R.id.audio_tv_vga_ad1)
    private TextView ad1_vga;
    @ViewInject(R.id.audio_tv_hdmi1_ad1)
    private TextView ad1_hdmi1;
    @ViewInject(R.id.audio_tv_hdmi2_ad1)
    private TextView ad1_hdmi2;
    @ViewInject(R.id.audio_tv_dvi1_ad1)
    private TextView ad1_dvi1;
    @ViewInject(R.id.audio_tv_dvi2_ad1)
    private TextView ad1_dvi2;
    @ViewInject(R.id.audio_tv_ext_ad1)
    private TextView ad1_ext;
    /**
     * Current row-one selection, 0 to 7, which is also the slot in mAD1TvBtns; it stays -1 until
     * initView reads the stored config or a click sets it.
     */
    private int ad1Index = -1;
    /**
     * Filled by initView in reverse layout order, so slot 0 is ext and slot 7 is v1; until
     * initView runs every slot is null, so setTvBtn must not be called on it before then.
     */
    private TextView[] mAD1TvBtns = new TextView[8];

    @ViewInject(R.id.audio_tv_v1_ad2)
    private TextView ad2_v1;
    @ViewInject(R.id.audio_tv_v2_ad2)
    private TextView ad2_v2;
    @ViewInject(R.id.audio_tv_vga_ad2)
    private TextView ad2_vga;
    @ViewInject(R.id.audio_tv_hdmi1_ad2)
    private TextView ad2_hdmi1;
    @ViewInject(R.id.audio_tv_hdmi2_ad2)
    private TextView ad2_hdmi2;
    @ViewInject(R.id.audio_tv_dvi1_ad2)
    private TextView ad2_dvi1;
    @ViewInject(R.id.audio_tv_dvi2_ad2)
    private TextView ad2_dvi2;
    @ViewInject(R.id.audio_tv_ext_ad2)
    private TextView ad2_ext;
    /**
     * Same rules as ad1Index, for row two.
     */
    private int ad2Index = -1;
    private TextView[] mAD2TvBtns = new TextView[8];

    @ViewInject(R.id.audio_tv_v1_ad3)
    private TextView ad3_v1;
    @ViewInject(R.id.audio_tv_v2_ad3)
    private TextView ad3_v2;
    @ViewInject(R.id.audio_tv_vga_ad3)
    private TextView ad3_vga;
    @ViewInject(R.id.audio_tv_hdmi1_ad3)
    private TextView ad3_hdmi1;
    @ViewInject(R.id.audio_tv_hdmi2_ad3)
    private TextView ad3_hdmi2;
    @ViewInject(R.id.audio_tv_dvi1_ad3)
    private TextView ad3_dvi1;
    @ViewInject(R.id.audio_tv_dvi2_ad3)
    private TextView ad3_dvi2;
    @ViewInject(R.id.audio_tv_ext_ad3)
    private TextView ad3_ext;
    /**
     * Same rules as ad1Index, for row three.
     */
    private int ad3Index = -1;
    private TextView[] mAD3TvBtns = new TextView[8];

    /**
     * Marker compared in handleOtherMessage: the value "CloseDialog" makes the next 0x00 reply
     * close the prompt dialog and reset the marker, and any other value lets the reply be stored
     * and shown.
     */
    private String commandStr = "command";

    /**
     * Runs on the Handler installed in onCreate. A "what" of 0 carries a command reply and a
     * "what" of 2 is one tick of the status poll; any other value is ignored.
     */
    protected void handleOtherMessage(int what, Object object) {
        // The cast runs before the switch for every message, so obj must be a byte array or null;
        // poll ticks carry no obj, and casting null succeeds.
        byte[] buffer = (byte[]) object;// 收到的数据
        switch (what) {
            case 0:// 命令返回
                // Branches on the command code kept in the static TCPData.COMMAND, not on the
                // received bytes, so it depends on that field having been set for this reply.
                switch (TCPData.COMMAND) {
                    case 0x00:
                        // In this branch the reply bytes are neither saved nor used to refresh the
                        // buttons.
                        if(TextUtils.equals(commandStr, "CloseDialog")){
                            commandStr = "command";
                            PromptDialog.closeDialog();
                            Log.i("info","关闭Dialog");
                        }else{
                            // Saving must come before initView, because initView highlights the
                            // buttons from the configs in mLVPData.
                            mLVPData = TCPData.saveCommandData00(buffer); // 存储状态信息
                            initView();
                        }
                        break;
                }
                break;
            case 2:// 状态轮询
                // The poll repeats itself: each tick requests status and, one second later, posts
                // the next tick to the same handler. It stops only once TCPData.isgetData becomes
                // true, and onClick clears that flag before it starts the poll.
                if (!TCPData.isgetData) {
                    // 1s查询一次状态
                    TCPData.getDeviceStatus(0, 0);
                    MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            MyApplication.getInstance().pushHandler.sendMessage(msg);
                        }
                    }, 1000);// 延时1秒
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        // mLVPData is loaded again here, so a record changed while the activity was paused is used
        // for the next clicks. The status request's 0x00 reply then redraws the buttons through
        // initView.
        super.onResume();
        mLVPData = MyDpManager.query();
        TCPData.getDeviceStatus(0, 0); // 查询设备状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any setContentView call, or Android refuses the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The header view wraps the audio layout and supplies the back button, and onClickLeft
        // handles that button.
        CommonHeadView mCommonHeadView = new CommonHeadView(this, 1,
                R.string.control_next_activity_title);
        View mContextView = mCommonHeadView.setContentView(true, R.layout.activity_audio);
        setContentView(mContextView);
        mCommonHeadView.setOnClickLeftListener(this);
        // Injection must follow setContentView, since the annotated TextView fields are looked up
        // in the content view and stay null until then.
        x.view().inject(this);

        mLVPData = MyDpManager.query();

        // Replaces the Handler stored on the application, so messages posted to pushHandler from
        // now on reach this activity. The no-argument Handler binds to the looper of the thread
        // running onCreate, the main thread.
        MyApplication.getInstance().pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message is dropped without handling if the current thread is interrupted.
                if (!Thread.currentThread().isInterrupted()) {
                    handleOtherMessage(msg.what, msg.obj);
                }
            }
        };
        // Must run after inject, because it calls methods on the injected TextViews.
        setOnClick();
        // The reply to this request is what first fills the button arrays through initView.
        // onResume follows onCreate and sends one more request.
        TCPData.getDeviceStatus(0, 0); // 查询设备状态
    }

    /**
     * Makes this activity the click listener of all 24 buttons, so every tap goes to onClick.
     */
    private void setOnClick() {

        ad1_v1.setOnClickListener(this);
        ad1_v2.setOnClickListener(this);
        ad1_vga.setOnClickListener(this);
        ad1_hdmi1.setOnClickListener(this);
        ad1_hdmi2.setOnClickListener(this);
        ad1_dvi1.setOnClickListener(this);
        ad1_dvi2.setOnClickListener(this);
        ad1_ext.setOnClickListener(this);
        ad2_v1.setOnClickListener(this);
        ad2_v2.setOnClickListener(this);
        ad2_vga.setOnClickListener(this);
        ad2_hdmi1.setOnClickListener(this);
        ad2_hdmi2.setOnClickListener(this);
        ad2_dvi1.setOnClickListener(this);
        ad2_dvi2.setOnClickListener(this);
        ad2_ext.setOnClickListener(this);
        ad3_v1.setOnClickListener(this);
        ad3_v2.setOnClickListener(this);
        ad3_vga.setOnClickListener(this);
        ad3_hdmi1.setOnClickListener(this);
        ad3_hdmi2.setOnClickListener(this);
        ad3_dvi1.setOnClickListener(this);
        ad3_dvi2.setOnClickListener(this);
        ad3_ext.setOnClickListener(this);
    }

    /**
     * Called on each 0x00 status reply. Filling the arrays again each time does no harm, and the
     * highlight always follows the configs in mLVPData.
     */
    private void initView() {

        // The slot number equals the config value: 0 ext, 1 dvi2, 2 dvi1, 3 hdmi2, 4 hdmi1, 5 vga,
        // 6 v2, 7 v1; the click handlers depend on this order.
        mAD1TvBtns[0] = ad1_ext;
        mAD1TvBtns[1] = ad1_dvi2;
        mAD1TvBtns[2] = ad1_dvi1;
        mAD1TvBtns[3] = ad1_hdmi2;
        mAD1TvBtns[4] = ad1_hdmi1;
        mAD1TvBtns[5] = ad1_vga;
        mAD1TvBtns[6] = ad1_v2;
        mAD1TvBtns[7] = ad1_v1;
        mAD2TvBtns[0] = ad2_ext;
        mAD2TvBtns[1] = ad2_dvi2;
        mAD2TvBtns[2] = ad2_dvi1;
        mAD2TvBtns[3] = ad2_hdmi2;
        mAD2TvBtns[4] = ad2_hdmi1;
        mAD2TvBtns[5] = ad2_vga;
        mAD2TvBtns[6] = ad2_v2;
        mAD2TvBtns[7] = ad2_v1;
        mAD3TvBtns[0] = ad3_ext;
        mAD3TvBtns[1] = ad3_dvi2;
        mAD3TvBtns[2] = ad3_dvi1;
        mAD3TvBtns[3] = ad3_hdmi2;
        mAD3TvBtns[4] = ad3_hdmi1;
        mAD3TvBtns[5] = ad3_vga;
        mAD3TvBtns[6] = ad3_v2;
        mAD3TvBtns[7] = ad3_v1;

        // The stored configs become the in-memory indexes, so isCheckEqual compares real
        // selections from now on; a stored value outside 0 to 7 would make setTvBtn throw.
        ad1Index = mLVPData.getAd1Config();
        ad2Index = mLVPData.getAd2Config();
        ad3Index = mLVPData.getAd3Config();
        setTvBtn(mAD1TvBtns, ad1Index);
        setTvBtn(mAD2TvBtns, ad2Index);
        setTvBtn(mAD3TvBtns, ad3Index);
    }

    @Override
    public void onClickLeft() {
        // The header's left button closes the screen and takes no other action.
        finish();
    }

    /**
     * Handles the same 24 button ids as onClick. It compares the target with the stored config,
     * then updates the index, the highlight and the stored record. Unlike onClick, it has no
     * duplicate check, no ext guard and sends nothing.
     */
    @Event({R.id.audio_tv_v1_ad1, R.id.audio_tv_v2_ad1, R.id.audio_tv_vga_ad1, R.id.audio_tv_hdmi1_ad1,
            R.id.audio_tv_hdmi2_ad1, R.id.audio_tv_dvi1_ad1, R.id.audio_tv_dvi2_ad1, R.id.audio_tv_ext_ad1,
            R.id.audio_tv_v1_ad2, R.id.audio_tv_v2_ad2, R.id.audio_tv_vga_ad2, R.id.audio_tv_hdmi1_ad2,
            R.id.audio_tv_hdmi2_ad2, R.id.audio_tv_dvi1_ad2, R.id.audio_tv_dvi2_ad2, R.id.audio_tv_ext_ad2,
            R.id.audio_tv_v1_ad3, R.id.audio_tv_v2_ad3, R.id.audio_tv_vga_ad3, R.id.audio_tv_hdmi1_ad3,
            R.id.audio_tv_hdmi2_ad3, R.id.audio_tv_dvi1_ad3, R.id.audio_tv_dvi2_ad3, R.id.audio_tv_ext_ad3})
    private void onXutilsClick(View v) {
        switch (v.getId()) {
            case R.id.audio_tv_v1_ad1:
                // Clicking a row's current selection does nothing, because the target is compared
                // with the stored config first.
                if (7 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 7;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }

                break;
            case R.id.audio_tv_v2_ad1:
                if (6 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 6;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }
                break;
            case R.id.audio_tv_vga_ad1:
                if (5 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 5;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }
                break;
            case R.id.audio_tv_hdmi1_ad1:
                if (4 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 4;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }

                break;
            case R.id.audio_tv_hdmi2_ad1:
                if (3 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 3;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }

                break;
            case R.id.audio_tv_dvi1_ad1:
                if (2 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 2;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }

                break;
            case R.id.audio_tv_dvi2_ad1:
                if (1 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 1;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }
                break;
            case R.id.audio_tv_ext_ad1:
                if (0 != mLVPData.getAd1Config()) {
                    // 更新状态变量
                    ad1Index = 0;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                }
                break;
            case R.id.audio_tv_v1_ad2:
                if (7 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 7;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }

                break;
            case R.id.audio_tv_v2_ad2:
                if (6 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 6;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }

                break;
            case R.id.audio_tv_vga_ad2:
                if (5 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 5;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }

                break;
            case R.id.audio_tv_hdmi1_ad2:
                if (4 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 4;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }
                break;
            case R.id.audio_tv_hdmi2_ad2:
                if (3 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 3;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }
                break;
            case R.id.audio_tv_dvi1_ad2:
                if (2 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 2;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }

                break;
            case R.id.audio_tv_dvi2_ad2:
                if (1 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 1;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }

                break;
            case R.id.audio_tv_ext_ad2:
                if (0 != mLVPData.getAd2Config()) {
                    // 更新状态变量
                    ad2Index = 0;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                }
                break;
            case R.id.audio_tv_v1_ad3:
                if (7 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 7;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }
                break;
            case R.id.audio_tv_v2_ad3:
                if (6 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 6;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }
                break;
            case R.id.audio_tv_vga_ad3:
                if (5 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 5;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }

                break;
            case R.id.audio_tv_hdmi1_ad3:
                if (4 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 4;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }

                break;
            case R.id.audio_tv_hdmi2_ad3:
                if (3 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 3;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }

                break;
            case R.id.audio_tv_dvi1_ad3:
                if (2 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 2;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }

                break;
            case R.id.audio_tv_dvi2_ad3:
                if (1 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 1;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }

                break;
            case R.id.audio_tv_ext_ad3:
                if (0 != mLVPData.getAd3Config()) {
                    // 更新状态变量
                    ad3Index = 0;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                }
                break;
        }

    }

    /**
     * Clears every button in the row to no background and black text, then marks one with white
     * text and a drawable chosen by position. Index 0 gets the right-end drawable, length minus 1
     * gets the left-end one, and the rest get the center one. For example, with 8 buttons index 7
     * equals 8 - 1 and gets the left drawable, and index 3 gets the center one.
     */
    private void setTvBtn(TextView[] mTvBtns, int index) {
        int btnCount = mTvBtns.length;
        // Throws a NullPointerException if initView has not yet filled the array.
        for (TextView mTV : mTvBtns) {
            mTV.setBackgroundResource(0);
            mTV.setTextColor(getResources().getColor(R.color.black));
        }

        // The index must be 0 to length minus 1; -1 or 8 throws ArrayIndexOutOfBoundsException
        // after the row has already been cleared.
        if (index == 0) { // right
            mTvBtns[index].setBackgroundResource(R.drawable.text_settings_btn_right_pressed);
            mTvBtns[index].setTextColor(getResources().getColor(R.color.white));
        } else if (index == btnCount - 1) { // left
            mTvBtns[index].setBackgroundResource(R.drawable.text_settings_btn_left_pressed);
            mTvBtns[index].setTextColor(getResources().getColor(R.color.white));
        } else { // center
            mTvBtns[index].setBackgroundResource(R.drawable.text_settings_btn_center_pressed);
            mTvBtns[index].setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * "witch" picks the row, 0 to 2, and index becomes that row's config. Any other witch changes
     * no field, but the record is still inserted.
     */
    private void setData(int witch, int index) {
        switch (witch) {
            case 0: // audio1
                mLVPData.setAd1Config(index);
                break;
            case 1: // audio2
                mLVPData.setAd2Config(index);
                break;
            case 2: // audio3
                mLVPData.setAd3Config(index);
                break;
        }
        // The whole record is written back, so any other fields changed in mLVPData are persisted
        // with it.
        MyDpManager.insert(mLVPData);
    }


    // 发送音频1 , 2 ,3 设置
    private void sendAudioCommand() {
        // When the connection check fails, nothing is sent and nothing is queued. The caller still
        // goes on to ask for status.
        if (TCPData.isConnect()) {
            // Sends all three in-memory indexes in one command, even though a click changes only
            // one of them.
            MyApplication.tcpclient.send(TCPCommand.AudioSetting(ad1Index, ad2Index, ad3Index));
        }
    }

    /**
     * Each case follows the same pattern. If the row already has the target, it returns. If ext is
     * chosen while the input model is 0, it shows a prompt and returns. If the target matches
     * another row's index, it returns. Otherwise it updates, highlights, persists and breaks. Only
     * a break reaches the send-and-refresh code after the switch, so rejected clicks send nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_tv_v1_ad1:
                if (7 != mLVPData.getAd1Config()) {
                    // For example, with ad2Index 7 and ad3Index 4, isCheckEqual(7, 7, 4) is true,
                    // so v1 on row one is refused without any message. Before initView both other
                    // indexes are -1 and equal each other, so every click is refused.
                    if (isCheckEqual(7, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 7;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    // Leaves the switch so that the command is sent and the status refreshed.
                    break;
                }
                // Reached when the row already holds this source; it returns without sending.
                return;
            case R.id.audio_tv_v2_ad1:
                if (6 != mLVPData.getAd1Config()) {
                    if (isCheckEqual(6, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 6;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    break;
                }
                return;
            case R.id.audio_tv_vga_ad1:
                if (5 != mLVPData.getAd1Config()) {
                    if (isCheckEqual(5, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 5;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    break;
                }
                return;
            case R.id.audio_tv_hdmi1_ad1:
                if (4 != mLVPData.getAd1Config()) {
                    if (isCheckEqual(4, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 4;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    break;
                }
                return;
            case R.id.audio_tv_hdmi2_ad1:
                if (3 != mLVPData.getAd1Config()) {
                    if (isCheckEqual(3, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 3;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    break;
                }
                return;
            case R.id.audio_tv_dvi1_ad1:
                if (2 != mLVPData.getAd1Config()) {
                    if (isCheckEqual(2, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 2;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    break;
                }
                return;
            case R.id.audio_tv_dvi2_ad1:
                if (1 != mLVPData.getAd1Config()) {
                    if (isCheckEqual(1, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 1;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    break;
                }
                return;
            case R.id.audio_tv_ext_ad1:
                if (0 != mLVPData.getAd1Config()) {
                    // Only the ext buttons have this check. When the input model is 0, a prompt is
                    // shown and the selection is left as it was.
                    if (mLVPData.getInputModel() == 0) {
                        PromptDialog.showSelectDialog(this, getResources().getString(R.string.msg_control_ext_isnull));
                        return;
                    }

                    if (isCheckEqual(0, ad2Index, ad3Index))
                        return;
                    // 更新状态变量
                    ad1Index = 0;
                    setTvBtn(mAD1TvBtns, ad1Index);
                    setData(0, ad1Index);
                    break;
                }
                return;
            case R.id.audio_tv_v1_ad2:
                if (7 != mLVPData.getAd2Config()) {
                    // Row two passes its target as the middle argument, so row one's and row
                    // three's current indexes are compared against it.
                    if (isCheckEqual(ad1Index, 7, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 7;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_v2_ad2:
                if (6 != mLVPData.getAd2Config()) {
                    if (isCheckEqual(ad1Index, 6, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 6;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_vga_ad2:
                if (5 != mLVPData.getAd2Config()) {
                    if (isCheckEqual(ad1Index, 5, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 5;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_hdmi1_ad2:
                if (4 != mLVPData.getAd2Config()) {
                    if (isCheckEqual(ad1Index, 4, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 4;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_hdmi2_ad2:
                if (3 != mLVPData.getAd2Config()) {
                    if (isCheckEqual(ad1Index, 3, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 3;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_dvi1_ad2:
                if (2 != mLVPData.getAd2Config()) {
                    if (isCheckEqual(ad1Index, 2, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 2;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_dvi2_ad2:
                if (1 != mLVPData.getAd2Config()) {
                    if (isCheckEqual(ad1Index, 1, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 1;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_ext_ad2:
                if (0 != mLVPData.getAd2Config()) {
                    if (mLVPData.getInputModel() == 0) {
                        PromptDialog.showSelectDialog(this, getResources().getString(R.string.msg_control_ext_isnull));
                        return;
                    }
                    if (isCheckEqual(ad1Index, 0, ad3Index))
                        return;
                    // 更新状态变量
                    ad2Index = 0;
                    setTvBtn(mAD2TvBtns, ad2Index);
                    setData(1, ad2Index);
                    break;
                }
                return;
            case R.id.audio_tv_v1_ad3:
                if (7 != mLVPData.getAd3Config()) {
                    if (isCheckEqual(ad1Index, ad2Index, 7))
                        return;
                    // 更新状态变量
                    ad3Index = 7;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
            case R.id.audio_tv_v2_ad3:
                if (6 != mLVPData.getAd3Config()) {
                    if (isCheckEqual(ad1Index, ad2Index, 6))
                        return;
                    // 更新状态变量
                    ad3Index = 6;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
            case R.id.audio_tv_vga_ad3:
                if (5 != mLVPData.getAd3Config()) {
                    if (isCheckEqual(ad1Index, ad2Index, 5))
                        return;
                    // 更新状态变量
                    ad3Index = 5;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
            case R.id.audio_tv_hdmi1_ad3:
                if (4 != mLVPData.getAd3Config()) {
                    if (isCheckEqual(ad1Index, ad2Index, 4))
                        return;
                    // 更新状态变量
                    ad3Index = 4;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
            case R.id.audio_tv_hdmi2_ad3:
                if (3 != mLVPData.getAd3Config()) {
                    if (isCheckEqual(ad1Index, ad2Index, 3))
                        return;
                    // 更新状态变量
                    ad3Index = 3;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
            case R.id.audio_tv_dvi1_ad3:
                if (2 != mLVPData.getAd3Config()) {
                    if (isCheckEqual(ad1Index, ad2Index, 2))
                        return;
                    // 更新状态变量
                    ad3Index = 2;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
            case R.id.audio_tv_dvi2_ad3:
                if (1 != mLVPData.getAd3Config()) {
                    if (isCheckEqual(ad1Index, ad2Index, 1))
                        return;
                    // 更新状态变量
                    ad3Index = 1;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
            case R.id.audio_tv_ext_ad3:
                if (0 != mLVPData.getAd3Config()) {
                    if (mLVPData.getInputModel() == 0) {
                        PromptDialog.showSelectDialog(this, getResources().getString(R.string.msg_control_ext_isnull));
                        return;
                    }
                    if (isCheckEqual(ad1Index, ad2Index, 0))
                        return;
                    // 更新状态变量
                    ad3Index = 0;
                    setTvBtn(mAD3TvBtns, ad3Index);
                    setData(2, ad3Index);
                    break;
                }
                return;
        }

        // Also runs for a click whose id matches no case, since only the cases end in return.
        sendAudioCommand(); // 调用发送类函数
        // 如果支持UDP则0.5秒后开始轮询状态，否则0.1秒后查询一次状态
        if (TCPData.isUseUDP) {
            // Clearing the flag lets handleOtherMessage keep polling every second, starting with
            // the tick posted 500 ms from now, until another part of the program sets the flag
            // again.
            TCPData.isgetData = false;
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = 2;// 状态轮询
                    MyApplication.getInstance().pushHandler.sendMessage(msg);
                }
            }, 500);
        } else {// 根据TCP数据更新界面
            // Without UDP, a single status request is sent after 100 ms, and its 0x00 reply
            // redraws the buttons through initView.
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TCPData.getDeviceStatus(0, 0);
                }
            }, 100);
        }

    }


    // 判断三个值中是否有任意两个相等
    private boolean isCheckEqual(int dat1, int dat2, int dat3) {
        // Any pair counts, including two values that are both -1; for example isCheckEqual(7, -1,
        // -1) is true because the last two match.
        if (dat1 == dat2 || dat1 == dat3 || dat2 == dat3) {
            return true;
        }
        return false;
    }


}
