/*
 * Sends a system-initialise command to the device, then keeps a prompt on screen until a status
 * reply with command 0x00 closes it. Over UDP, a what-2 message repeats every second and
 * re-requests status until handleOtherMessage sets TCPData.isgetData. Over TCP, a single status
 * request is posted 100 ms later. The shared pushHandler is replaced in onCreate so that the
 * replies and loop messages reach this screen.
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

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class ResetActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener {
    private LVPData mLVPData;
    private String TAG = ResetActivity.class.getSimpleName();
    private int item = -1;

    /**
     * A what 0 message is a received frame, what 1 reports a read failure to TCPData, and what 2
     * is one tick of the UDP polling loop.
     */
    protected void handleOtherMessage(int what, Object obj) {
        byte[] bytes = (byte[]) obj;
        switch (what) {
            case 0:
                switch (TCPData.COMMAND) {
                    case 0x00:
                        // Setting the flag stops the what-2 loop at its next tick, and closing the
                        // dialog ends the wait started in onXutilsClick.
                        TCPData.isgetData = true;
                        PromptDialog.closeDialog();
                        Log.i("info", "关闭Dialog");
                        break;
                }
                break;
            case 1:
                TCPData.readFailure();
                break;

            case 2:
                // Each tick sends a status request and schedules the next tick one second later,
                // so requests repeat about once a second until a reply sets isgetData.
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
        CommonHeadView mCommonHeadView = new CommonHeadView(this, 1,R.string.control_next_activity_title);
        View mainView = mCommonHeadView.setContentView(true,R.layout.activity_reset);
        setContentView(mainView);
        mCommonHeadView.setOnClickLeftListener(this);
        x.view().inject(this);
        mLVPData = MyDpManager.query();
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
    public void onClickLeft() {
        finish();
    }

    @Event({R.id.reset_setting})
    private void onXutilsClick(View v){
        switch (v.getId()) {
            case R.id.reset_setting:
                sendResetCommand();
                break;
        }

        // The prompt is shown after the reset command has been sent, or after the send was skipped
        // for lack of a connection.
        PromptDialog.showPromptDialog(ResetActivity.this,ResetActivity.this.getResources().getString(R.string.reset_setting));
        PromptDialog.setCancelable(false,true);
        if (TCPData.isUseUDP) {
            // Cleared before the first tick is posted. A true value left over from an earlier
            // reply would make the first tick skip polling, and the dialog would stay open.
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
            // The status request is posted 100 ms after the reset command instead of being sent at
            // once; its 0x00 reply closes the dialog.
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TCPData.getDeviceStatus(0x00,0x00);

                }
            },100);
        }
    }

    /**
     * When TCPData reports no connection nothing is sent, yet the prompt and the status wait still
     * start.
     */
    private void sendResetCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.SystemInit());
        }
    }
}
