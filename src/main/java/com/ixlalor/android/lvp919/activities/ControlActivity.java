/*
 * Drives a signal-control screen that talks to a video device over a shared TCP client: taps pick
 * a main, Take or PIP input source, a PIP on/off state or one of four PIP layouts, and each action
 * runs in two stages. A tap records the wanted index and an action name in commandStr, then sends
 * a status query. The reply comes back as message 0 on the application-wide pushHandler, and
 * handleOtherMessage dispatches on commandStr to a set* method. That method checks the device
 * state, sends the real command, repaints the buttons, persists LVPData through MyDpManager and
 * shows a blocking prompt. It then sets commandStr to "CloseDialog" and schedules another query
 * whose reply closes the prompt, so the order of commandStr updates and queries must be kept.
 */
package com.ixlalor.android.lvp919.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixlalor.android.lvp919.views.pull.PullToRefreshLayout;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 信号控制
 */
public class ControlActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener, View.OnClickListener {
    /**
     * These views are filled by x.view().inject in onCreate after the content view is set, so they
     * are null before that call and nothing may touch them earlier.
     */
    @ViewInject(R.id.control_tv_hdmi_1)
    private TextView hdmi_1_TvBtn;
    @ViewInject(R.id.control_tv_hdmi_2)
    private TextView hdmi_2_TvBtn;
    @ViewInject(R.id.control_tv_dvi_1)
    private TextView dvi_1_TvBtn;
    @ViewInject(R.id.control_tv_dvi_2)
    private TextView dvi_2_TvBtn;
    @ViewInject(R.id.control_tv_vga)
    private TextView vgaTvBtn;
    @ViewInject(R.id.control_tv_v2)
    private TextView v2TvBtn;
    @ViewInject(R.id.control_tv_v1)
    private TextView v1TvBtn;
    @ViewInject(R.id.control_tv_ext)
    private TextView extTvBtn;

    @ViewInject(R.id.control_tv_auto)
    private TextView autoTvBtn;
    @ViewInject(R.id.control_tv_take)
    private TextView takeTvBtn;

    @ViewInject(R.id.control_switch_model_rl)
    private RelativeLayout control_switch_model_rl;
    @ViewInject(R.id.control_switch_model_tv)
    private TextView control_switch_model_tv;
    @ViewInject(R.id.control_switch_time_rl)
    private RelativeLayout control_switch_time_rl;
    @ViewInject(R.id.control_switch_time_tv)
    private TextView control_switch_time_tv;
    @ViewInject(R.id.control_pip_pbp_tvbtn)
    private TextView control_pip_pbp_tvbtn;
    @ViewInject(R.id.control_pip_pbp_rl)
    private RelativeLayout control_pip_pbp_rl;

    @ViewInject(R.id.control_pip_pbp_ll)
    private LinearLayout control_pip_pbp_ll;
    @ViewInject(R.id.control_main)
    private TextView control_main;
    @ViewInject(R.id.control_both)
    private TextView control_both;

    @ViewInject(R.id.control_pip_pbp_m1_tvbtn)
    private TextView control_pip_pbp_m1_tvbtn;
    @ViewInject(R.id.control_pip_pbp_m2_tvbtn)
    private TextView control_pip_pbp_m2_tvbtn;
    @ViewInject(R.id.control_pip_pbp_m3_tvbtn)
    private TextView control_pip_pbp_m3_tvbtn;
    @ViewInject(R.id.control_pip_pbp_m4_tvbtn)
    private TextView control_pip_pbp_m4_tvbtn;

    @ViewInject(R.id.control_input_model_tv)
    private TextView control_input_model_tv;

    @ViewInject(R.id.control_pre_pip_text)
    private TextView control_pre_pip_text;

    @ViewInject(R.id.control_input_model_rl)
    private RelativeLayout control_input_model_rl;

    @ViewInject(R.id.control_pip_input_setting_rl)
    private RelativeLayout control_pip_input_setting_rl;

    private String TAG = ControlActivity.class.getSimpleName();
    /*当前信号源的索引值*/
    private int signalIndex = -1;
    /*当前切换信息源后，要插入的信号源的索引值*/
    private int takeSignalIndex = -1;
    /**
     * pipSignalIndex, like signalIndex and takeSignalIndex above, holds a button position 0..7 as
     * laid out in mSignalTvBtns by init; -1 means nothing has been chosen yet, and signalIndex and
     * takeSignalIndex are overwritten from stored data each time initView runs.
     */
    private int pipSignalIndex = -1;
    /*当前信号源的TvBtn*/
    private TextView[] mSignalTvBtns = new TextView[8];

    /*PIP或PBP模式*/
    private int pipIndex = -1;
    /**
     * Positions 0..3 match the M1..M4 buttons and the value pipIndex sends to the device, so
     * pipIndex doubles as an index into this array.
     */
    private TextView[] mPipTvBtns = new TextView[4];

    /**
     * Local copy of the device state. It is loaded from MyDpManager in onCreate and
     * onActivityResult, replaced by each parsed status reply, and written back after every local
     * change so other screens read the same values.
     */
    private LVPData mLVPData;

    /**
     * Names the action that the next status reply should complete: "signal", "auto", "take",
     * "pip_pbp", "pip_pbp_model", "command_refresh", "initView" or "CloseDialog". It stays set
     * until a later tap or set* method overwrites it, so every query must be preceded by the
     * matching assignment.
     */
    private String commandStr = "command";
    /**
     * These three label arrays are filled from resources in initView, and setPipPbp and
     * onActivityResult index into them, so they stay null until the first status reply has been
     * handled.
     */
    private String[] inputModel;
    private String[] switch_mode;
    private String[] witch_time;
    /**
     * Cached index into witch_time, taken from stored data in initView and onActivityResult and
     * reused by setPipPbp to restore the label when PIP is turned off.
     */
    private int switchTime;
    private int mSwitchEffect;

    //Views被更新，(下拉刷新)
    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // A pull-down refresh only re-reads the device state: the reply reloads, persists and
            // redraws the screen but opens or closes no prompt dialog.
            commandStr = "command_refresh";
            getDeviceStatus(0);
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The spinner is finished after a fixed 1500 ms whether or not the status
                    // reply has arrived by then.
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 1500);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Nothing is loaded here; the load-more spinner is simply dismissed after 1500
                    // ms.
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 1500);
        }
    };

    /*处理信息*/
    protected void handleOtherMessage(int xh, Object obj) {
        //handler的xh = 0 时，处理自定义的消息，;xh = 1 时，连接失败 ;xh = 2、3 时，重新获取数据
        byte[] recvData = (byte[]) obj;
        // xh is the message's what value. obj is cast to byte[] up front, which also passes for
        // the retry messages of cases 2 and 3 because they carry no obj and a null cast succeeds.
        // The bytes are only read in case 0.
        switch (xh) {
            case 0:
                //处理自定义消息
                switch (TCPData.COMMAND) {
                    // Only replies to command 0 are handled; TCPData.COMMAND is set by
                    // getDeviceStatus just before each query, and any other value falls through
                    // with no effect.
                    case 0:
                        // A zero in byte 4 of the reply makes the action stop with a busy dialog,
                        // and commandStr is left unchanged. The reply must hold at least five
                        // bytes, or this read throws.
                        if (recvData[4] == 0) {
                            PromptDialog.showSelectDialog(this, getResources().getString(R.string.msg_busy));
                            return;
                        }

                        // Dispatch on the pending action. The five set* handlers run only now,
                        // after the device has answered, so they check the state that was current
                        // at the time of the reply.
                        if (TextUtils.equals(commandStr, "signal")) {
                            setSignal();
                        }else if(TextUtils.equals(commandStr, "auto")) {
                            setAuto();
                        }else if(TextUtils.equals(commandStr, "take")) {
                            setTake();
                        }else if(TextUtils.equals(commandStr, "pip_pbp")) {
                            setPipPbp();
                        }else if(TextUtils.equals(commandStr, "pip_pbp_model")) {
                            setPipPbpModel();
                        } else if (TextUtils.equals(commandStr, "command_refresh")) {
                            // Refresh and initial load both parse the reply into a new LVPData,
                            // persist it and redraw. Only the "initView" path also closes a
                            // dialog, which is the one onActivityResult opens before asking for a
                            // reload.
                            mLVPData = TCPData.saveCommandData00(recvData);
                            MyDpManager.insert(mLVPData);
                            initView();
                        } else if (TextUtils.equals(commandStr, "initView")) {
                            mLVPData = TCPData.saveCommandData00(recvData);
                            MyDpManager.insert(mLVPData);
                            initView();
                            PromptDialog.closeDialog();
                            Log.i("info2","关闭Dialog");
                        }else if(TextUtils.equals(commandStr, "CloseDialog")){
                            // This reply is the follow-up query scheduled by a set* method.
                            // Setting isgetData true stops the UDP retry loop in cases 2 and 3,
                            // and closing the dialog releases the screen.
                            TCPData.isgetData =true;
                            PromptDialog.closeDialog();
                            Log.i("info1","关闭Dialog");
                        }

                        break;

                }
                break;
            // What 1 signals a failed connection or read, and the recovery is left to
            // TCPData.readFailure.
            case 1:
                TCPData.readFailure();
                break;
            // UDP retry loop: while no reply has set isgetData, the status request is sent again
            // and the same message is reposted every 500 ms. Its only exit is a "CloseDialog"
            // reply setting the flag, or the flag being set elsewhere.
            case 2:
                if (!TCPData.isgetData) {
                    //接收数据失败，再次尝试
                    TCPData.getDeviceStatus(0, 0);

                    MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //发送消息通知
                            Message message = Message.obtain();
                            message.what = 2;
                            MyApplication.getInstance().pushHandler.sendMessage(message);
                        }
                    }, 500);
                }
                break;
            // Same retry loop as case 2 with a 100 ms period; the runnable reposts what 3, so each
            // round keeps the faster rate.
            case 3:
                if (!TCPData.isgetData) {
                    //接收数据失败，再次尝试
                    TCPData.getDeviceStatus(0, 0);

                    MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //发送消息通知
                            Message message = Message.obtain();
                            message.what = 3;
                            MyApplication.getInstance().pushHandler.sendMessage(message);
                        }
                    }, 100);
                }
                break;
        }
    }

    /**
     * Runs when the reply to a "signal" query arrives and picks one of three paths. In normal mode
     * the main source changes, with PIP on the PIP source changes, and in Take mode the preview
     * source changes. Each path can refuse the choice with a dialog or return silently, and only a
     * path that gets past its checks sends a command and repaints.
     */
    private void setSignal() {
        // Normal mode means switch mode 0 and PIP off. The ext button, position 0, is refused
        // while input model is 0.
        if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
            if (mLVPData.getInputModel() == 0 && signalIndex == 0) {
                PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_ext_isnull));

                return;
            }
            //normal
            sendSignalCommand();
            setSignalTvBtn(signalIndex);
            setSignalData(signalIndex);


        } else if (mLVPData.getPipSwitch() == 1) {
            //PIP模式下
            if (mLVPData.getInputModel() == 0 && pipSignalIndex == 0) {
                PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_ext_isnull));
                return;
            }
            // With PIP on, the allowed PIP source depends on the current main source. Positions
            // 1..4 exclude each other and 6 and 7 exclude each other, while 0 and 5 place no
            // limit. For example, with main 2 and a PIP choice of 4, the dialog is shown and
            // nothing is sent; a PIP choice of 5 passes.
            if (mLVPData.getSingal() == 0) {
                //无限制

            } else if (mLVPData.getSingal() == 1) {
                if (pipSignalIndex == 4 || pipSignalIndex == 2 || pipSignalIndex == 3) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 2) {
                if (pipSignalIndex == 1 || pipSignalIndex == 4 || pipSignalIndex == 3) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 3) {
                if (pipSignalIndex == 1 || pipSignalIndex == 2 || pipSignalIndex == 4) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 4) {
                if (pipSignalIndex == 1 || pipSignalIndex == 2 || pipSignalIndex == 3) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 5) {
                //无限制

            } else if (mLVPData.getSingal() == 6) {
                if (pipSignalIndex == 7) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 7) {
                if (pipSignalIndex == 6) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            }
            // The -1 call first resets every button and repaints the main source with its own
            // background. The second call then marks the PIP source, which must come after the
            // reset because it leaves the main button untouched.
            sendPipSignalCommand();
            setTakeOrPipSignalTvBtn(-1);
            setTakeOrPipSignalTvBtn(pipSignalIndex);
            setPipSignalData(pipSignalIndex);
        } else if (mLVPData.getSwitchMode() == 1) {
            // Take mode applies the same exclusion rules as PIP. In addition, picking the source
            // that is already main returns silently with no dialog, e.g. main 6 and take choice 6.
            if (mLVPData.getInputModel() == 0 && takeSignalIndex == 0) {
                PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_ext_isnull));
                return;
            }
            if (mLVPData.getSingal() == 0) {
                if (takeSignalIndex == 0) {
                    return;
                }
            } else if (mLVPData.getSingal() == 1) {
                if (takeSignalIndex == 1) {
                    return;
                }
                if (takeSignalIndex == 4 || takeSignalIndex == 2 || takeSignalIndex == 3) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 2) {
                if (takeSignalIndex == 2) {
                    return;
                }
                if (takeSignalIndex == 1 || takeSignalIndex == 4 || takeSignalIndex == 3) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 3) {
                if (takeSignalIndex == 3) {
                    return;
                }
                if (takeSignalIndex == 1 || takeSignalIndex == 2 || takeSignalIndex == 4) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 4) {
                if (takeSignalIndex == 4) {
                    return;
                }
                if (takeSignalIndex == 1 || takeSignalIndex == 2 || takeSignalIndex == 3) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 5) {
                if (takeSignalIndex == 5) {
                    return;
                }
            } else if (mLVPData.getSingal() == 6) {
                if (takeSignalIndex == 6) {
                    return;
                }if (takeSignalIndex == 7) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            } else if (mLVPData.getSingal() == 7) {
                if (takeSignalIndex == 7) {
                    return;
                }if (takeSignalIndex == 6) {
                    PromptDialog.showSelectDialog(ControlActivity.this,
                            getResources().getString(R.string.control_takesignal_choice));
                    return;
                }
            }

            // The same reset-then-mark order as the PIP path, and only after the checks passed, so
            // a refused choice leaves the screen and stored data unchanged.
            sendTakeSignalCommand();
            setTakeOrPipSignalTvBtn(-1);
            setTakeOrPipSignalTvBtn(takeSignalIndex);
            setTakeSignalData(takeSignalIndex);
        }
        // Every path that got this far shows a non-cancelable prompt and hands the next reply to
        // the "CloseDialog" branch. A path that returned early never reaches here, so no prompt
        // stays open for a refused choice.
        PromptDialog.showPromptDialog(this, getResources().getString(R.string.control_signal_choice));
        PromptDialog.setCancelable(false, true);
        commandStr = "CloseDialog";
        // With UDP, isgetData is cleared and the message-2 loop starts 500 ms later, re-querying
        // until a reply arrives. Over TCP, a single status query is sent after 200 ms and its
        // reply closes the prompt.
        if (TCPData.isUseUDP) {
            TCPData.isgetData = false;
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //发送消息通知
                    Message message = Message.obtain();
                    message.what = 2;
                    MyApplication.getInstance().pushHandler.sendMessage(message);
                }
            }, 500);
        }else {
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TCPData.getDeviceStatus(0, 0);
                }
            }, 200);
        }

    }

    /**
     * Called with the reply to an "auto" query. It first makes the Auto button clickable again,
     * because onClick disabled it. The VGA correction command is sent only when the main source is
     * 5; any other source shows an explanatory dialog instead.
     */
    private void setAuto() {
        autoTvBtn.setClickable(true);
        if (mLVPData.getSingal() != 5) {

            PromptDialog.showSelectDialog(ControlActivity.this,getResources().getString(R.string.msg_control_auto));
        } else {
            sendVgaAutoCommand();
            PromptDialog.showPromptDialog(this, getResources().getString(R.string.msg_control_toast_auto));
            PromptDialog.setCancelable(false, true);
            commandStr = "CloseDialog";
            if (TCPData.isUseUDP) {
                TCPData.isgetData = false;
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发送消息通知
                        Message message = Message.obtain();
                        message.what = 2;
                        MyApplication.getInstance().pushHandler.sendMessage(message);
                    }
                }, 500);
            }else {
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TCPData.getDeviceStatus(0, 0);
                    }
                }, 200);
            }
        }
    }

    /**
     * 切换模式
     */
    private void setTake() {
        // Re-enables the Take button that onClick disabled for two seconds, and refuses the action
        // while PIP is on.
        takeTvBtn.setClickable(true);
        if (mLVPData.getPipSwitch() == 1) {
            PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_pip_isopen));
        } else {
            sendTakeCommand();
            // Take swaps the main and Take sources locally. For example, main 4 and take 2 become
            // main 2 and take 4, matching the device after the take command.
            signalIndex = mLVPData.getTake_singal();
            takeSignalIndex = mLVPData.getSingal();
            setSignalTvBtn(signalIndex);
            // setSignalData must run before setTakeOrPipSignalTvBtn, because that method compares
            // against mLVPData.getSingal(). With the new main stored first, the Take marking is
            // drawn against the swapped main and not the old one.
            setSignalData(signalIndex);
            setTakeOrPipSignalTvBtn(takeSignalIndex);
            setTakeSignalData(takeSignalIndex);

            PromptDialog.showPromptDialog(this, getResources().getString(R.string.control_signal_choice));
            PromptDialog.setCancelable(false, true);
            commandStr = "CloseDialog";
            if (TCPData.isUseUDP) {
                TCPData.isgetData =false;
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发送消息通知
                        Message message = Message.obtain();
                        message.what = 2;
                        MyApplication.getInstance().pushHandler.sendMessage(message);
                    }
                }, 500);
            }else {
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TCPData.getDeviceStatus(0, 0);
                    }
                }, 200);
            }
        }
    }

    /**
     * PIP或PBP模式
     */
    private void setPipPbp() {
        // Toggles PIP locally from the last stored state. Turning it on marks the stored PIP input
        // and layout buttons. Turning it off restores the switch-time label and, in Take mode,
        // re-marks the Take source, while in normal mode it just clears the marking.
        if (mLVPData.getPipSwitch() == 0) {
            mLVPData.setPipSwitch(1);
            setTakeOrPipSignalTvBtn(-1);
            setTakeOrPipSignalTvBtn(mLVPData.getPipImage2InputSource());
            setPipTvBtn(mLVPData.getPipMode());
        } else if (mLVPData.getPipSwitch() == 1) {
            mLVPData.setPipSwitch(0);
            // The range check keeps the label lookup inside the four switch-time entries; an
            // out-of-range stored value leaves the label as it was.
            if (switchTime >= 0 && switchTime < 4) {
                control_switch_time_tv.setText(witch_time[switchTime] + getResources().getString(R.string.control_tv_right));
            }
            if (mLVPData.getSwitchMode() == 0) {
                setTakeOrPipSignalTvBtn(-1);
            } else if (mLVPData.getSwitchMode() == 1) {
                setTakeOrPipSignalTvBtn(-1);
                setTakeOrPipSignalTvBtn(mLVPData.getTake_singal());
            }
        }

        // The new state is persisted first. The switch command goes out 200 ms later and reads the
        // PIP flag from mLVPData at that moment, so it carries the toggled value.
        MyDpManager.insert(mLVPData);
        MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendPipCommand();
            }
        }, 200);

        setSwitchTvBtn(control_pip_pbp_tvbtn, mLVPData.getPipSwitch() == 1);
        setAutoOrTakeTvBtn();
        control_pip_pbp_tvbtn.setClickable(true);
        commandStr = "CloseDialog";
        // onClick already showed the processing prompt before the query; here only the closing
        // reply is arranged. Over TCP the status query is sent immediately, ahead of the delayed
        // switch command.
        if (TCPData.isUseUDP) {
            TCPData.isgetData = false;
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //发送消息通知
                    Message message = Message.obtain();
                    message.what = 2;
                    MyApplication.getInstance().pushHandler.sendMessage(message);
                }
            }, 500);
        }else {
            TCPData.getDeviceStatus(0, 0);
        }
    }

    /**
     * PIP的四模式M1~M4设置
     */
    private void setPipPbpModel() {
        // Sends pipIndex as chosen in onClick, marks that layout button and persists it as the PIP
        // mode. The prompt is then closed by the follow-up reply, in the same way as in setSignal.
        sendPipModelCommand();
        setPipTvBtn(pipIndex);
        setPipData(pipIndex);
        PromptDialog.showPromptDialog(this, getResources().getString(R.string.control_pip_processing));
        PromptDialog.setCancelable(false, true);
        commandStr = "CloseDialog";
        if (TCPData.isUseUDP) {
            TCPData.isgetData = false;
            MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //发送消息通知
                    Message message = Message.obtain();
                    message.what = 2;
                    MyApplication.getInstance().pushHandler.sendMessage(message);
                }
            }, 500);
        }else {
            TCPData.getDeviceStatus(0, 0);
        }
    }


    @Override
    protected void onResume() {
        // pushHandler is one shared slot on the application object, and messages go to whichever
        // handler was assigned last. Reassigning it here sends replies back to this screen each
        // time it returns to the foreground.
        super.onResume();
        //重新接管消息处理
        MyApplication.getInstance().pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The check returns early without dispatching when the thread running the handler
                // has been interrupted.
                if (Thread.currentThread().isInterrupted()) return;
                handleOtherMessage(msg.what, msg.obj);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature, just above, must run before setContentView, as Android rejects
        // window features once content is set. The header view wraps the layout so the header's
        // left button can close the screen.
        CommonHeadView mCommonHeadView = new CommonHeadView(this,
                1, R.string.control_title_tv);
        View view = mCommonHeadView.setContentView(true, R.layout.activity_control);
        setContentView(view);
        mCommonHeadView.setOnClickLeftListener(this);
        // Injection must follow setContentView so the annotated views can be found in the
        // installed layout.
        x.view().inject(this);
        // Stored state is loaded before any handler or click can run, because the click paths read
        // mLVPData before the first reply replaces it.
        mLVPData = MyDpManager.query();

        MyApplication.getInstance().pushHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (Thread.currentThread().isInterrupted()) return;
                handleOtherMessage(msg.what, msg.obj);
            }
        };
        // init fills the button arrays before the first query, because the reply leads to
        // initView, which indexes into them. commandStr is set to "initView" just before the query
        // so that reply redraws the screen.
        init();
        commandStr = "initView";
        getDeviceStatus(0);
        setOnClick();

    }

    /**
     * All taps go through onClick, which only queries the device; the real work happens when the
     * reply reaches handleOtherMessage.
     */
    private void setOnClick() {
        hdmi_1_TvBtn.setOnClickListener(this);
        hdmi_2_TvBtn.setOnClickListener(this);
        dvi_1_TvBtn.setOnClickListener(this);
        dvi_2_TvBtn.setOnClickListener(this);
        vgaTvBtn.setOnClickListener(this);
        v2TvBtn.setOnClickListener(this);
        v1TvBtn.setOnClickListener(this);
        extTvBtn.setOnClickListener(this);

        autoTvBtn.setOnClickListener(this);
        takeTvBtn.setOnClickListener(this);
        control_switch_model_rl.setOnClickListener(this);
        control_switch_time_rl.setOnClickListener(this);
        control_pip_pbp_tvbtn.setOnClickListener(this);
        control_pip_pbp_m1_tvbtn.setOnClickListener(this);
        control_pip_pbp_m2_tvbtn.setOnClickListener(this);
        control_pip_pbp_m3_tvbtn.setOnClickListener(this);
        control_pip_pbp_m4_tvbtn.setOnClickListener(this);
        control_pip_input_setting_rl.setOnClickListener(this);

    }

    /**
     * The signal array is ordered by source position: 0 ext, 1 DVI 2, 2 DVI 1, 3 HDMI 2, 4 HDMI 1,
     * 5 VGA, 6 V2, 7 V1. The click handlers assign the same numbers, so a stored source value can
     * be used directly as an index.
     */
    private void init() {
        PullToRefreshLayout ptrl = (PullToRefreshLayout) findViewById(R.id.control_refresh_view);
        ptrl.setOnRefreshListener(mOnRefreshListener);
        mSignalTvBtns[0] = extTvBtn;
        mSignalTvBtns[1] = dvi_2_TvBtn;
        mSignalTvBtns[2] = dvi_1_TvBtn;
        mSignalTvBtns[3] = hdmi_2_TvBtn;
        mSignalTvBtns[4] = hdmi_1_TvBtn;
        mSignalTvBtns[5] = vgaTvBtn;
        mSignalTvBtns[6] = v2TvBtn;
        mSignalTvBtns[7] = v1TvBtn;

        mPipTvBtns[0] = control_pip_pbp_m1_tvbtn;
        mPipTvBtns[1] = control_pip_pbp_m2_tvbtn;
        mPipTvBtns[2] = control_pip_pbp_m3_tvbtn;
        mPipTvBtns[3] = control_pip_pbp_m4_tvbtn;

    }

    /**
     * Redraws the whole screen from mLVPData after a status reply and resets signalIndex and
     * takeSignalIndex to the stored values, dropping any choice that was not carried out.
     */
    private void initView() {
        //Auto或Take
        setAutoOrTakeTvBtn();
        //1.当前信号源
        signalIndex = mLVPData.getSingal();
        takeSignalIndex = mLVPData.getTake_singal();
        // The main source is always marked. The Take mark is drawn only in switch mode 1 and the
        // PIP mark only with PIP on; if both hold, the PIP mark is drawn last.
        setSignalTvBtn(signalIndex);
        //当处于AutoTake模式时
        if (mLVPData.getSwitchMode() == 1) {
            setTakeOrPipSignalTvBtn(takeSignalIndex);
        }
        //当处于PIP模式时
        if (mLVPData.getPipSwitch() == 1) {
            setTakeOrPipSignalTvBtn(mLVPData.getPipImage2InputSource());
        }
        //2.输入源模式
        inputModel = getResources().getStringArray(R.array.input_model);
        // Input model and switch mode are shown only for stored values 0 or 1; other values leave
        // the previous text.
        if (mLVPData.getInputModel() >= 0 && mLVPData.getInputModel() < 2) {
            control_input_model_tv.setText(inputModel[mLVPData.getInputModel()]);
        }
        //3.切换模式
        switch_mode = getResources().getStringArray(R.array.switch_mode);
        if (mLVPData.getSwitchMode() >= 0 && mLVPData.getSwitchMode() < 2) {

            control_switch_model_tv.setText(switch_mode[mLVPData.getSwitchMode()] + getResources().getString(R.string.control_tv_right));
        }
        //4.切换时间
        switchTime = mLVPData.getSwitchTime();
        witch_time = getResources().getStringArray(R.array.switch_time);

        // switchTime is used as an array index without a range check here, so the stored value
        // must lie within the switch_time array.
        control_switch_time_tv.setText(witch_time[switchTime] + getResources().getString(R.string.control_tv_right));
        //5.PIP设置
        if (TCPData.isConnect()) {
            // Without a connection, the PIP toggle is drawn closed whatever the stored flag says.
            setSwitchTvBtn(control_pip_pbp_tvbtn, mLVPData.getPipSwitch() == 1);
        } else {
            setSwitchTvBtn(control_pip_pbp_tvbtn, false);
        }

        //6.Pic-by-Pic Mode：pip模式
        pipIndex = mLVPData.getPipMode();
        // The stored PIP mode, 0..3, becomes pipIndex, so that a tap on the already-active layout
        // is ignored by onClick.
        setPipTvBtn(pipIndex);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    /**
     * A second click path, registered through xUtils on the views named in the annotation. For
     * signal buttons it calls setSignal at once without waiting for a status reply, and for Auto
     * and the PIP toggle it only records commandStr.
     */
    @Event(value = {R.id.control_tv_hdmi_1, R.id.control_tv_hdmi_2, R.id.control_tv_dvi_1, R.id.control_tv_dvi_2,
            R.id.control_tv_vga, R.id.control_tv_v2, R.id.control_tv_v1, R.id.control_tv_ext,
            R.id.control_tv_auto, R.id.control_tv_take, R.id.control_switch_model_rl,
            R.id.control_switch_time_rl, R.id.control_pip_pbp_tvbtn, R.id.control_pip_pbp_rl,
            R.id.control_pip_pbp_ll, R.id.control_main, R.id.control_both, R.id.control_pip_pbp_m1_tvbtn,
            R.id.control_pip_pbp_m2_tvbtn, R.id.control_pip_pbp_m3_tvbtn, R.id.control_pip_pbp_m4_tvbtn,
            R.id.control_pre_pip_text, R.id.control_input_model_rl, R.id.control_pip_input_setting_rl})
    private void onXutilsClick(View v) {
        switch (v.getId()) {
            case R.id.control_tv_vga:
                // Here only the switch mode decides: mode 0 writes signalIndex and any other mode
                // writes takeSignalIndex. Tapping the source that is already chosen returns before
                // commandStr changes.
                if (mLVPData.getSwitchMode() == 0) {
                    if (signalIndex == 5) {
                        return;
                    }
                    signalIndex = 5;
                } else {
                    if (takeSignalIndex == 5) {
                        return;
                    }
                    takeSignalIndex = 5;
                }
                commandStr = "signal";
                setSignal();
                break;
            case R.id.control_tv_hdmi_1:
                if (mLVPData.getSwitchMode() == 0) {
                    if (signalIndex == 4) {
                        return;
                    }
                    signalIndex = 4;
                } else {
                    if (takeSignalIndex == 4) {
                        return;
                    }
                    takeSignalIndex = 4;
                }
                commandStr = "signal";
                setSignal();
                break;
            case R.id.control_tv_dvi_1:
                if (mLVPData.getSwitchMode() == 0) {
                    if (signalIndex == 2) {
                        return;
                    }
                    signalIndex = 2;
                } else {
                    if (takeSignalIndex == 2) {
                        return;
                    }
                    takeSignalIndex = 2;
                }
                commandStr = "signal";
                setSignal();
                break;
            case R.id.control_tv_hdmi_2:
                if (mLVPData.getSwitchMode() == 0) {
                    if (signalIndex == 3) {
                        return;
                    }
                    signalIndex = 3;
                } else {
                    if (takeSignalIndex == 3) {
                        return;
                    }
                    takeSignalIndex = 3;
                }
                commandStr = "signal";
                setSignal();
                break;
            case R.id.control_tv_dvi_2:
                if (mLVPData.getSwitchMode() == 0) {
                    if (signalIndex == 1) {
                        return;
                    }
                    signalIndex = 1;
                } else {
                    if (takeSignalIndex == 1) {
                        return;
                    }
                    takeSignalIndex = 1;
                }
                commandStr = "signal";
                setSignal();
                break;
            case R.id.control_tv_ext:
                if (mLVPData.getSwitchMode() == 0) {
                    if (signalIndex == 0) {
                        return;
                    }
                    signalIndex = 0;
                } else {
                    if (takeSignalIndex == 0) {
                        return;
                    }
                    takeSignalIndex = 0;
                }

                commandStr = "signal";
                setSignal();
                break;
            // Only the pending action is recorded; the query that completes it is sent from
            // onClick.
            case R.id.control_tv_auto:
                commandStr = "auto";
                break;
            // The switch-mode row is refused when PIP, text or mosaic is on, or the main source is
            // 8; otherwise nothing further happens on this path.
            case R.id.control_switch_model_rl:
                if (mLVPData.getPipSwitch() == 1 || mLVPData.getTextSwitch() == 1
                        || mLVPData.getMosaicSwitch() == 1 || mLVPData.getSingal() == 8) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_set_switch_model));
                    return;
                }
                break;
            case R.id.control_switch_time_rl:
                if (mLVPData.getPipSwitch() == 1) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_pip_isopen));
                    return;
                }
                if (mLVPData.getTextSwitch() == 1) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_text_isopen));
                    return;
                }
                break;
            case R.id.control_pip_pbp_tvbtn:
                commandStr = "pip_pbp";
                break;
            default:
                break;
        }
        // Logged only for paths that reach the end of the switch; the early returns skip it.
        Log.e(TAG, "commandStr = " + commandStr + "，arg0=" + v.getId());
    }

    /**
     * These small setters change one field of mLVPData and then write the whole record through
     * MyDpManager.insert, so the stored copy always matches the in-memory one.
     */
    private void setPipData(int pipMode) {
        mLVPData.setPipMode(pipMode);
        MyDpManager.insert(mLVPData);
    }

    private void setPipOrMainData(int type) {
        mLVPData.setPipOrMain(type);
        MyDpManager.insert(mLVPData);
    }

    private void setSignalData(int signal) {
        mLVPData.setSingal(signal);
        MyDpManager.insert(mLVPData);
    }

    private void setTakeSignalData(int signal) {
        mLVPData.setTake_singal(signal);
        MyDpManager.insert(mLVPData);
    }

    private void setPipSignalData(int signal) {
        mLVPData.setPipImage2InputSource(signal);
        MyDpManager.insert(mLVPData);
    }

    /**
     * Marks exactly one button as main and resets the rest. An index outside 0..7, such as -1,
     * leaves every button normal.
     */
    private void setSignalTvBtn(int index) {
        for (int i = 0; i < mSignalTvBtns.length; i++) {
            if (i == index) {
                mSignalTvBtns[i].setBackgroundResource(R.drawable.control_bg_signal_main);
            } else {
                mSignalTvBtns[i].setBackgroundResource(R.drawable.control_bg_normal);
            }
        }

    }


    private void setV2AndYpbprTvBtn() {
        if (mLVPData.getV2_ypbpr() == 0) {
            mSignalTvBtns[1].setVisibility(View.VISIBLE);
        } else if (mLVPData.getV2_ypbpr() == 1) {
        }
    }

    /**
     * Auto is shown in normal mode, Take in switch mode 1 with PIP off, and neither while PIP is
     * on. Any other combination leaves the visibility unchanged.
     */
    private void setAutoOrTakeTvBtn() {
        if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
            autoTvBtn.setVisibility(View.VISIBLE);
            takeTvBtn.setVisibility(View.GONE);
        } else if (mLVPData.getSwitchMode() == 1 && mLVPData.getPipSwitch() == 0) {
            autoTvBtn.setVisibility(View.GONE);
            takeTvBtn.setVisibility(View.VISIBLE);
        } else if (mLVPData.getPipSwitch() == 1) {
            autoTvBtn.setVisibility(View.GONE);
            takeTvBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the Take or PIP marking. The main source's button is never reset by the index branch,
     * so callers pass -1 first to repaint it.
     */
    private void setTakeOrPipSignalTvBtn(int index) {
        // Reset: every button goes normal except the current main source, which gets the main
        // background.
        if (index == -1) {
            for (int i = 0; i < mSignalTvBtns.length; i++) {
                if (i != mLVPData.getSingal()) {
                    mSignalTvBtns[i].setBackgroundResource(R.drawable.control_bg_normal);
                } else {
                    mSignalTvBtns[i].setBackgroundResource(R.drawable.control_bg_signal_main);
                }
            }
        } else {
            for (int i = 0; i < mSignalTvBtns.length; i++) {
                if (i == index) {
                    // A source that is both main and Take or PIP gets the combined background. For
                    // example, with main 5 and index 5, button 5 shows the combined look; with
                    // index 3, button 3 shows the Take/PIP look and button 5 keeps whatever it
                    // had.
                    if (i == mLVPData.getSingal()) {
                        //同时为主信号源和Take/PIP信号源
                        mSignalTvBtns[i].setBackgroundResource(R.drawable.control_bg_signal_total);
                    } else {
                        mSignalTvBtns[i].setBackgroundResource(R.drawable.control_bg_signal_takeorpip);
                    }
                } else if (i != mLVPData.getSingal()) {
                    mSignalTvBtns[i].setBackgroundResource(R.drawable.control_bg_normal);
                }
            }
        }
    }

    /**
     * Same single-selection marking as setSignalTvBtn, over the four PIP layout buttons.
     */
    private void setPipTvBtn(int index) {
        for (int i = 0; i < mPipTvBtns.length; i++) {
            if (i == index) {
                mPipTvBtns[i].setBackgroundResource(R.drawable.control_bg_signal_main);
            } else {
                mPipTvBtns[i].setBackgroundResource(R.drawable.control_bg_normal);
            }
        }
    }

    /**
     * Paints the PIP toggle as open or closed.
     */
    private void setSwitchTvBtn(TextView mTvBtn, boolean isOpen) {
        if (isOpen) {
            mTvBtn.setBackgroundResource(R.drawable.control_btn_open);
        } else {
            mTvBtn.setBackgroundResource(R.drawable.control_btn_close);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing. Any other result means the child may have
        // stored new settings, so mLVPData is reloaded from storage.
        if (resultCode == RESULT_CANCELED) {
            //请求被取消，不处理
        } else {
            mLVPData = MyDpManager.query();
            switch (requestCode) {
                // Request 11 comes from the switch-mode screen. switch_mode is filled by initView,
                // so this relies on a status reply having been handled before, and the stored mode
                // must be 0 or 1 to index the array.
                case 11:
                    //SwitchModeActivity
                    control_switch_model_tv.setText(switch_mode[mLVPData.getSwitchMode()] + getResources().getString(R.string.control_tv_right));
                    PromptDialog.showPromptDialog(this, getResources().getString(R.string.control_pip_processing));
                    PromptDialog.setCancelable(false, true);
                    commandStr = "initView";
                    // After one second a status query is sent with commandStr "initView", so its
                    // reply rebuilds the screen and closes the processing prompt. The PIP toggle
                    // is made clickable again after 800 ms.
                    MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceStatus(0);
                        }
                    }, 1000);
                    MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            control_pip_pbp_tvbtn.setClickable(true);
                        }
                    }, 800);

                    break;
                case 12:
                    //SwitchTimeActivity
                    switchTime = mLVPData.getSwitchTime();
                    control_switch_time_tv.setText(witch_time[switchTime] + getResources().getString(R.string.control_tv_right));

                    break;
                default:
                    break;
            }
        }
    }


    //TCP
    private void getDeviceStatus(int getIndex) {
        // Sends a status query only while connected; otherwise nothing happens and commandStr
        // keeps the value the caller set. For getIndex 1 a busy guard allows one query per
        // TCPData.timeOut window, while index 0, the only one used here, skips the guard.
        if (TCPData.isConnect()) {
            if (getIndex == 1) {
                Log.e(TAG, "getDeviceStatus()，state=" + getIndex + "，TCPData.isTimeOut=" + TCPData.isTimeOut);
                if (TCPData.isTimeOut) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_busy));
                    return;
                }
                // The flag is set before sending and cleared by a delayed runnable, so a second
                // call inside the window shows the busy dialog instead of sending.
                TCPData.isTimeOut = true;
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "getDeviceStatus TCPData.isTimeOut=" + TCPData.isTimeOut);
                        TCPData.isTimeOut = false;
                    }
                }, TCPData.timeOut);
            }
            // COMMAND is stored before sending so that handleOtherMessage can tell which query the
            // reply answers; only 0 is acted on there.
            TCPData.COMMAND = getIndex;
            MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(TCPData.COMMAND, 0));
        }
    }

    /**
     * Each send helper reads its field at the moment of the call and sends nothing while
     * disconnected, so the UI and stored data may change even when no command went out.
     */
    private void sendSignalCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.signalChoice(signalIndex));
        }
    }

    private void sendVgaAutoCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.InputVGACorrection());
        }
    }

    private void sendTakeCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.takeModel());
        }
    }

    private void sendTakeSignalCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.signalChoice(takeSignalIndex));
        }
    }

    private void sendPipSignalCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.pipSignal(pipSignalIndex));
        }
    }

    /**
     * The PIP flag is read when the delayed runnable runs, not when setPipPbp scheduled it.
     */
    private void sendPipCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.pipSwitch(mLVPData.getPipSwitch()));
        }
    }

    private void sendPipModelCommand() {
        if (TCPData.isConnect()) {
            MyApplication.tcpclient.send(TCPCommand.pipmodeSetting(pipIndex));
        }
    }

    private void sendPipOrMainCommand() {
        if (TCPData.isConnect()) {
        }
    }

    private void sendTextCommand() {
        if (TCPData.isConnect()) {
        }
    }

    /**
     * The main tap handler. It records the wanted change and a commandStr, then sends only a
     * status query; the change itself is made by the matching set* method when the reply arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.control_tv_v1:
                // Signal buttons choose their target by mode: normal mode writes signalIndex, PIP
                // on writes pipSignalIndex, and otherwise takeSignalIndex. Tapping the value
                // already held stops here with no query.
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 7) {
                        break;
                    }
                    signalIndex = 7;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 7) {
                        break;
                    }
                    pipSignalIndex = 7;
                } else {
                    if (takeSignalIndex == 7) {
                        break;
                    }
                    takeSignalIndex = 7;
                }

                // For example, with PIP on, tapping HDMI 1 sets pipSignalIndex to 4 and queries.
                // The reply then runs setSignal's PIP checks against the current main source.
                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_v2:
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 6) {
                        break;
                    }
                    signalIndex = 6;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 6) {
                        break;
                    }
                    pipSignalIndex = 6;
                } else {
                    if (takeSignalIndex == 6) {
                        break;
                    }
                    takeSignalIndex = 6;
                }

                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_vga:
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 5) {
                        break;
                    }
                    signalIndex = 5;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 5) {
                        break;
                    }
                    pipSignalIndex = 5;
                } else {
                    if (takeSignalIndex == 5) {
                        break;
                    }
                    takeSignalIndex = 5;
                }

                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_hdmi_1:
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 4) {
                        break;
                    }
                    signalIndex = 4;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 4) {
                        break;
                    }
                    pipSignalIndex = 4;
                } else {
                    if (takeSignalIndex == 4) {
                        break;
                    }
                    takeSignalIndex = 4;
                }

                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_dvi_1:
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 2) {
                        break;
                    }
                    signalIndex = 2;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 2) {
                        break;
                    }
                    pipSignalIndex = 2;
                } else {
                    if (takeSignalIndex == 2) {
                        break;
                    }
                    takeSignalIndex = 2;
                }

                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_hdmi_2:
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 3) {
                        break;
                    }
                    signalIndex = 3;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 3) {
                        break;
                    }
                    pipSignalIndex = 3;
                } else {
                    if (takeSignalIndex == 3) {
                        break;
                    }
                    takeSignalIndex = 3;
                }

                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_dvi_2:
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 1) {
                        break;
                    }
                    signalIndex = 1;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 1) {
                        break;
                    }
                    pipSignalIndex = 1;
                } else {
                    if (takeSignalIndex == 1) {
                        break;
                    }
                    takeSignalIndex = 1;
                }

                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_ext:
                if (mLVPData.getSwitchMode() == 0 && mLVPData.getPipSwitch() == 0) {
                    if (signalIndex == 0) {
                        break;
                    }
                    signalIndex = 0;
                } else if (mLVPData.getPipSwitch() == 1) {
                    if (pipSignalIndex == 0) {
                        break;
                    }
                    pipSignalIndex = 0;
                } else {
                    if (takeSignalIndex == 0) {
                        break;
                    }
                    takeSignalIndex = 0;
                }


                commandStr = "signal";
                getDeviceStatus(0);
                break;
            case R.id.control_tv_auto:
                // Auto is disabled while its query is pending and re-enabled by setAuto or, at the
                // latest, after one second, so repeated taps cannot queue several corrections.
                autoTvBtn.setClickable(false);
                commandStr = "auto";
                getDeviceStatus(0);
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoTvBtn.setClickable(true);
                    }
                }, 1000);
                break;
            case R.id.control_tv_take:
                // Take gets the same guard with a two-second window; setTake re-enables it earlier
                // when the reply arrives.
                takeTvBtn.setClickable(false);
                commandStr = "take";
                getDeviceStatus(0);
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        takeTvBtn.setClickable(true);
                    }
                }, 2000);
                break;
            // The switch-mode screen opens only while connected and PIP is off; its result arrives
            // as request 11 in onActivityResult.
            case R.id.control_switch_model_rl:
                if (TCPData.isConnect()) {
                    if (mLVPData.getPipSwitch() == 1) {
                        PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_set_switch_model));
                        return;
                    }
                    Intent intentSwitchMode = new Intent(ControlActivity.this, SwitchModeActivity.class);
                    startActivityForResult(intentSwitchMode, 11);
                }
                break;
            case R.id.control_switch_time_rl:
                if (TCPData.isConnect()) {
                    // isFirstSwitch is set before the switch-time screen opens, and the result
                    // comes back as request 12.
                    TCPData.isFirstSwitch = true;
                    Intent intentSwitchTime = new Intent(ControlActivity.this, SwitchTimeActivity.class);
                    startActivityForResult(intentSwitchTime, 12);

                }
                break;
            case R.id.control_pip_pbp_tvbtn:
                // Only while connected: the toggle is disabled, a non-cancelable prompt is shown,
                // and the query is sent. setPipPbp runs on the reply and arranges the closing
                // query, while the button is made clickable again after 800 ms regardless.
                if (!TCPData.isConnect()) {
                    break;
                }
                control_pip_pbp_tvbtn.setClickable(false);
                PromptDialog.showPromptDialog(this, getResources().getString(R.string.control_pip_processing));
                PromptDialog.setCancelable(false, true);
                commandStr = "pip_pbp";
                getDeviceStatus(0);
                MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        control_pip_pbp_tvbtn.setClickable(true);
                    }
                }, 800);

                break;
            // Layout buttons work only with PIP on. The tapped layout's position 0..3 becomes
            // pipIndex, and tapping the current layout sends nothing.
            case R.id.control_pip_pbp_m1_tvbtn:
                if (mLVPData.getPipSwitch() == 0) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_pip_isoff));
                    return;
                }
                if (pipIndex == 0) {
                    break;
                }
                pipIndex = 0;
                commandStr = "pip_pbp_model";
                getDeviceStatus(0);

                break;
            case R.id.control_pip_pbp_m2_tvbtn:
                if (mLVPData.getPipSwitch() == 0) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_pip_isoff));
                    return;
                }
                if (pipIndex == 1) {
                    break;
                }
                pipIndex = 1;
                commandStr = "pip_pbp_model";
                getDeviceStatus(0);

                break;
            case R.id.control_pip_pbp_m3_tvbtn:
                if (mLVPData.getPipSwitch() == 0) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_pip_isoff));
                    return;
                }
                if (pipIndex == 2) {
                    break;
                }
                pipIndex = 2;
                commandStr = "pip_pbp_model";
                getDeviceStatus(0);

                break;
            case R.id.control_pip_pbp_m4_tvbtn:
                if (mLVPData.getPipSwitch() == 0) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_pip_isoff));
                    return;
                }
                if (pipIndex == 3) {
                    break;
                }
                pipIndex = 3;
                commandStr = "pip_pbp_model";
                getDeviceStatus(0);

                break;
            // PIP input size settings open only while PIP is on; this screen expects no result
            // back.
            case R.id.control_pip_input_setting_rl:
                if (mLVPData.getPipSwitch() == 0) {
                    PromptDialog.showSelectDialog(ControlActivity.this, getResources().getString(R.string.msg_control_pip_isoff));
                    return;
                }
                startActivity(new Intent(this,PipInputSizeSettingsActivity.class));
                break;
            default:
                break;
        }
    }
}
