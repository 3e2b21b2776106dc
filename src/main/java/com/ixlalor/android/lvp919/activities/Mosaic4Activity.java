/*
 * Drives a screen that configures a multi-output LED mosaic on a connected device over
 * MyApplication.tcpclient, mirroring device values into fields and keeping them in an LVPData
 * record saved through MyDpManager. On start it shows a prompt and walks a fixed request chain:
 * status 0, then 11, 12, 9, 10 and 13. Each reply arrives in handleOtherMessage through
 * MyApplication's pushHandler and is routed by the static TCPData.COMMAND that the previous send
 * set. The last reply fills the quick-mosaic values, initView2 writes every field and draws the
 * input and output rectangles, and the prompt closes. After that, text watchers and button clicks
 * clamp user edits and send single setting commands, and mode or port changes restart the whole
 * chain through prompt().
 */
package com.ixlalor.android.lvp919.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ixlalor.android.lvp919.views.MosaicView;
import com.ixlalor.android.lvp919.views.pull.PullToRefreshLayout;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements the header listener only so the left header button can finish the screen. All other
 * state lives in plain fields shared by the watchers, the click handler and the reply parser.
 */
public class Mosaic4Activity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener{
	
	private String TAG = Mosaic4Activity.class.getSimpleName();

	/**
	 * init() copies the four display-mode buttons into mDisplayModeTvBtns. A button's slot index
	 * is also the display-mode value passed to displaymodeSetting and stored with setDispalyMode.
	 */
	@ViewInject(R.id.mosaic_displaymode_tv_m1)
	private TextView m1TvBtn;

	@ViewInject(R.id.mosaic_displaymode_tv_m2)
	private TextView m2TvBtn;

	@ViewInject(R.id.mosaic_displaymode_tv_m3)
	private TextView m3TvBtn;

	@ViewInject(R.id.mosaic_displaymode_tv_m4)
	private TextView m4TvBtn;

	/**
	 * init() gathers the seven quick-mosaic mode buttons into mMosaicModeTvBtns. Slot index 0..6
	 * equals the mosaic mode sent by mosaicModeSetting and the case numbers used by
	 * setQuickMosaicEditTextData, checkQuickMosaicParameters and the reply-13 parser.
	 */
	@ViewInject(R.id.mosaic_fast_mode1_tv)
	private TextView mMosaciMode1TvBtn;

	@ViewInject(R.id.mosaic_fast_mode2_tv)
	private TextView mMosaciMode2TvBtn;

	@ViewInject(R.id.mosaic_fast_mode3_tv)
	private TextView mMosaciMode3TvBtn;

	@ViewInject(R.id.mosaic_fast_mode4_tv)
	private TextView mMosaciMode4TvBtn;

	@ViewInject(R.id.mosaic_fast_mode5_tv)
	private TextView mMosaciMode5TvBtn;

	@ViewInject(R.id.mosaic_fast_mode6_tv)
	private TextView mMosaciMode6TvBtn;

	@ViewInject(R.id.mosaic_fast_mode7_tv)
	
	private TextView mMosaciMode7TvBtn;
	/**
	 * Output-port buttons, gathered into mOutputPOrtTvBtns. Slot index 0..3 is the port sent by
	 * OuputImageSetting and the index highlighted by setTvBtn.
	 */
	@ViewInject(R.id.mosaic4_mosaicout_btn_out1)
	private TextView mOut1TvBtn;
	@ViewInject(R.id.mosaic4_mosaicout_btn_out2)
	private TextView mOut2TvBtn;
	@ViewInject(R.id.mosaic4_mosaicout_btn_out3)
	private TextView mOut3TvBtn;
	@ViewInject(R.id.mosaic4_mosaicout_btn_out4)
	
	private TextView mOut4TvBtn;
	/**
	 * One container per quick mode holds that mode's edit fields. setMosaicModeLLVisibility shows
	 * only the one whose index equals the current mosaic mode, so an index outside 0..6 hides all
	 * seven.
	 */
	@ViewInject(R.id.mosaic_fast_mode1_ll)
	private LinearLayout mLinearLayout_mosaic_mode1;
	@ViewInject(R.id.mosaic_fast_mode2_ll)
	private LinearLayout mLinearLayout_mosaic_mode2;
	@ViewInject(R.id.mosaic_fast_mode3_ll)
	private LinearLayout mLinearLayout_mosaic_mode3;
	@ViewInject(R.id.mosaic_fast_mode4_ll)
	private LinearLayout mLinearLayout_mosaic_mode4;
	@ViewInject(R.id.mosaic_fast_mode5_ll)
	private LinearLayout mLinearLayout_mosaic_mode5;
	@ViewInject(R.id.mosaic_fast_mode6_ll)
	private LinearLayout mLinearLayout_mosaic_mode6;
	@ViewInject(R.id.mosaic_fast_mode7_ll)
	private LinearLayout mLinearLayout_mosaic_mode7;
	
    /******************************in*********************************/
    private int inLeft;
    /**
     * Together with inLeft above, these hold the live input window shown in result rows 1 to 4, in
     * reference-resolution units: inRight is the width, inBottom the height, and inLeft and inTop
     * the start. Starts are kept at or above -32 and -8, and sendInCommand adds 32 and 8 back
     * before sending, so a start of -32 goes out as 0.
     */
    private int inRight ;
    private int inTop ;
    private int inBottom ;
    /**
     * Default window computed by initView2 from the LED and unit sizes. These copies are written
     * into mLVPData's default_* fields and shown in the tv4 column, while the in* and out* fields
     * carry the live values.
     */
    private int defaultinLeft;
    private int defaultinRight ;
    private int defaultinTop ;
    private int defaultinBottom ;
    private int defaultoutLeft ;
    private int defaultoutRight  ;
    private int defaultoutTop ;
    private int defaultoutBottom  ;
    /******************************out*********************************/
    private int outLeft ;
    /**
     * With outLeft above, these hold the live output window shown in rows 5 to 8: outRight is the
     * width, outBottom the height, and outLeft and outTop the start. The same -32 and -8 floors
     * and +32 and +8 send offsets as the input window apply; see getOutputImageParameter and
     * sendOutCommand.
     */
    private int outRight ;
    private int outTop ;
    private int outBottom ;
    
	/**
	 * The six LED/unit fields are bound to layout ids that skip item3: field item3 uses id
	 * item4_et, item4 uses item5_et, and so on. In the code, fields item1 to item6 hold led_width,
	 * led_height, unit_width, unit_height, unit_h_width and unit_v_height, in that order.
	 */
	@ViewInject(R.id.mosaic4_mosaic_item1_et)
	private EditText mosaic_mosaic_item1_et;
	@ViewInject(R.id.mosaic4_mosaic_item2_et)
	private EditText mosaic_mosaic_item2_et;
	@ViewInject(R.id.mosaic4_mosaic_item4_et)
	private EditText mosaic_mosaic_item3_et;
	@ViewInject(R.id.mosaic4_mosaic_item5_et)
	private EditText mosaic_mosaic_item4_et;
	@ViewInject(R.id.mosaic4_mosaic_item6_et)
	private EditText mosaic_mosaic_item5_et;
	@ViewInject(R.id.mosaic4_mosaic_item7_et)
	private EditText mosaic_mosaic_item6_et;
	
	/**
	 * Each result row has four views. tv1 shows the live value, tv2 and tv3 are the minus and plus
	 * buttons handled in onXutilsClick, and tv4 shows the stored default. Rows 1 to 4 are inRight,
	 * inBottom, inLeft and inTop; rows 5 to 8 are outRight, outBottom, outLeft and outTop.
	 */
	@ViewInject(R.id.mosaic4_result_item1_tv1)
	private TextView	mosaic_result_item1_tv1;
	@ViewInject(R.id.mosaic4_result_item1_tv2)
	private TextView	mosaic_result_item1_tv2;
	@ViewInject(R.id.mosaic4_result_item1_tv3)
	private TextView	mosaic_result_item1_tv3;
	@ViewInject(R.id.mosaic4_result_item1_tv4)
	private TextView	mosaic_result_item1_tv4;
	
	@ViewInject(R.id.mosaic4_result_item2_tv1)
	private TextView	mosaic_result_item2_tv1;
	@ViewInject(R.id.mosaic4_result_item2_tv2)
	private TextView	mosaic_result_item2_tv2;
	@ViewInject(R.id.mosaic4_result_item2_tv3)
	private TextView	mosaic_result_item2_tv3;
	@ViewInject(R.id.mosaic4_result_item2_tv4)
	
	private TextView	mosaic_result_item2_tv4;
	@ViewInject(R.id.mosaic4_result_item3_tv1)
	private TextView	mosaic_result_item3_tv1;
	@ViewInject(R.id.mosaic4_result_item3_tv2)
	private TextView	mosaic_result_item3_tv2;
	@ViewInject(R.id.mosaic4_result_item3_tv3)
	private TextView	mosaic_result_item3_tv3;
	@ViewInject(R.id.mosaic4_result_item3_tv4)
	private TextView	mosaic_result_item3_tv4;
	@ViewInject(R.id.mosaic4_result_item4_tv1)
	private TextView	mosaic_result_item4_tv1;
	@ViewInject(R.id.mosaic4_result_item4_tv2)
	private TextView	mosaic_result_item4_tv2;
	@ViewInject(R.id.mosaic4_result_item4_tv3)
	private TextView	mosaic_result_item4_tv3;
	@ViewInject(R.id.mosaic4_result_item4_tv4)
	private TextView	mosaic_result_item4_tv4;
	@ViewInject(R.id.mosaic4_result_item5_tv1)
	private TextView	mosaic_result_item5_tv1;
	@ViewInject(R.id.mosaic4_result_item5_tv2)
	private TextView	mosaic_result_item5_tv2;
	@ViewInject(R.id.mosaic4_result_item5_tv3)
	private TextView	mosaic_result_item5_tv3;
	@ViewInject(R.id.mosaic4_result_item5_tv4)
	private TextView	mosaic_result_item5_tv4;
	

	@ViewInject(R.id.mosaic4_result_item6_tv1)
	private TextView	mosaic_result_item6_tv1;
	@ViewInject(R.id.mosaic4_result_item6_tv2)
	private TextView	mosaic_result_item6_tv2;
	@ViewInject(R.id.mosaic4_result_item6_tv3)
	private TextView	mosaic_result_item6_tv3;
	@ViewInject(R.id.mosaic4_result_item6_tv4)
	private TextView	mosaic_result_item6_tv4;
	
	@ViewInject(R.id.mosaic4_result_item7_tv1)
	private TextView	mosaic_result_item7_tv1;
	@ViewInject(R.id.mosaic4_result_item7_tv2)
	private TextView	mosaic_result_item7_tv2;
	@ViewInject(R.id.mosaic4_result_item7_tv3)
	private TextView	mosaic_result_item7_tv3;
	@ViewInject(R.id.mosaic4_result_item7_tv4)
	private TextView	mosaic_result_item7_tv4;
	@ViewInject(R.id.mosaic4_result_item8_tv1)
	private TextView	mosaic_result_item8_tv1;
	@ViewInject(R.id.mosaic4_result_item8_tv2)
	private TextView	mosaic_result_item8_tv2;
	@ViewInject(R.id.mosaic4_result_item8_tv3)
	private TextView	mosaic_result_item8_tv3;
	@ViewInject(R.id.mosaic4_result_item8_tv4)
	private TextView	mosaic_result_item8_tv4;
	/**
	 * Bound to the id mosaic4_calculation_item1_tvbtn despite its item2 name. Clicking that id
	 * sends MosaicAutomaticCalculation(1) and starts a refresh.
	 */
	@ViewInject(R.id.mosaic4_calculation_item1_tvbtn)
	private TextView	mosaic_calculation_item1_tvbtn;
	
	/**
	 * Two MosaicView canvases. setViewData receives a label, the rectangle's left, top, right and
	 * bottom, and the extent of the space it is drawn in: the reference resolution for input, the
	 * LED size for output.
	 */
	@ViewInject(R.id.mosaic2_view_in)
	private MosaicView  mInView;
	@ViewInject(R.id.mosaic2_view_out)
	private MosaicView  mOutView;
	
	/**
	 * Scratch copy of the field text taken in each watcher. Only its emptiness is checked,
	 * alongside the Editable passed in.
	 */
	private String item_str;
	/**
	 * LED total size, from reply 11 or typed into fields item1 and item2. The watchers keep each
	 * within 64 up to reference size * mosaic_way, and the getin* scalings divide by it.
	 */
	private int led_width,led_height;      // 大屏尺寸
	/**
	 * Unit box size, from reply 12 or fields item3 and item4. The watchers keep unit_width +
	 * unit_h_width and unit_height + unit_v_height within the LED size.
	 */
	private int unit_width, unit_height;    // 单元箱尺寸
	/**
	 * Horizontal and vertical unit start, from reply 12 or fields item5 and item6.
	 * sendUnitLedSizeCommand always sends them together with the unit size.
	 */
	private int unit_h_width, unit_v_height;
	/**
	 * Guard shared by every TextWatcher: while it is true, afterTextChanged does nothing. Code
	 * that fills fields with device values (initView2, setData) sets it before its setText calls
	 * and clears it after, so those writes are not sent back to the device as if typed.
	 */
	private boolean isChanged = false;

	/******************************************** 快速拼接模式参数*****************************************************/
	// 模式一
	@ViewInject(R.id.mosaic_fast_mode1_item1_et)
	private EditText mosaic_fast_mode1_item1_et;
	/**
	 * Quick-mode fields, grouped per mode. Each group's values come from reply 13 and go out
	 * through sendQuickMosaicParameterCommand. Several modes share one backing field; for example,
	 * horizontal_width is edited from modes one, three and five.
	 */
	@ViewInject(R.id.mosaic_fast_mode1_item2_et)
	private EditText mosaic_fast_mode1_item2_et;
	@ViewInject(R.id.mosaic_fast_mode1_item3_et)
	private EditText mosaic_fast_mode1_item3_et;

	//模式二
	@ViewInject(R.id.mosaic_fast_mode2_item1_et)
	private EditText mosaic_fast_mode2_item1_et;
	@ViewInject(R.id.mosaic_fast_mode2_item2_et)
	private EditText mosaic_fast_mode2_item2_et;
	@ViewInject(R.id.mosaic_fast_mode2_item3_et)
	private EditText mosaic_fast_mode2_item3_et;

	//模式三
	@ViewInject(R.id.mosaic_fast_mode3_item1_et)
	private EditText mosaic_fast_mode3_item1_et;
	@ViewInject(R.id.mosaic_fast_mode3_item2_et)
	private EditText mosaic_fast_mode3_item2_et;
	@ViewInject(R.id.mosaic_fast_mode3_item3_et)
	private EditText mosaic_fast_mode3_item3_et;
	@ViewInject(R.id.mosaic_fast_mode3_item4_et)
	private EditText mosaic_fast_mode3_item4_et;

	//模式四
	@ViewInject(R.id.mosaic_fast_mode4_item1_et)
	private EditText mosaic_fast_mode4_item1_et;
	@ViewInject(R.id.mosaic_fast_mode4_item2_et)
	private EditText mosaic_fast_mode4_item2_et;
	@ViewInject(R.id.mosaic_fast_mode4_item3_et)
	private EditText mosaic_fast_mode4_item3_et;
	@ViewInject(R.id.mosaic_fast_mode4_item4_et)
	
	private EditText mosaic_fast_mode4_item4_et;
	//模式五
	@ViewInject(R.id.mosaic_fast_mode5_item1_et)
	private EditText mosaic_fast_mode5_item1_et;
	@ViewInject(R.id.mosaic_fast_mode5_item2_et)
	private EditText mosaic_fast_mode5_item2_et;
	@ViewInject(R.id.mosaic_fast_mode5_item3_et)
	private EditText mosaic_fast_mode5_item3_et;
	@ViewInject(R.id.mosaic_fast_mode5_item4_et)
	private EditText mosaic_fast_mode5_item4_et;
	@ViewInject(R.id.mosaic_fast_mode5_item5_et)
	
	private EditText mosaic_fast_mode5_item5_et;
	//模式六
	@ViewInject(R.id.mosaic_fast_mode6_item1_et)
	private EditText mosaic_fast_mode6_item1_et;
	@ViewInject(R.id.mosaic_fast_mode6_item2_et)
	private EditText mosaic_fast_mode6_item2_et;
	@ViewInject(R.id.mosaic_fast_mode6_item3_et)
	private EditText mosaic_fast_mode6_item3_et;
	@ViewInject(R.id.mosaic_fast_mode6_item4_et)
	private EditText mosaic_fast_mode6_item4_et;
	@ViewInject(R.id.mosaic_fast_mode6_item5_et)
	
	private EditText mosaic_fast_mode6_item5_et;
	
	//模式七
	@ViewInject(R.id.mosaic_fast_mode7_item1_et)
	private EditText mosaic_fast_mode7_item1_et;
	@ViewInject(R.id.mosaic_fast_mode7_item2_et)
	private EditText mosaic_fast_mode7_item2_et;
	@ViewInject(R.id.mosaic_fast_mode7_item3_et)
	private EditText mosaic_fast_mode7_item3_et;
	@ViewInject(R.id.mosaic_fast_mode7_item4_et)
	
	private EditText mosaic_fast_mode7_item4_et;
	

	// 参考分辨率
	private int mResolutionX,mResolutionY;

	/**
	 * Multiplier for the largest LED size accepted. led_width is capped at mResolutionX * 4 and
	 * led_height at mResolutionY * 4, e.g. 1280 * 4 = 5120.
	 */
	private int mosaic_way = 4;

	/**
	 * Quick-mosaic parameters parsed by getQuickMoasicParameter; which of them are used
	 * depends on the mosaic mode (see sendQuickMosaicParameterCommand). Each watcher clamps its
	 * value to the reference width or height, and a value must be at least 8 to be sent.
	 */
	private int horizontal_width,out1_height,out2_height;

	private int out1_width,out2_width,vertical_height;

	private int out3_height;

	private int out3_width;

	private int out4_height;

	private int out4_width;

	private int out1_3_width;

	private int out2_4_width;

	private int out1_2_height;

	private int out3_4_height;
	/**
	 * Lookup arrays filled in init() so the selection highlighting can loop by index instead of
	 * naming each view.
	 */
	private TextView[] mDisplayModeTvBtns = new TextView[4];
	private TextView[] mMosaicModeTvBtns = new TextView[7];

	/**
	 * Index into R.array.resolution_pv taken from LVPData. Index 1 makes the input scaling, input
	 * fine-tuning and input drawing use 1920 by 1080 instead of mResolutionX and mResolutionY.
	 */
	private int resolutionID;
	private String[] switch_mode;
	private LinearLayout[] mLLMosaicModes = new LinearLayout[7];

	private TextView[] mOutputPOrtTvBtns = new TextView[4];
	/**
	 * Last chosen display mode, port and quick mode. Starting at -1 means the first click on any
	 * button always sends its command, and a repeated click on the current index is ignored.
	 */
	private int mDisplayIndex = -1;
	private int mPortIndex = -1;
	private int mMosaicModeIndex = -1;

	/**
	 * Working device record. It is first read from local storage, replaced by each status-0 reply,
	 * and saved again with MyDpManager.insert after each change made on this screen.
	 */
	private LVPData mLVPData;
	/**
	 * Tells the status-0 reply branch what to do. "initView" and "command_refresh" both reload
	 * data and restart the read chain, the latter also setting TCPData.isgetData; "CloseDialog"
	 * only marks data as received and closes the prompt.
	 */
	private String commandStr="command";
	
    /**
     * Reinstalls pushHandler on each resume because it is a single application-wide slot. The most
     * recent assignment decides which handleOtherMessage receives device replies.
     */
    @Override
    protected void onResume() {
    	super.onResume();
		MyApplication.getInstance().pushHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            if (!Thread.currentThread().isInterrupted()) {
	            	handleOtherMessage(msg.what, msg.obj);
	            }
	        }
	    };
    }
    
	/**
	 * Order matters here: the no-title feature is requested before setContentView, and views are
	 * injected after it. The handler is installed before the first request so the reply has a
	 * receiver, and commandStr is set before TCPData.getDeviceStatus(0,0) so that reply takes the
	 * initView branch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// CommonHeadView wraps the activity_mosaic layout with a header showing the mosaic4 title;
		// its left button calls back onClickLeft.
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 1,
				R.string.mosaic4_title);
		View view = mCommonHeadView.setContentView(true, R.layout.activity_mosaic);
		setContentView(view);
		mCommonHeadView.setOnClickLeftListener(this);
		// xUtils fills every @ViewInject field and binds the @Event click handler. All view fields
		// are null until this runs, so nothing above may touch them.
		x.view().inject(this);
		
		// Local copy used until the device answers. initView reads whichever record is current
		// when the status-0 reply arrives.
		mLVPData = MyDpManager.query();
		MyApplication.getInstance().pushHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            if (!Thread.currentThread().isInterrupted()) {
	            	handleOtherMessage(msg.what, msg.obj);
	            }
	        }
	    };
	    
		// init() must run before any selection helper, since those loop over arrays that init()
		// fills. The watchers are added while isChanged is false, so later device-driven writes
		// depend on initView2 toggling the flag.
		init();
		setEditTextClick();
		setQuickMosaicEditTextClick();
		
		// Set before the request so the status-0 reply takes the initView branch and begins the
		// 11, 12, 9, 10, 13 chain.
		commandStr="initView";
		TCPData.getDeviceStatus(0,0);					
		
		/** 弹出提示框 */
		PromptDialog.showPromptDialog(this,getResources().getString(R.string.pip_border_settings_prompt));
		// The prompt stays up until handleOtherMessage closes it, either after reply 13 or in the
		// CloseDialog branch.
		PromptDialog.setCancelable(false, true);
	}
	
	/**
	 * Registers the pull-to-refresh listener and fills the four lookup arrays. Array order must
	 * match the index values used for display mode, mosaic mode and port.
	 */
	private void init() {
    	PullToRefreshLayout  ptrl = (PullToRefreshLayout) findViewById(R.id.mosaic_refresh_view);
		// 设置下拉刷新监听器
		ptrl.setOnRefreshListener(mOnRefreshListener);

		mDisplayModeTvBtns[0] = m1TvBtn;
		mDisplayModeTvBtns[1] = m2TvBtn;
		mDisplayModeTvBtns[2] = m3TvBtn;
		mDisplayModeTvBtns[3] = m4TvBtn;
		
		mMosaicModeTvBtns[0] = mMosaciMode1TvBtn;
		mMosaicModeTvBtns[1] = mMosaciMode2TvBtn;
		mMosaicModeTvBtns[2] = mMosaciMode3TvBtn;
		mMosaicModeTvBtns[3] = mMosaciMode4TvBtn;
		mMosaicModeTvBtns[4] = mMosaciMode5TvBtn;
		mMosaicModeTvBtns[5] = mMosaciMode6TvBtn;
		mMosaicModeTvBtns[6] = mMosaciMode7TvBtn;
		mLLMosaicModes[0] = mLinearLayout_mosaic_mode1;
		mLLMosaicModes[1] = mLinearLayout_mosaic_mode2;
		mLLMosaicModes[2] = mLinearLayout_mosaic_mode3;
		mLLMosaicModes[3] = mLinearLayout_mosaic_mode4;
		mLLMosaicModes[4] = mLinearLayout_mosaic_mode5;
		mLLMosaicModes[5] = mLinearLayout_mosaic_mode6;
		mLLMosaicModes[6] = mLinearLayout_mosaic_mode7;
		mOutputPOrtTvBtns[0] = mOut1TvBtn;
		mOutputPOrtTvBtns[1] = mOut2TvBtn;
		mOutputPOrtTvBtns[2] = mOut3TvBtn;
		mOutputPOrtTvBtns[3] = mOut4TvBtn;
	}

	/**
	 * Paints every field red (communication_et_erro) or normal using the same limits the watchers
	 * enforce. It changes no value and sends nothing. The quick-mode fields for the current mode
	 * are checked first, through checkQuickMosaicParameters.
	 */
	private void checkLED() {
		checkQuickMosaicParameters();
		// LED width must lie between 64 and mResolutionX * mosaic_way. With 1280 that is 64..5120,
		// so 5121 or 63 shows as an error.
		if (!(led_width >= 64&&led_width <= mResolutionX* mosaic_way)){
			mosaic_mosaic_item1_et
			.setBackgroundResource(R.drawable.communication_et_erro);
		}else{
			mosaic_mosaic_item1_et
			.setBackgroundResource(R.drawable.communication_et);
		}
		if (!(led_height >= 64&&led_height <= mResolutionY* mosaic_way)){
			mosaic_mosaic_item2_et
			.setBackgroundResource(R.drawable.communication_et_erro);
		}else{
			mosaic_mosaic_item2_et
			.setBackgroundResource(R.drawable.communication_et);
		}
		// Unit width must be at least 8 and, together with its start, fit inside the LED width.
		// With LED 1000, start 300 and width 750, the sum is 1050 > 1000 and item3 turns red;
		// item5, the start, uses the same sum below.
		if (!(unit_width>= 8) || unit_width + unit_h_width > led_width) {
			mosaic_mosaic_item3_et
			.setBackgroundResource(R.drawable.communication_et_erro);
		}else{
			mosaic_mosaic_item3_et
			.setBackgroundResource(R.drawable.communication_et);
		}
		if (!(unit_height >= 8) || unit_height + unit_v_height > led_height) {
			mosaic_mosaic_item4_et
			.setBackgroundResource(R.drawable.communication_et_erro);
		}else{
			mosaic_mosaic_item4_et
			.setBackgroundResource(R.drawable.communication_et);
		}
		// The start fields share the sum test with the size fields but have no lower bound here.
		if (unit_width + unit_h_width > led_width) {
			
			mosaic_mosaic_item5_et
			.setBackgroundResource(R.drawable.communication_et_erro);
		}else{
			mosaic_mosaic_item5_et
			.setBackgroundResource(R.drawable.communication_et);
		}
		if (unit_height + unit_v_height > led_height) {
			mosaic_mosaic_item6_et
			.setBackgroundResource(R.drawable.communication_et_erro);
		}else{
			mosaic_mosaic_item6_et
			.setBackgroundResource(R.drawable.communication_et);
		}
		
	}

	/**
	 * Applies the current mLVPData to the selection buttons and the mode panel, then derives the
	 * reference resolution used by every clamp and scaling. It runs before request 11 is sent, so
	 * the later replies are clamped against the new resolution.
	 */
	private void initView() {
		// The selection buttons show the stored values, but mDisplayIndex, mMosaicModeIndex and
		// mPortIndex are not set from them, so the first click on an already highlighted button
		// still sends its command.
		setDisplayModeTvBtn(mLVPData.getDispalyMode());
		setMosaicModeTvBtn(mLVPData.getMosaicMode());
		setMosaicModeLLVisibility(mLVPData.getMosaicMode());
		setTvBtn(mLVPData.getOutputPort());
		// 通过分辨率获取参考分辨率
		resolutionID = mLVPData.getResolution();
		// Only indexes 0..5 are looked up in R.array.resolution_pv; any other stored value falls
		// back to 1280 by 720.
		if (resolutionID >= 0 && resolutionID < 6) {
			String[] resolutions = getResources().getStringArray(
					R.array.resolution_pv);
			String resolution = resolutions[mLVPData.getResolution()];
			// Entries are parsed as width, an x, height, then an @ suffix, so a string such as
			// 1280x720@60 yields 1280 and 720. Integer.valueOf throws NumberFormatException if a
			// part is not a number.
			mResolutionX = Integer.valueOf(resolution.split("x", -1)[0]);
			mResolutionY = Integer.valueOf(resolution.split("x", -1)[1].split(
					"@", -1)[0]);
		}else{
			mResolutionX = 1280;
			mResolutionY = 720;
			
		}

	}
	/**
	 * Runs after reply 13, when the LED, unit, input, output and quick values are all known. It
	 * computes the default windows, stores and persists them, writes every field with the watchers
	 * muted, validates, fills the result columns, and draws both rectangles once layout is done.
	 */
	private void initView2() {
		// Input defaults scale the unit box from LED space into reference space. For example,
		// unit_h_width 500 on led_width 2000 with a 1280 reference gives 500/2000*1280 = 320.
		// Output defaults start at 0,0 and take the unit size unchanged.
		defaultinLeft = getinLeft();
		defaultinTop = getinTop();
		defaultinRight = getinRight();
		defaultinBottom= getinBottom();
		defaultoutLeft = 0;
		defaultoutTop = 0;
		defaultoutRight = unit_width;
		defaultoutBottom= unit_height;
		mLVPData.setDefault_in_width(defaultinRight);
		mLVPData.setDefault_in_height(defaultinBottom);
		mLVPData.setDefault_in_h_start(defaultinLeft);
		mLVPData.setDefault_in_v_start(defaultinTop);
		mLVPData.setDefault_out_width(defaultoutRight);
		mLVPData.setDefault_out_height(defaultoutBottom);
		mLVPData.setDefault_out_h_start(defaultoutLeft);
		mLVPData.setDefault_out_v_start(defaultoutTop);
		// Persists the defaults before the fields are written, so the tv4 column below reads the
		// values just stored.
		MyDpManager.insert(mLVPData);
		// Mutes the watchers: otherwise each setText below would parse, clamp and send the
		// device's own value back as if the user had typed it.
		isChanged = true;
		setQuickMosaicEditTextData();
		mosaic_mosaic_item1_et.setText(String.valueOf(led_width));
		mosaic_mosaic_item2_et.setText(String.valueOf(led_height));
		mosaic_mosaic_item3_et.setText(String.valueOf(unit_width));
		mosaic_mosaic_item4_et.setText(String.valueOf(unit_height));
		mosaic_mosaic_item5_et.setText(String.valueOf(unit_h_width));
		mosaic_mosaic_item6_et.setText(String.valueOf(unit_v_height));
		
		// Cleared only after all fields are filled; from here on, user edits are handled again.
		isChanged = false;
		// Validation runs after the fields are filled, so the backgrounds reflect the device
		// values.
		checkLED();

		// tv1 shows the live values read from replies 9 and 10; tv4 shows the defaults from
		// mLVPData.
		mosaic_result_item1_tv1.setText(String.valueOf(inRight));
		mosaic_result_item2_tv1.setText(String.valueOf(inBottom));
		mosaic_result_item3_tv1.setText(String.valueOf(inLeft));
		mosaic_result_item4_tv1.setText(String.valueOf(inTop));
		mosaic_result_item5_tv1.setText(String.valueOf(outRight));
		mosaic_result_item6_tv1.setText(String.valueOf(outBottom));
		mosaic_result_item7_tv1.setText(String.valueOf(outLeft));
		mosaic_result_item8_tv1.setText(String.valueOf(outTop));
		
		mosaic_result_item1_tv4.setText(String.valueOf(mLVPData.getDefault_in_width()));
		mosaic_result_item2_tv4.setText(String.valueOf(mLVPData.getDefault_in_height()));
		mosaic_result_item3_tv4.setText(String.valueOf(mLVPData.getDefault_in_h_start()));
		mosaic_result_item4_tv4.setText(String.valueOf(mLVPData.getDefault_in_v_start()));
		mosaic_result_item5_tv4.setText(String.valueOf(mLVPData.getDefault_out_width()));
		mosaic_result_item6_tv4.setText(String.valueOf(mLVPData.getDefault_out_height()));
		mosaic_result_item7_tv4.setText(String.valueOf(mLVPData.getDefault_out_h_start()));
		mosaic_result_item8_tv4.setText(String.valueOf(mLVPData.getDefault_out_v_start()));

		// 布局完成后再绘制输入/输出区域
        ViewTreeObserver vtoIn = mInView.getViewTreeObserver();
        // The MosaicView sizes are unknown until layout finishes, so drawing waits for the first
        // global layout pass.
        vtoIn.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot listener: it removes itself first so it does not redraw on every later
                // layout pass. removeGlobalOnLayoutListener is the older name of
                // removeOnGlobalLayoutListener.
                mInView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                
                // Right and bottom are start plus size: inLeft 320 with inRight 640 draws from x
                // 320 to 960 inside a 1280-wide space.
                if (resolutionID == 1) {
                	mInView.setViewData("Input", inLeft, inTop, inLeft + inRight, inTop + inBottom, 1920, 1080);
                }else{
                	mInView.setViewData("Input", inLeft, inTop, inLeft + inRight, inTop + inBottom, mResolutionX, mResolutionY);
                }
            }
        });
        
        ViewTreeObserver vtoOut = mOutView.getViewTreeObserver();
        vtoOut.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mOutView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The output rectangle is the input window scaled into LED space by the getout*
                // methods, drawn within led_width by led_height.
                mOutView.setViewData("Output", getoutLeft(), getoutTop(), getoutLeft() + getoutRight(), getoutTop() + getoutBottom(), led_width, led_height);
            }
        });
		
	
	}

	/**
	 * Writes the current mode's quick parameters into that mode's fields. Callers must mute the
	 * watchers first, as initView2 does, because each setText would otherwise trigger a send. A
	 * mode outside 0..6 writes nothing.
	 */
	private void setQuickMosaicEditTextData() {
		switch (mLVPData.getMosaicMode()) {
			case 0:
				setEditTextData(mosaic_fast_mode1_item1_et,horizontal_width);   
				setEditTextData(mosaic_fast_mode1_item2_et,out1_height);   
				setEditTextData(mosaic_fast_mode1_item3_et,out2_height);   
			break;

			case 1:
				setEditTextData(mosaic_fast_mode2_item1_et,out1_width);
				setEditTextData(mosaic_fast_mode2_item2_et,out2_width);
				setEditTextData(mosaic_fast_mode2_item3_et,vertical_height);
				
			break;

			case 2:
				setEditTextData(mosaic_fast_mode3_item1_et,horizontal_width);
				setEditTextData(mosaic_fast_mode3_item2_et,out1_height);
				setEditTextData(mosaic_fast_mode3_item3_et,out2_height);
				setEditTextData(mosaic_fast_mode3_item4_et,out3_height);
				
			break;

			case 3:
				setEditTextData(mosaic_fast_mode4_item1_et,out1_width);
				setEditTextData(mosaic_fast_mode4_item2_et,out2_width);
				setEditTextData(mosaic_fast_mode4_item3_et,out3_width);
				setEditTextData(mosaic_fast_mode4_item4_et,vertical_height);
				
			break;

			case 4:
				setEditTextData(mosaic_fast_mode5_item1_et,horizontal_width);
				setEditTextData(mosaic_fast_mode5_item2_et,out1_height);
				setEditTextData(mosaic_fast_mode5_item3_et,out2_height);
				setEditTextData(mosaic_fast_mode5_item4_et,out3_height);
				setEditTextData(mosaic_fast_mode5_item5_et,out4_height);
				
			break;

			case 5:
				setEditTextData(mosaic_fast_mode6_item1_et,out1_width);
				setEditTextData(mosaic_fast_mode6_item2_et,out2_width);
				setEditTextData(mosaic_fast_mode6_item3_et,out3_width);
				setEditTextData(mosaic_fast_mode6_item4_et,out4_width);
				setEditTextData(mosaic_fast_mode6_item5_et,vertical_height);
				
			break;

			case 6:
				setEditTextData(mosaic_fast_mode7_item1_et,out1_3_width);
				setEditTextData(mosaic_fast_mode7_item2_et,out2_4_width);
				setEditTextData(mosaic_fast_mode7_item3_et,out1_2_height);
				setEditTextData(mosaic_fast_mode7_item4_et,out3_4_height);
				
			break;

			default:
				break;
			}
	}

	private void setEditTextData(EditText editText, int param) {
		editText.setText(String.valueOf(param));
	}
	
	/**
	 * Checks only the current mode's quick fields, widths against mResolutionX and heights against
	 * mResolutionY. Other modes' fields keep their last background.
	 */
	private void checkQuickMosaicParameters() {
		switch (mLVPData.getMosaicMode()) {
		case 0:
			checkQuickMosaicParameter(horizontal_width, mosaic_fast_mode1_item1_et,mResolutionX);
			checkQuickMosaicParameter(out1_height,mosaic_fast_mode1_item2_et,mResolutionY);
			checkQuickMosaicParameter(out2_height,mosaic_fast_mode1_item3_et,mResolutionY);
			
			break;

		case 1:
			checkQuickMosaicParameter(out1_width, mosaic_fast_mode2_item1_et,mResolutionX);
			checkQuickMosaicParameter(out2_width,mosaic_fast_mode2_item2_et,mResolutionX);
			checkQuickMosaicParameter(vertical_height,mosaic_fast_mode2_item3_et,mResolutionY);
			
			break;

		case 2:
			checkQuickMosaicParameter(horizontal_width,mosaic_fast_mode3_item1_et,mResolutionX);
			checkQuickMosaicParameter(out1_height,mosaic_fast_mode3_item2_et,mResolutionY);
			checkQuickMosaicParameter(out2_height,mosaic_fast_mode3_item3_et,mResolutionY);
			checkQuickMosaicParameter(out3_height,mosaic_fast_mode3_item4_et,mResolutionY);

			break;

		case 3:
			checkQuickMosaicParameter(out1_width, mosaic_fast_mode4_item1_et,mResolutionX);
			checkQuickMosaicParameter(out2_width,mosaic_fast_mode4_item2_et,mResolutionX);
			checkQuickMosaicParameter(out3_width,mosaic_fast_mode4_item3_et,mResolutionX);
			checkQuickMosaicParameter(vertical_height, mosaic_fast_mode4_item4_et,mResolutionY);

			break;

		case 4:
			checkQuickMosaicParameter(horizontal_width, mosaic_fast_mode5_item1_et,mResolutionX);
			checkQuickMosaicParameter(out1_height, mosaic_fast_mode5_item2_et,mResolutionY);
			checkQuickMosaicParameter(out2_height, mosaic_fast_mode5_item3_et,mResolutionY);
			checkQuickMosaicParameter(out3_height, mosaic_fast_mode5_item4_et,mResolutionY);
			checkQuickMosaicParameter(out4_height, mosaic_fast_mode5_item5_et,mResolutionY);

			break;

		case 5:
			checkQuickMosaicParameter(out1_width, mosaic_fast_mode6_item1_et,mResolutionX);
			checkQuickMosaicParameter(out2_width, mosaic_fast_mode6_item2_et,mResolutionX);
			checkQuickMosaicParameter(out3_width, mosaic_fast_mode6_item3_et,mResolutionX);
			checkQuickMosaicParameter(out4_width, mosaic_fast_mode6_item4_et,mResolutionX);
			checkQuickMosaicParameter(vertical_height, mosaic_fast_mode6_item5_et,mResolutionY);

			break;
			
		case 6:
			checkQuickMosaicParameter(out1_3_width, mosaic_fast_mode7_item1_et,mResolutionX);
			checkQuickMosaicParameter(out2_4_width, mosaic_fast_mode7_item2_et,mResolutionX);
			checkQuickMosaicParameter(out1_2_height, mosaic_fast_mode7_item3_et,mResolutionY);
			checkQuickMosaicParameter(out3_4_height, mosaic_fast_mode7_item4_et,mResolutionY);

			break;

		default:
			break;
		}
		
	}

	/**
	 * Valid means 8 <= param <= referenceValue. For a 720 reference, 8 and 720 pass, while 7 and
	 * 721 show the error background.
	 */
	private void checkQuickMosaicParameter(int param, EditText editText,int referenceValue) {
		if (!(param >= 8) || param > referenceValue) {
			editText.setBackgroundResource(R.drawable.communication_et_erro);
		}else{
			editText.setBackgroundResource(R.drawable.communication_et);
		}
	}

	/**
	 * Loops over all seven containers so exactly one is visible when index is 0..6.
	 */
	private void setMosaicModeLLVisibility(int index) {
		for (int i = 0; i < mLLMosaicModes.length; i++) {
			if (i == index) {
				mLLMosaicModes[i].setVisibility(View.VISIBLE);
			}else{
				mLLMosaicModes[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Receives every message posted to pushHandler. what 0 carries a reply whose bytes are read
	 * according to TCPData.COMMAND, what 1 reports a read failure, and what 2 is the polling tick
	 * started by prompt(). Each data-reply case parses its fields and sends the next request,
	 * which moves COMMAND forward.
	 */
	protected void handleOtherMessage(int flag, Object obj) {
	    // obj must be a byte[] or null; any other type throws ClassCastException here, before the
	    // switch, even for the what values that never read it.
	    byte[] buffer = (byte[])obj;
	    switch (flag) {
		case 0:
			// Replies must arrive in request order, because each one is parsed by the case
			// matching the COMMAND set by the latest send.
			switch (TCPData.COMMAND) {
			case 0:
				
				// Initial load: replace the record with the parsed status, persist it, refresh the
				// selection UI and resolution, then start the chain with request 11.
				if (TextUtils.equals(commandStr,"initView")){
					mLVPData = TCPData.saveCommandData00(buffer);
					Log.i(TAG,"handleOtherMessage拼接模式: "+ mLVPData.getMosaicMode()); 
					MyDpManager.insert(mLVPData);
					initView();
					getLEDParameterCommand();
				}else if (TextUtils.equals(commandStr,"command_refresh")){
					mLVPData = TCPData.saveCommandData00(buffer);
					Log.i(TAG,"handleOtherMessage拼接模式: "+ mLVPData.getMosaicMode()); 
					MyDpManager.insert(mLVPData);
					initView();
					getLEDParameterCommand();
					TCPData.isgetData = true;
				}else if (TextUtils.equals(commandStr,"CloseDialog")){
					TCPData.isgetData = true;
			    	PromptDialog.closeDialog();
			    	Log.i("info", "关闭Dialog");    
				}
				break;
			// Reply 9 holds the input window; the next request asks for the output window (10).
			case 9:
				getInputImageParameter(buffer);
				getOutputImageParameterCommand();
				break;
			// Reply 10 holds the output window; the next request asks for the quick-mosaic
			// parameters (13) for the current display mode.
			case 10:
				getOutputImageParameter(buffer);
				sendGetQuickMoasicParameterCommand(mLVPData.getDispalyMode());
				break;
			// Reply 11 holds the LED size; the next request asks for the unit geometry (12).
			case 11:
				getLEDParameter(buffer);
				getUnitParameterCommand();
				break;
			// Reply 12 holds the unit start and size; the next request asks for the input window
			// (9).
			case 12:
				getUnitParameter(buffer);
				getInputImageParameterCommand();
				break;
			// Reply 13 ends the chain: the quick values are parsed for the current mosaic mode,
			// then initView2 fills everything and the prompt closes. The status-0 reply must
			// already have set the mosaic mode in mLVPData, since that mode picks the byte layout.
			case 13:
				getQuickMoasicParameter(buffer,mLVPData.getMosaicMode());
				initView2();
				PromptDialog.closeDialog();
				break;
			}
			break;
		// Read-failure handling is delegated entirely to TCPData.readFailure.
		case 1:
			TCPData.readFailure();
			break;

		// Polling tick: while no status-0 reply has set isgetData, re-request status and schedule
		// another tick in 500 ms. The loop ends only when the command_refresh or CloseDialog
		// branch runs.
		case 2:
			if (!TCPData.isgetData) {
				TCPData.getDeviceStatus(0,0);
				MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
		    			Message msg = Message.obtain();
		    			msg.what = 2;
						MyApplication.getInstance().pushHandler.sendMessage(msg);
					}
				}, 500);
			}
			break;
		}
		
	}
	
	/**
	 * Attaches watchers to the six LED/unit fields. Each watcher ignores writes made while
	 * isChanged is true and ignores empty text. Otherwise it parses the text and clamps it into
	 * range, then either marks the field red and sends nothing, or rewrites the clamped text and
	 * sends the new size to the device.
	 */
	private void setEditTextClick() {
		mosaic_mosaic_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// isChanged is true only while code fills fields from device data.
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_mosaic_item1_et.getText()
							.toString();
					// Clearing the field leaves led_width unchanged and sends nothing.
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						// Integer.parseInt throws NumberFormatException for text beyond the int
						// range or containing non-digit characters.
						led_width = Integer.parseInt(s.toString());
						// Too large is clamped, not rejected: with mResolutionX 1280, typing 6000
						// stores 5120, and the text is rewritten to 5120 below.
						if (led_width > mResolutionX * mosaic_way) {
							led_width = mResolutionX * mosaic_way;// 拼模式*所有参考分辨率
						}
						// Too small (below 64) is rejected: the field turns red, led_width keeps
						// the typed value, and no command is sent.
						if (!(led_width >= 64)) {
							mosaic_mosaic_item1_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_mosaic_item1_et
									.setBackgroundResource(R.drawable.communication_et);
							// Shrinking the LED below unit start plus unit width marks the unit
							// width and start fields red; their values are not changed here.
							if (led_width< unit_h_width + unit_width){
								mosaic_mosaic_item3_et.setBackgroundResource(R.drawable.communication_et_erro);
								mosaic_mosaic_item5_et.setBackgroundResource(R.drawable.communication_et_erro);
							}
							// Detach, rewrite, reattach: setText inside afterTextChanged would
							// call this watcher again. Rewriting with the clamped value is what
							// shows the clamp to the user.
							mosaic_mosaic_item1_et
									.removeTextChangedListener(this);
							mosaic_mosaic_item1_et.setText("" + led_width);
							mosaic_mosaic_item1_et.addTextChangedListener(this);
							// setText moves the cursor, so it is put back at the end for continued
							// typing.
							mosaic_mosaic_item1_et
									.setSelection(mosaic_mosaic_item1_et
											.getText().length());
							// Sends both LED dimensions, so an edit to the width also resends the
							// current height.
							sendLEDSizeCommand();

						}
					}
				}
			}
		});
		mosaic_mosaic_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_mosaic_item2_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						// Height follows the same rules as width: a cap of mResolutionY *
						// mosaic_way and a minimum of 64. With 720 the cap is 2880.
						led_height = Integer.parseInt(s.toString());
						if (led_height > mResolutionY* mosaic_way) {
							led_height = mResolutionY* mosaic_way;
						}

						if (!(led_height >= 64)) {
							mosaic_mosaic_item2_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_mosaic_item2_et
									.setBackgroundResource(R.drawable.communication_et);
							if (led_height< unit_v_height + unit_height){
								mosaic_mosaic_item4_et.setBackgroundResource(R.drawable.communication_et_erro);
								mosaic_mosaic_item6_et.setBackgroundResource(R.drawable.communication_et_erro);
							}
							mosaic_mosaic_item2_et
									.removeTextChangedListener(this);
							mosaic_mosaic_item2_et.setText("" + led_height);
							mosaic_mosaic_item2_et.addTextChangedListener(this);
							mosaic_mosaic_item2_et
									.setSelection(mosaic_mosaic_item2_et
											.getText().length());
							sendLEDSizeCommand();
						}
					}
				}
			}
		});
		mosaic_mosaic_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_mosaic_item3_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						// Unit width is forced to fit beside the unit start within the LED width.
						// With LED 1000, start 300 and 800 typed, the sum is 1100 > 1000, so
						// unit_width becomes 700. If the start alone exceeds the LED width, it is
						// first cut to the LED width, which makes unit_width 0.
						unit_width = Integer.parseInt(s.toString());
						if (unit_width + unit_h_width > led_width) {
							if(unit_h_width>led_width){
								unit_h_width = led_width;
							}
							unit_width = led_width - unit_h_width;
						}
						// After the fit, a width under 8, such as 0 from a start equal to the LED
						// width, turns red and is not sent; the second test catches a sum that
						// still exceeds the LED width.
						if (!(unit_width >= 8)) {
							mosaic_mosaic_item3_et
							.setBackgroundResource(R.drawable.communication_et_erro);
						}else if(unit_width + unit_h_width > led_width){
							mosaic_mosaic_item3_et
							.setBackgroundResource(R.drawable.communication_et_erro);
							
						} else {
							mosaic_mosaic_item3_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_mosaic_item3_et
									.removeTextChangedListener(this);
							mosaic_mosaic_item3_et.setText("" + unit_width);
							mosaic_mosaic_item3_et.addTextChangedListener(this);
							mosaic_mosaic_item3_et
									.setSelection(mosaic_mosaic_item3_et
											.getText().length());
							// Sends start and size in both directions, so all four unit values go
							// out on any unit edit.
							sendUnitLedSizeCommand();
						}
					}
				}
			}
		});
		mosaic_mosaic_item4_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_mosaic_item4_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						// Same fit rule vertically: with led_height 600, unit_v_height 200 and 500
						// typed, the sum is 700 > 600, so unit_height becomes 400.
						unit_height = Integer.parseInt(s.toString());
						if (unit_height + unit_v_height > led_height) {
							if(unit_v_height>led_height){
								unit_v_height = led_height;
							}
							unit_height = led_height - unit_v_height;
						}
						if (!(unit_height >= 8)) {
							mosaic_mosaic_item4_et
							.setBackgroundResource(R.drawable.communication_et_erro);
						} else if (unit_height + unit_v_height>led_height) {
							mosaic_mosaic_item4_et
							.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_mosaic_item4_et
									.setBackgroundResource(R.drawable.communication_et);

							mosaic_mosaic_item4_et
									.removeTextChangedListener(this);
							mosaic_mosaic_item4_et.setText("" + unit_height);
							mosaic_mosaic_item4_et.addTextChangedListener(this);
							mosaic_mosaic_item4_et
									.setSelection(mosaic_mosaic_item4_et
											.getText().length());
							sendUnitLedSizeCommand();
						}
					}
				}
			}
		});

		mosaic_mosaic_item5_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_mosaic_item5_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						// The start is fitted against the unit width the other way round: with LED
						// 1000, unit_width 700 and 400 typed, the sum is 1100 > 1000, so
						// unit_h_width becomes 300. There is no lower bound for the start, so 0 is
						// accepted and sent.
						unit_h_width = Integer.parseInt(s.toString());
						if (unit_h_width + unit_width > led_width) {
							if(unit_width>led_width){
								unit_width = led_width;
							}
							unit_h_width = led_width - unit_width;
						}
						// After the fit, a too-large entry makes unit_width + unit_h_width equal
						// led_width exactly, e.g. 700 + 300 = 1000.
						if (unit_width + unit_h_width> led_width) {
							mosaic_mosaic_item5_et
							.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_mosaic_item5_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_mosaic_item5_et
									.removeTextChangedListener(this);
							mosaic_mosaic_item5_et.setText("" + unit_h_width);
							mosaic_mosaic_item5_et.addTextChangedListener(this);
							mosaic_mosaic_item5_et
									.setSelection(mosaic_mosaic_item5_et
											.getText().length());
							sendUnitLedSizeCommand();
						}
					}
				}
			}
		});
		mosaic_mosaic_item6_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_mosaic_item6_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						// The vertical start is fitted like unit_h_width, cutting unit_height to
						// led_height first if needed. With LED 600, unit_height 400 and 300 typed,
						// unit_v_height becomes 200.
						unit_v_height = Integer.parseInt(s.toString());
						if (unit_v_height + unit_height > led_height) {
							if(unit_height>led_height){
								unit_height = led_height;
							}
							unit_v_height = led_height - unit_height;
						}
						if (unit_height + unit_v_height > led_height) {
							mosaic_mosaic_item6_et
							.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_mosaic_item6_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_mosaic_item6_et
									.removeTextChangedListener(this);
							mosaic_mosaic_item6_et.setText("" + unit_v_height);
							mosaic_mosaic_item6_et.addTextChangedListener(this);
							mosaic_mosaic_item6_et
									.setSelection(mosaic_mosaic_item6_et
											.getText().length());
							sendUnitLedSizeCommand();
						}
					}
				}
			}
		});

	}

	/**
	 * Every quick field follows one pattern: parse, cap at the reference width or height, reject
	 * values below 8, otherwise rewrite the text and send all of the current mode's parameters.
	 */
	private void setQuickMosaicEditTextClick() {
		// 快速拼接模式输入内容监听事件
		setEditTextClick_mode1();
		setEditTextClick_mode2();
		setEditTextClick_mode3();
		setEditTextClick_mode4();
		setEditTextClick_mode5();
		setEditTextClick_mode6();
		setEditTextClick_mode7();

	}

	/**
	 * Mode one edits horizontal_width, out1_height and out2_height. Any valid edit sends all three
	 * through sendQuickMosaicParameterCommand for the mode stored in mLVPData.
	 */
	private void setEditTextClick_mode1() {
		mosaic_fast_mode1_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode1_item1_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						horizontal_width = Integer.parseInt(s.toString());
						// Widths are capped at the reference width: with mResolutionX 1280, 1500
						// becomes 1280.
						if (horizontal_width > mResolutionX) {
							horizontal_width = mResolutionX;
						}
						// Values below 8 turn red and are not sent, matching
						// checkQuickMosaicParameter's lower bound.
						if (!(horizontal_width >= 8)) {
							mosaic_fast_mode1_item1_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode1_item1_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode1_item1_et
									.removeTextChangedListener(this);
							mosaic_fast_mode1_item1_et.setText(""
									+ horizontal_width);
							mosaic_fast_mode1_item1_et
									.addTextChangedListener(this);
							mosaic_fast_mode1_item1_et
									.setSelection(mosaic_fast_mode1_item1_et
											.getText().length());
							// The mode comes from mLVPData, not from which field was edited, so
							// the packet layout follows the saved mosaic mode.
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode1_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode1_item2_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						// Heights are capped at mResolutionY, e.g. 900 on a 720 reference becomes
						// 720.
						out1_height = Integer.parseInt(s.toString());
						if (out1_height > mResolutionY) {
							out1_height = mResolutionY;
						}
						if (!(out1_height >= 8)) {
							mosaic_fast_mode1_item2_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode1_item2_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode1_item2_et
									.removeTextChangedListener(this);
							mosaic_fast_mode1_item2_et.setText(""
									+ out1_height);
							mosaic_fast_mode1_item2_et
									.addTextChangedListener(this);
							mosaic_fast_mode1_item2_et
									.setSelection(mosaic_fast_mode1_item2_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode1_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode1_item3_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out2_height = Integer.parseInt(s.toString());
						if (out2_height > mResolutionY) {
							out2_height = mResolutionY;
						}
						if (!(out2_height >= 8)) {
							mosaic_fast_mode1_item3_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode1_item3_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode1_item3_et
									.removeTextChangedListener(this);
							mosaic_fast_mode1_item3_et.setText(""
									+ out2_height);
							mosaic_fast_mode1_item3_et
									.addTextChangedListener(this);
							mosaic_fast_mode1_item3_et
									.setSelection(mosaic_fast_mode1_item3_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
	}

	/**
	 * Mode two edits out1_width, out2_width and vertical_height, the same backing fields that
	 * modes four and six use.
	 */
	private void setEditTextClick_mode2() {
		mosaic_fast_mode2_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode2_item1_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out1_width = Integer.parseInt(s.toString());
						if (out1_width > mResolutionX) {
							out1_width = mResolutionX;
						}
						if (!(out1_width >= 8)) {
							mosaic_fast_mode2_item1_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {

							mosaic_fast_mode2_item1_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode2_item1_et
									.removeTextChangedListener(this);
							mosaic_fast_mode2_item1_et.setText(""
									+ out1_width);
							mosaic_fast_mode2_item1_et
									.addTextChangedListener(this);
							mosaic_fast_mode2_item1_et
									.setSelection(mosaic_fast_mode2_item1_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});

		mosaic_fast_mode2_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode2_item2_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out2_width = Integer.parseInt(s.toString());
						if (out2_width > mResolutionX) {
							out2_width = mResolutionX;
						}
						if (!(out2_width >= 8)) {
							mosaic_fast_mode2_item2_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode2_item2_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode2_item2_et
									.removeTextChangedListener(this);
							mosaic_fast_mode2_item2_et.setText("" + out2_width);
							mosaic_fast_mode2_item2_et
									.addTextChangedListener(this);
							mosaic_fast_mode2_item2_et
									.setSelection(mosaic_fast_mode2_item2_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode2_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode2_item3_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						vertical_height = Integer.parseInt(s.toString());
						if (vertical_height > mResolutionY) {
							vertical_height = mResolutionY;
						}
						if (!(vertical_height >= 8)) {
							mosaic_fast_mode2_item3_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode2_item3_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode2_item3_et
									.removeTextChangedListener(this);
							mosaic_fast_mode2_item3_et.setText(""
									+ vertical_height);
							mosaic_fast_mode2_item3_et
									.addTextChangedListener(this);
							mosaic_fast_mode2_item3_et
									.setSelection(mosaic_fast_mode2_item3_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
	}

	/**
	 * Mode three edits horizontal_width and the out1 to out3 heights. horizontal_width and the
	 * out1 and out2 heights are shared with modes one and five.
	 */
	private void setEditTextClick_mode3() {
		mosaic_fast_mode3_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode3_item1_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						horizontal_width = Integer.parseInt(s.toString());
						if (horizontal_width > mResolutionX) {
							horizontal_width = mResolutionX;
						}
						if (!(horizontal_width >= 8)) {
							mosaic_fast_mode3_item1_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode3_item1_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode3_item1_et
									.removeTextChangedListener(this);
							mosaic_fast_mode3_item1_et.setText(""
									+ horizontal_width);
							mosaic_fast_mode3_item1_et
									.addTextChangedListener(this);
							mosaic_fast_mode3_item1_et
									.setSelection(mosaic_fast_mode3_item1_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode3_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode3_item2_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out1_height = Integer.parseInt(s.toString());
						if (out1_height > mResolutionY) {
							out1_height = mResolutionY;
						}
						if (!(out1_height >= 8)) {
							mosaic_fast_mode3_item2_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode3_item2_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode3_item2_et
									.removeTextChangedListener(this);
							mosaic_fast_mode3_item2_et.setText(""
									+ out1_height);
							mosaic_fast_mode3_item2_et
									.addTextChangedListener(this);
							mosaic_fast_mode3_item2_et
									.setSelection(mosaic_fast_mode3_item2_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode3_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode3_item3_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out2_height = Integer.parseInt(s.toString());
						if (out2_height > mResolutionY) {
							out2_height = mResolutionY;
						}
						if (!(out2_height >= 8)) {
							mosaic_fast_mode3_item3_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode3_item3_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode3_item3_et
									.removeTextChangedListener(this);
							mosaic_fast_mode3_item3_et.setText(""
									+ out2_height);
							mosaic_fast_mode3_item3_et
									.addTextChangedListener(this);
							mosaic_fast_mode3_item3_et
									.setSelection(mosaic_fast_mode3_item3_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode3_item4_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode3_item4_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out3_height = Integer.parseInt(s.toString());
						if (out3_height > mResolutionY) {
							out3_height = mResolutionY;
						}
						if (!(out3_height >= 8)) {
							mosaic_fast_mode3_item4_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode3_item4_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode3_item4_et
									.removeTextChangedListener(this);
							mosaic_fast_mode3_item4_et.setText(""
									+ out3_height);
							mosaic_fast_mode3_item4_et
									.addTextChangedListener(this);
							mosaic_fast_mode3_item4_et
									.setSelection(mosaic_fast_mode3_item4_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
	}

	/**
	 * Mode four edits three widths and vertical_height, sharing out1_width, out2_width and
	 * vertical_height with modes two and six.
	 */
	private void setEditTextClick_mode4() {
		mosaic_fast_mode4_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode4_item1_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out1_width = Integer.parseInt(s.toString());
						if (out1_width > mResolutionX) {
							out1_width = mResolutionX;
						}
						if (!(out1_width >= 8)) {
							mosaic_fast_mode4_item1_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode4_item1_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode4_item1_et
									.removeTextChangedListener(this);
							mosaic_fast_mode4_item1_et.setText(""
									+ out1_width);
							mosaic_fast_mode4_item1_et
									.addTextChangedListener(this);
							mosaic_fast_mode4_item1_et
									.setSelection(mosaic_fast_mode4_item1_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode4_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode4_item2_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out2_width = Integer.parseInt(s.toString());
						if (out2_width > mResolutionX) {
							out2_width = mResolutionX;
						}
						if (!(out2_width >= 8)) {
							mosaic_fast_mode4_item2_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode4_item2_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode4_item2_et
									.removeTextChangedListener(this);
							mosaic_fast_mode4_item2_et.setText(""
									+ out2_width);
							mosaic_fast_mode4_item2_et
									.addTextChangedListener(this);
							mosaic_fast_mode4_item2_et
									.setSelection(mosaic_fast_mode4_item2_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});

		mosaic_fast_mode4_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode4_item3_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out3_width = Integer.parseInt(s.toString());
						if (out3_width > mResolutionX) {
							out3_width = mResolutionX;
						}
						if (!(out3_width >= 8)) {
							mosaic_fast_mode4_item3_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode4_item3_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode4_item3_et
									.removeTextChangedListener(this);
							mosaic_fast_mode4_item3_et.setText(""
									+ out3_width);
							mosaic_fast_mode4_item3_et
									.addTextChangedListener(this);
							mosaic_fast_mode4_item3_et
									.setSelection(mosaic_fast_mode4_item3_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode4_item4_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode4_item4_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						vertical_height = Integer.parseInt(s.toString());
						if (vertical_height > mResolutionY) {
							vertical_height = mResolutionY;
						}
						if (!(vertical_height >= 8)) {
							mosaic_fast_mode4_item4_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode4_item4_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode4_item4_et
									.removeTextChangedListener(this);
							mosaic_fast_mode4_item4_et.setText(""
									+ vertical_height);
							mosaic_fast_mode4_item4_et
									.addTextChangedListener(this);
							mosaic_fast_mode4_item4_et
									.setSelection(mosaic_fast_mode4_item4_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
	}

	/**
	 * Mode five edits horizontal_width and four heights; only this mode uses out4_height.
	 */
	private void setEditTextClick_mode5() {
		mosaic_fast_mode5_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode5_item1_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						horizontal_width = Integer.parseInt(s.toString());
						if (horizontal_width > mResolutionX) {
							horizontal_width = mResolutionX;
						}
						if (!(horizontal_width >= 8)) {
							mosaic_fast_mode5_item1_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode5_item1_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode5_item1_et
									.removeTextChangedListener(this);
							mosaic_fast_mode5_item1_et.setText(""
									+ horizontal_width);
							mosaic_fast_mode5_item1_et
									.addTextChangedListener(this);
							mosaic_fast_mode5_item1_et
									.setSelection(mosaic_fast_mode5_item1_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode5_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode5_item2_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out1_height = Integer.parseInt(s.toString());
						if (out1_height > mResolutionY) {
							out1_height = mResolutionY;
						}
						if (!(out1_height >= 8)) {
							mosaic_fast_mode5_item2_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode5_item2_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode5_item2_et
									.removeTextChangedListener(this);
							mosaic_fast_mode5_item2_et.setText(""
									+ out1_height);
							mosaic_fast_mode5_item2_et
									.addTextChangedListener(this);
							mosaic_fast_mode5_item2_et
									.setSelection(mosaic_fast_mode5_item2_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode5_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode5_item3_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out2_height = Integer.parseInt(s.toString());
						if (out2_height > mResolutionY) {
							out2_height = mResolutionY;
						}
						if (!(out2_height >= 8)) {
							mosaic_fast_mode5_item3_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode5_item3_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode5_item3_et
									.removeTextChangedListener(this);
							mosaic_fast_mode5_item3_et.setText(""
									+ out2_height);
							mosaic_fast_mode5_item3_et
									.addTextChangedListener(this);
							mosaic_fast_mode5_item3_et
									.setSelection(mosaic_fast_mode5_item3_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode5_item4_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode5_item4_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out3_height = Integer.parseInt(s.toString());
						if (out3_height > mResolutionY) {
							out3_height = mResolutionY;
						}
						if (!(out3_height >= 8)) {
							mosaic_fast_mode5_item4_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode5_item4_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode5_item4_et
									.removeTextChangedListener(this);
							mosaic_fast_mode5_item4_et.setText(""
									+ out3_height);
							mosaic_fast_mode5_item4_et
									.addTextChangedListener(this);
							mosaic_fast_mode5_item4_et
									.setSelection(mosaic_fast_mode5_item4_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
		mosaic_fast_mode5_item5_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode5_item5_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out4_height = Integer.parseInt(s.toString());
						if (out4_height > mResolutionY) {
							out4_height = mResolutionY;
						}
						if (!(out4_height >= 8)) {
							mosaic_fast_mode5_item5_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode5_item5_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode5_item5_et
									.removeTextChangedListener(this);
							mosaic_fast_mode5_item5_et.setText(""
									+ out4_height);
							mosaic_fast_mode5_item5_et
									.addTextChangedListener(this);
							mosaic_fast_mode5_item5_et
									.setSelection(mosaic_fast_mode5_item5_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}
					}
				}
			}
		});
	}

	/**
	 * Mode six edits four widths and vertical_height; only this mode uses out4_width.
	 */
	private void setEditTextClick_mode6() {
		mosaic_fast_mode6_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode6_item1_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					out1_width = Integer.parseInt(s.toString());
					if (out1_width > mResolutionX) {
						out1_width = mResolutionX;
					}
					if (!(out1_width >= 8)) {
						mosaic_fast_mode6_item1_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {
						mosaic_fast_mode6_item1_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode6_item1_et
								.removeTextChangedListener(this);
						mosaic_fast_mode6_item1_et.setText(""
								+ out1_width);
						mosaic_fast_mode6_item1_et
								.addTextChangedListener(this);
						mosaic_fast_mode6_item1_et
								.setSelection(mosaic_fast_mode6_item1_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
		mosaic_fast_mode6_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode6_item2_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					out2_width = Integer.parseInt(s.toString());
					if (out2_width > mResolutionX) {
						out2_width = mResolutionX;
					}
					if (!(out2_width >= 8)) {
						mosaic_fast_mode6_item2_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {
						mosaic_fast_mode6_item2_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode6_item2_et
								.removeTextChangedListener(this);
						mosaic_fast_mode6_item2_et.setText(""
								+ out2_width);
						mosaic_fast_mode6_item2_et
								.addTextChangedListener(this);
						mosaic_fast_mode6_item2_et
								.setSelection(mosaic_fast_mode6_item2_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
		mosaic_fast_mode6_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode6_item3_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					out3_width = Integer.parseInt(s.toString());
					if (out3_width > mResolutionX) {
						out3_width = mResolutionX;
					}
					if (!(out3_width >= 8)) {
						mosaic_fast_mode6_item3_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {
						mosaic_fast_mode6_item3_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode6_item3_et
								.removeTextChangedListener(this);
						mosaic_fast_mode6_item3_et.setText(""
								+ out3_width);
						mosaic_fast_mode6_item3_et
								.addTextChangedListener(this);
						mosaic_fast_mode6_item3_et
								.setSelection(mosaic_fast_mode6_item3_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
		mosaic_fast_mode6_item4_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode6_item4_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					out4_width = Integer.parseInt(s.toString());
					if (out4_width > mResolutionX) {
						out4_width = mResolutionX;
					}
					if (!(out4_width >= 8)) {
						mosaic_fast_mode6_item4_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {
						mosaic_fast_mode6_item4_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode6_item4_et
								.removeTextChangedListener(this);
						mosaic_fast_mode6_item4_et.setText(""
								+ out4_width);
						mosaic_fast_mode6_item4_et
								.addTextChangedListener(this);
						mosaic_fast_mode6_item4_et
								.setSelection(mosaic_fast_mode6_item4_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
		mosaic_fast_mode6_item5_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode6_item5_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					vertical_height = Integer.parseInt(s.toString());
					if (vertical_height > mResolutionY) {
						vertical_height = mResolutionY;
					}
					if (!(vertical_height >= 8)) {
						mosaic_fast_mode6_item5_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {

						mosaic_fast_mode6_item5_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode6_item5_et
								.removeTextChangedListener(this);
						mosaic_fast_mode6_item5_et.setText(""
								+ vertical_height);
						mosaic_fast_mode6_item5_et
								.addTextChangedListener(this);
						mosaic_fast_mode6_item5_et
								.setSelection(mosaic_fast_mode6_item5_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
	}

	/**
	 * Mode seven edits out1_3_width, out2_4_width, out1_2_height and out3_4_height, fields no
	 * other mode uses.
	 */
	private void setEditTextClick_mode7() {
		mosaic_fast_mode7_item1_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode7_item1_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					out1_3_width = Integer.parseInt(s.toString());
					if (out1_3_width > mResolutionX) {
						out1_3_width = mResolutionX;
					}
					if (!(out1_3_width >= 8)) {
						mosaic_fast_mode7_item1_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {

						mosaic_fast_mode7_item1_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode7_item1_et
								.removeTextChangedListener(this);
						mosaic_fast_mode7_item1_et.setText(""
								+ out1_3_width);
						mosaic_fast_mode7_item1_et
								.addTextChangedListener(this);
						mosaic_fast_mode7_item1_et
								.setSelection(mosaic_fast_mode7_item1_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
		mosaic_fast_mode7_item2_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode7_item2_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					out2_4_width = Integer.parseInt(s.toString());
					if (out2_4_width > mResolutionX) {
						out2_4_width = mResolutionX;
					}
					if (!(out2_4_width >= 8)) {
						mosaic_fast_mode7_item2_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {

						mosaic_fast_mode7_item2_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode7_item2_et
								.removeTextChangedListener(this);
						mosaic_fast_mode7_item2_et.setText(""
								+ out2_4_width);
						mosaic_fast_mode7_item2_et
								.addTextChangedListener(this);
						mosaic_fast_mode7_item2_et
								.setSelection(mosaic_fast_mode7_item2_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
		mosaic_fast_mode7_item3_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
					isChanged = false;
					item_str = mosaic_fast_mode7_item3_et.getText()
							.toString();
					if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
						out1_2_height = Integer.parseInt(s.toString());
						if (out1_2_height > mResolutionY) {
							out1_2_height = mResolutionY;
						}
						if (!(out1_2_height >= 8)) {
							mosaic_fast_mode7_item3_et
									.setBackgroundResource(R.drawable.communication_et_erro);
						} else {
							mosaic_fast_mode7_item3_et
									.setBackgroundResource(R.drawable.communication_et);
							mosaic_fast_mode7_item3_et
									.removeTextChangedListener(this);
							mosaic_fast_mode7_item3_et.setText(""
									+ out1_2_height);
							mosaic_fast_mode7_item3_et
									.addTextChangedListener(this);
							mosaic_fast_mode7_item3_et
									.setSelection(mosaic_fast_mode7_item3_et
											.getText().length());
							sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
						}

					}
				}
			}
		});
		mosaic_fast_mode7_item4_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!isChanged) {
				isChanged = false;
				item_str = mosaic_fast_mode7_item4_et.getText()
						.toString();
				if (!TextUtils.isEmpty(item_str) && !TextUtils.isEmpty(s.toString())) {
					out3_4_height = Integer.parseInt(s.toString());
					if (out3_4_height > mResolutionY) {
						out3_4_height = mResolutionY;
					}
					if (!(out3_4_height >= 8)) {
						mosaic_fast_mode7_item4_et
								.setBackgroundResource(R.drawable.communication_et_erro);
					} else {

						mosaic_fast_mode7_item4_et
								.setBackgroundResource(R.drawable.communication_et);
						mosaic_fast_mode7_item4_et
								.removeTextChangedListener(this);
						mosaic_fast_mode7_item4_et.setText(""
								+ out3_4_height);
						mosaic_fast_mode7_item4_et
								.addTextChangedListener(this);
						mosaic_fast_mode7_item4_et
								.setSelection(mosaic_fast_mode7_item4_et
										.getText().length());
						sendQuickMosaicParameterCommand(mLVPData.getMosaicMode());
					}
				}
			}
		}
	});
	}	

	/**
	 * The header back button closes the screen without sending anything.
	 */
	@Override
	public void onClickLeft() {
		finish();	
	}
	
    /**
     * Single click handler that xUtils binds to every listed id. It sends a command and updates
     * the UI, and for setting changes it starts a refresh through prompt(). Input fine-tuning uses
     * resolutionx and resolutiony, which are 1920 by 1080 when resolutionID is 1, while output
     * fine-tuning always uses mResolutionX and mResolutionY.
     */
    @Event({
        R.id.mosaic_displaymode_tv_m1,R.id.mosaic_displaymode_tv_m2
        ,R.id.mosaic_displaymode_tv_m3,R.id.mosaic_displaymode_tv_m4
        ,R.id.mosaic_fast_mode1_tv,R.id.mosaic_fast_mode2_tv
        ,R.id.mosaic_fast_mode3_tv,R.id.mosaic_fast_mode4_tv
        ,R.id.mosaic_fast_mode5_tv,R.id.mosaic_fast_mode6_tv
        ,R.id.mosaic_fast_mode7_tv,R.id.mosaic_fast_mode1_itemfinal_tv
        ,R.id.mosaic_fast_mode2_itemfinal_tv,R.id.mosaic_fast_mode3_itemfinal_tv
        ,R.id.mosaic_fast_mode4_itemfinal_tv,R.id.mosaic_fast_mode5_itemfinal_tv
        ,R.id.mosaic_fast_mode6_itemfinal_tv,R.id.mosaic_fast_mode7_itemfinal_tv
        ,R.id.mosaic4_mosaicout_btn_out1,R.id.mosaic4_mosaicout_btn_out2
        ,R.id.mosaic4_mosaicout_btn_out3,R.id.mosaic4_mosaicout_btn_out4
        ,R.id.mosaic4_calculation_item1_tvbtn
        ,R.id.mosaic4_result_item1_tv2,R.id.mosaic4_result_item1_tv3
        ,R.id.mosaic4_result_item2_tv2,R.id.mosaic4_result_item2_tv3
        ,R.id.mosaic4_result_item3_tv2,R.id.mosaic4_result_item3_tv3
        ,R.id.mosaic4_result_item4_tv2,R.id.mosaic4_result_item4_tv3
        ,R.id.mosaic4_result_item5_tv2,R.id.mosaic4_result_item5_tv3
        ,R.id.mosaic4_result_item6_tv2,R.id.mosaic4_result_item6_tv3
        ,R.id.mosaic4_result_item7_tv2,R.id.mosaic4_result_item7_tv3
        ,R.id.mosaic4_result_item8_tv2,R.id.mosaic4_result_item8_tv3
    })
	private void onXutilsClick(View v) {
		int resolutionx = mResolutionX;
		int resolutiony = mResolutionY;
		if (resolutionID == 1) {
			resolutionx = 1920;
			resolutiony = 1080;
		}
		switch (v.getId()) {
		case R.id.mosaic_displaymode_tv_m1:
			// Display-mode selection sends the mode, highlights it and saves it in mLVPData.
			// prompt() then re-reads status, so the chain reloads values for the new mode.
			if (mDisplayIndex != 0) {
				mDisplayIndex = 0;
				sendDisplayModeCommand();
				setDisplayModeTvBtn(mDisplayIndex);
				mLVPData.setDispalyMode(mDisplayIndex);
				MyDpManager.insert(mLVPData);
				// Must be set before prompt(), whose delayed status request is answered in the
				// command_refresh branch.
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_displaymode_tv_m2:
			if (mDisplayIndex != 1) {
				mDisplayIndex = 1;
				sendDisplayModeCommand();
				setDisplayModeTvBtn(mDisplayIndex);
				mLVPData.setDispalyMode(mDisplayIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_displaymode_tv_m3:
			if (mDisplayIndex != 2) {
				mDisplayIndex = 2;
				sendDisplayModeCommand();
				setDisplayModeTvBtn(mDisplayIndex);
				mLVPData.setDispalyMode(mDisplayIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_displaymode_tv_m4:
			if (mDisplayIndex != 3) {
				mDisplayIndex = 3;
				sendDisplayModeCommand();
				setDisplayModeTvBtn(mDisplayIndex);
				mLVPData.setDispalyMode(mDisplayIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		// Quick-mode selection follows the same steps. The saved mosaic mode decides which byte
		// layout reply 13 is parsed with and which panel is shown after the refresh.
		case R.id.mosaic_fast_mode1_tv:
			if (mMosaicModeIndex != 0) {
				mMosaicModeIndex = 0;
				sendQuickMosaicModeCommand();
				setMosaicModeTvBtn(mMosaicModeIndex);
				mLVPData.setMosaicMode(mMosaicModeIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_fast_mode2_tv:
			if (mMosaicModeIndex != 1) {
				mMosaicModeIndex = 1;
				sendQuickMosaicModeCommand();
				setMosaicModeTvBtn(mMosaicModeIndex);
				mLVPData.setMosaicMode(mMosaicModeIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_fast_mode3_tv:
			if (mMosaicModeIndex != 2) {
				mMosaicModeIndex = 2;
				sendQuickMosaicModeCommand();
				setMosaicModeTvBtn(mMosaicModeIndex);
				mLVPData.setMosaicMode(mMosaicModeIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_fast_mode4_tv:
			if (mMosaicModeIndex != 3) {
				mMosaicModeIndex = 3;
				sendQuickMosaicModeCommand();
				setMosaicModeTvBtn(mMosaicModeIndex);
				mLVPData.setMosaicMode(mMosaicModeIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_fast_mode5_tv:
			if (mMosaicModeIndex != 4) {
				mMosaicModeIndex = 4;
				sendQuickMosaicModeCommand();
				setMosaicModeTvBtn(mMosaicModeIndex);
				mLVPData.setMosaicMode(mMosaicModeIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_fast_mode6_tv:
			if (mMosaicModeIndex != 5) {
				mMosaicModeIndex = 5;
				sendQuickMosaicModeCommand();
				setMosaicModeTvBtn(mMosaicModeIndex);
				mLVPData.setMosaicMode(mMosaicModeIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic_fast_mode7_tv:
			if (mMosaicModeIndex != 6) {
				mMosaicModeIndex = 6;
				sendQuickMosaicModeCommand();
				setMosaicModeTvBtn(mMosaicModeIndex);
				mLVPData.setMosaicMode(mMosaicModeIndex);
				MyDpManager.insert(mLVPData);
				commandStr="command_refresh";
				prompt();
			}
			break;
			
			
		// Each mode's final button sends MosaicAutomaticCalculation(0) and refreshes; the mode
		// itself is not passed.
		case R.id.mosaic_fast_mode1_itemfinal_tv:
			sendQuickMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();

			break;
		case R.id.mosaic_fast_mode2_itemfinal_tv:
			sendQuickMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();

			break;
		case R.id.mosaic_fast_mode3_itemfinal_tv:
			sendQuickMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();

			break;
		case R.id.mosaic_fast_mode4_itemfinal_tv:
			sendQuickMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();

			break;
		case R.id.mosaic_fast_mode5_itemfinal_tv:
			sendQuickMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();

			break;
		case R.id.mosaic_fast_mode6_itemfinal_tv:
			sendQuickMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();

			break;
			
		case R.id.mosaic_fast_mode7_itemfinal_tv:
			sendQuickMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();

			break;
		// Port selection sends and highlights the port without changing mLVPData. The refresh
		// replaces mLVPData from the status reply before requests 12, 9 and 10 read its port.
		case R.id.mosaic4_mosaicout_btn_out1:
			if (mPortIndex != 0) {
				mPortIndex = 0;
				sendOutputPortCommand();
				setTvBtn(mPortIndex);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic4_mosaicout_btn_out2:
			if (mPortIndex != 1) {
				mPortIndex = 1;
				sendOutputPortCommand();
				setTvBtn(mPortIndex);
				commandStr="command_refresh";
				prompt();

			}
			break;
		case R.id.mosaic4_mosaicout_btn_out3:
			if (mPortIndex != 2) {
				mPortIndex = 2;
				sendOutputPortCommand();
				setTvBtn(mPortIndex);
				commandStr="command_refresh";
				prompt();
			}
			break;
		case R.id.mosaic4_mosaicout_btn_out4:
			if (mPortIndex != 3) {
				mPortIndex = 3;
				sendOutputPortCommand();
				setTvBtn(mPortIndex);
				commandStr="command_refresh";
				prompt();
			}
			break;

		// Sends MosaicAutomaticCalculation(1), then refreshes to read back the computed values.
		case R.id.mosaic4_calculation_item1_tvbtn:
			sendMosiacCalculationCommand();
			commandStr="command_refresh";
			prompt();
			break;
			
			

		case R.id.mosaic4_result_item1_tv2:
			
			// Width minus is allowed only while the width is above 8, so the smallest reachable
			// width is 8: 9 steps to 8, and 8 stays.
			if (inRight>8) {
				inRight--;
				reshAddView();
				sendInCommand();
			}
			break;
		case R.id.mosaic4_result_item1_tv3:
			// Width plus is allowed while start plus width is below resolutionx + 48, and the
			// width is then capped at resolutionx + 16. With 1280, the width tops out at 1296, and
			// even that step is blocked once inLeft is 32 or more.
			if (inLeft+inRight<resolutionx+16+32) {
				inRight++;
				if (inRight> resolutionx+16) {
					inRight=resolutionx+16;
				}
				reshAddView();
				sendInCommand();
			}
			break;
			
		case R.id.mosaic4_result_item2_tv2:
			if (inBottom>8) {
				inBottom--;
				reshAddView();
				sendInCommand();
			}
			break;
		case R.id.mosaic4_result_item2_tv3:
			// Height plus works the same way, with resolutiony + 24 as the sum limit and
			// resolutiony + 16 as the cap; with 1080, the height stops at 1096.
			if (inTop+inBottom<resolutiony+16+8) {
				inBottom++;
				if (inBottom>resolutiony+16) {
					inBottom=resolutiony+16;
				}
				reshAddView();
				sendInCommand();
			}
			break;
			
		case R.id.mosaic4_result_item3_tv2:
			// Start minus stops at -32, the same floor getInputImageParameter applies.
			// sendInCommand adds 32, so the smallest value sent is 0.
			if (inLeft>-32) {
				inLeft--;
				reshAddView();
				sendInCommand();
			}
			break;
		case R.id.mosaic4_result_item3_tv3:
			// Start plus shares the width's sum limit, so moving right is blocked once start plus
			// width reaches resolutionx + 48.
			if (inLeft+inRight<resolutionx+16+32) {
				inLeft++;
				if (inRight>resolutionx+16) {
					inRight=resolutionx+16;
				}
				reshAddView();
				sendInCommand();
			}
			break;
			
		case R.id.mosaic4_result_item4_tv2:
			// Top start stops at -8, matching the +8 that sendInCommand adds.
			if (inTop>-8) {
				inTop--;
				reshAddView();
				sendInCommand();
			}
			break;
		case R.id.mosaic4_result_item4_tv3:
			if (inTop+inBottom<resolutiony+16+8) {
				inTop++;
				if (inBottom>resolutiony+16) {
					inBottom=resolutiony+16;
				}
				reshAddView();
				sendInCommand();
			}
			break;
			
		// The output rows repeat the input rules but always use mResolutionX and mResolutionY,
		// even when resolutionID is 1, and they send through sendOutCommand.
		case R.id.mosaic4_result_item5_tv2:
			if (outRight>8) {
				outRight--;
				reshAddView();
				sendOutCommand();
			}
			break;
		case R.id.mosaic4_result_item5_tv3:
			if (outLeft+outRight<mResolutionX+16+32) {
				outRight++;
				if (outRight> mResolutionX+16) {
					outRight=mResolutionX+16;
				}
				reshAddView();
				sendOutCommand();
			}
			break;
			
		case R.id.mosaic4_result_item6_tv2:
			if (outBottom>8) {
				outBottom--;
				reshAddView();
				sendOutCommand();
			}
			break;
		case R.id.mosaic4_result_item6_tv3:
			if (outTop+outBottom<mResolutionY+16+8) {
				outBottom++;
				if (outBottom>mResolutionY+16) {
					outBottom=mResolutionY+16;
				}
				reshAddView();
				sendOutCommand();
			}
			break;
			
		case R.id.mosaic4_result_item7_tv2:
			if (outLeft>-32) {
				outLeft--;
				reshAddView();
				sendOutCommand();
			}
			break;
		case R.id.mosaic4_result_item7_tv3:
			if (outLeft+outRight<mResolutionX+16+32) {
				outLeft++;
				if (outRight>mResolutionX+16) {
					outRight=mResolutionX+16;
				}
				reshAddView();
				sendOutCommand();
			}
			break;
			
		case R.id.mosaic4_result_item8_tv2:
			if (outTop>-8) {
				outTop--;
				reshAddView();
				sendOutCommand();
			}
			break;
		case R.id.mosaic4_result_item8_tv3:
			if (outTop+outBottom<mResolutionY+16+8) {
				outTop++;
				if (outBottom>mResolutionY+16) {
					outBottom=mResolutionY+16;
				}
				reshAddView();
				sendOutCommand();
			}
			break;

		default:
			break;
		}
	}
	/** 弹出提示框 */
	private void prompt() {
		// Schedules status request 0 after 200 ms and shows the prompt right away. With UDP,
		// isgetData is cleared and the first polling tick is posted 500 ms later; the ticks keep
		// resending status until a status-0 reply sets isgetData again.
		MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Goes through getDeviceStatus(0), which shows a busy dialog instead of sending
				// while an earlier request's timeout flag is still set.
				getDeviceStatus(0);
			}
		}, 200);
		PromptDialog.showPromptDialog(this,
				getResources().getString(R.string.pip_border_settings_prompt));
		PromptDialog.setCancelable(false, true);
		if (TCPData.isUseUDP) {
			TCPData.isgetData = false;
			MyApplication.getInstance().pushHandler.postDelayed(
					new Runnable() {

						@Override
						public void run() {
							Message msg = Message.obtain();
							msg.what = 2;
							MyApplication.getInstance().pushHandler
									.sendMessage(msg);
						}
					}, 500);
		}
	}
	
	/**
	 * Maps the unit start from LED space to the reference width as (unit_h_width / led_width) *
	 * width, truncated toward zero. With led_width 0, the double division gives NaN or Infinity,
	 * which the int cast turns into 0 or Integer.MAX_VALUE.
	 */
	private int getinLeft() {
		if (resolutionID == 1) {
			return (int) (unit_h_width/(double)led_width * 1920);
		}else{
			return (int) (unit_h_width/(double)led_width * mResolutionX);
		}
	}

	/**
	 * Same scaling vertically: unit_v_height 150 on led_height 600 with a 720 reference gives 180.
	 */
	private int getinTop() {
		if (resolutionID == 1) {
			return  (int) (unit_v_height/(double)led_height * 1080);
		}else{
			return  (int) (unit_v_height/(double)led_height * mResolutionY);
		}
	}

	/**
	 * Unit width scaled to the reference width: 700 of 2000 at 1280 gives 448.
	 */
	private int getinRight() {
		if (resolutionID == 1) {
			return (int) (unit_width/(double)led_width * 1920);
		}else{
			return (int) (unit_width/(double)led_width * mResolutionX);
		}
	}

	/**
	 * Unit height scaled to the reference height and truncated: 333 of 1000 at 720 gives 239.76,
	 * stored as 239.
	 */
	private int getinBottom() {
		if (resolutionID == 1) {
			return (int) (unit_height/(double)led_height * 1080);
		}else{
			return (int) (unit_height/(double)led_height * mResolutionY);
		}
	}

	/**
	 * Inverse of getinLeft, applied to the live input start: inLeft 320 of 1280 on led_width 2000
	 * gives 500. It reads inLeft, not outLeft, so the output drawing follows the input window.
	 */
	private int getoutLeft() {
		if (resolutionID == 1) {
			return (int) ((inLeft/(double)1920) * led_width);
		}else{
			return (int) ((inLeft/(double)mResolutionX) * led_width);
		}
	}

	/**
	 * Input top scaled into the LED height. A negative inTop, down to -8, stays negative after
	 * truncation toward zero: -8/720*600 = -6.67 gives -6.
	 */
	private int getoutTop() {
		if (resolutionID == 1) {
			return (int) ((inTop/(double)1080) * led_height);
		}else{
			return (int) ((inTop/(double)mResolutionY) * led_height);
		}
	}

	/**
	 * Input width in LED units: 640 of 1280 on 2000 gives 1000.
	 */
	private int getoutRight() {
		if (resolutionID == 1) {
			return (int) ((inRight/(double)1920) * led_width);
		}else{
			return (int) ((inRight/(double)mResolutionX) * led_width);
		}
	}

	/**
	 * Input height in LED units: 360 of 720 on 600 gives 300.
	 */
	private int getoutBottom() {
		if (resolutionID == 1) {
			return (int) ((inBottom/(double)1080) * led_height);
		}else{
			return (int) ((inBottom/(double)mResolutionY) * led_height);
		}
	}

	/**
	 * Resets the live windows to the defaults derived from the LED and unit sizes, stores those as
	 * the defaults, and writes the LED and unit fields with the watchers muted. Unlike initView2,
	 * it neither validates nor redraws.
	 */
	private void setData() {
		inLeft = getinLeft();
		inTop = getinTop();
		inRight = getinRight();
		inBottom= getinBottom();
		outLeft = 0;
		outTop = 0;
		outRight = unit_width;
		outBottom= unit_height;
		
		mLVPData.setDefault_in_width(inRight);
		mLVPData.setDefault_in_height(inBottom);
		mLVPData.setDefault_in_h_start(inLeft);
		mLVPData.setDefault_in_v_start(inTop);
		mLVPData.setDefault_out_width(outRight);
		mLVPData.setDefault_out_height(outBottom);
		mLVPData.setDefault_out_h_start(outLeft);
		mLVPData.setDefault_out_v_start(outTop);
		MyDpManager.insert(mLVPData);
		isChanged = true;
		mosaic_mosaic_item1_et.setText(String.valueOf(led_width));
		mosaic_mosaic_item2_et.setText(String.valueOf(led_height));
		mosaic_mosaic_item3_et.setText(String.valueOf(unit_width));
		mosaic_mosaic_item4_et.setText(String.valueOf(unit_height));
		mosaic_mosaic_item5_et.setText(String.valueOf(unit_h_width));
		mosaic_mosaic_item6_et.setText(String.valueOf(unit_v_height));
		
		isChanged = false;
	}
    /**
     * Refreshes the live and default columns and redraws both rectangles directly, without waiting
     * for layout, so the views must already be measured.
     */
    private void reshView() {
    	
		mosaic_result_item1_tv1.setText(String.valueOf(inRight));
		mosaic_result_item2_tv1.setText(String.valueOf(inBottom));
		mosaic_result_item3_tv1.setText(String.valueOf(inLeft));
		mosaic_result_item4_tv1.setText(String.valueOf(inTop));
		mosaic_result_item5_tv1.setText(String.valueOf(outRight));
		mosaic_result_item6_tv1.setText(String.valueOf(outBottom));
		mosaic_result_item7_tv1.setText(String.valueOf(outLeft));
		mosaic_result_item8_tv1.setText(String.valueOf(outTop));
		
		mosaic_result_item1_tv4.setText(String.valueOf(mLVPData.getDefault_in_width()));
		mosaic_result_item2_tv4.setText(String.valueOf(mLVPData.getDefault_in_height()));
		mosaic_result_item3_tv4.setText(String.valueOf(mLVPData.getDefault_in_h_start()));
		mosaic_result_item4_tv4.setText(String.valueOf(mLVPData.getDefault_in_v_start()));
		mosaic_result_item5_tv4.setText(String.valueOf(mLVPData.getDefault_out_width()));
		mosaic_result_item6_tv4.setText(String.valueOf(mLVPData.getDefault_out_height()));
		mosaic_result_item7_tv4.setText(String.valueOf(mLVPData.getDefault_out_h_start()));
		mosaic_result_item8_tv4.setText(String.valueOf(mLVPData.getDefault_out_v_start()));
		
		if (resolutionID == 1) {
			mInView.setViewData("Input", inLeft, inTop,inLeft + inRight,inTop + inBottom, 1920, 1080);
		} else {
			mInView.setViewData("Input", inLeft, inTop,inLeft + inRight,inTop + inBottom, mResolutionX, mResolutionY);
		}
        mOutView.setViewData("Output", getoutLeft(), getoutTop(), getoutLeft() + getoutRight(), getoutTop() + getoutBottom(), led_width, led_height);
	}
    /**
     * Lighter refresh used after each fine-tune step: only the live column and both drawings
     * change, since a step leaves the defaults as they are.
     */
    private void reshAddView() {
		mosaic_result_item1_tv1.setText(String.valueOf(inRight));
		mosaic_result_item2_tv1.setText(String.valueOf(inBottom));
		mosaic_result_item3_tv1.setText(String.valueOf(inLeft));
		mosaic_result_item4_tv1.setText(String.valueOf(inTop));
		mosaic_result_item5_tv1.setText(String.valueOf(outRight));
		mosaic_result_item6_tv1.setText(String.valueOf(outBottom));
		mosaic_result_item7_tv1.setText(String.valueOf(outLeft));
		mosaic_result_item8_tv1.setText(String.valueOf(outTop));

		
		if (resolutionID == 1) {
			mInView.setViewData("Input", inLeft, inTop,inLeft + inRight,inTop + inBottom, 1920, 1080);
		} else {
			mInView.setViewData("Input", inLeft, inTop,inLeft + inRight,inTop + inBottom, mResolutionX, mResolutionY);
		}
        mOutView.setViewData("Output", getoutLeft(), getoutTop(), getoutLeft() + getoutRight(), getoutTop() + getoutBottom(), led_width, led_height);
	}
	/**
	 * Adds back the offsets removed when parsing, 32 horizontally and 8 vertically, so the device
	 * receives non-negative starts; width and height go unchanged. When not connected nothing is
	 * sent, though the local value and drawing have already changed.
	 */
	private void sendInCommand() {
		if (TCPData.isConnect()) {
			MyApplication.tcpclient.send(TCPCommand.InputImagePosition(inLeft+32,inTop+8,inRight,inBottom));
		}
	}
	/**
	 * Output counterpart of sendInCommand, with the same +32 and +8 offsets.
	 */
	private void sendOutCommand() {
		if (TCPData.isConnect()) {
			MyApplication.tcpclient.send(TCPCommand.OutputImagePosition(outLeft+32,outTop+8,outRight,outBottom));
		}
	}
    
	/**
	 * Sends status request number state after recording it in TCPData.COMMAND, so the reply
	 * reaches the matching case. For state 0 only, the shared isTimeOut flag allows one request
	 * per TCPData.timeOut period; a second call inside that period shows the busy dialog and sends
	 * nothing.
	 */
	private void getDeviceStatus(int state) {
		if (TCPData.isConnect()) {
			if (state == 0) {
				Log.e(TAG, "getDeviceStatus()，state="+state+"，TCPData.isTimeOut="+TCPData.isTimeOut);
				if (TCPData.isTimeOut) {
					PromptDialog.showSelectDialog(this, getResources().getString(R.string.msg_busy));
					return;
				}
				// Set before the send and cleared by the delayed task whether or not a reply
				// arrived.
				TCPData.isTimeOut = true;
				/**定时器*/
				MyApplication.getInstance().pushHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						Log.i(TAG, "getDeviceStatus TCPData.isTimeOut="+TCPData.isTimeOut);
						TCPData.isTimeOut = false;
					}
				}, TCPData.timeOut);
			}
			// COMMAND is written before sending so that even a fast reply is routed correctly.
			TCPData.COMMAND = state;
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(TCPData.COMMAND,0));
		}
	}
    

	/**
	 * Pull-to-refresh sets command_refresh and re-requests status, which restarts the full read
	 * chain. The gesture indicators are finished after a fixed 1500 ms, not on the reply.
	 */
	private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onLoadMore(PullToRefreshLayout view) {
            // 加载操作
            
            // 千万别忘了告诉控件加载完毕.
            new Handler() {
            	// Load-more has nothing to load; the Handler only ends the indicator after 1500
            	// ms.
            	@Override
				public void handleMessage(Message msg) {
            		view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			}.sendEmptyMessageDelayed(0, 1500);
        }

		@Override
		public void onRefresh(PullToRefreshLayout view) {
			// 下拉刷新操作
			commandStr="command_refresh";
			// Subject to the same busy guard as prompt(), so a pull within TCPData.timeOut of the
			// last status request shows the busy dialog.
			getDeviceStatus(0);
			 new Handler() {
             	@Override
 				public void handleMessage(Message msg) {
             		view.refreshFinish(PullToRefreshLayout.SUCCEED);
 				}
 			}.sendEmptyMessageDelayed(0, 1500);
		}

    };
    
	/**
	 * Builds the data for request 11 with the display mode in bits 3..2: mode 2 gives 2 << 2 = 8,
	 * and masking with 0x0C keeps 8, so data1 is 8. Modes above 3 lose their high bits to the
	 * mask, e.g. 5 << 2 = 20 and 20 & 0x0C = 4.
	 */
	private void getLEDParameterCommand() {
		int data1 = 0;
		int fun1 = 0;
		data1 &= 0xf3;// 将data的bit3~2位置0
		fun1 = mLVPData.getDispalyMode() << 2;// 显示模式左移两位
		fun1 &= 0x0C;
		data1&=0xF3;
		data1 |= fun1;// 将data1和fun1（bit3~2）相加
		if (TCPData.isConnect()) {
			TCPData.COMMAND = 11;
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(TCPData.COMMAND, data1));
		}
	}
	
	/**
	 * Each size is two bytes, high byte * TCPData.multiple plus low byte, both read unsigned with
	 * & 0xFF; for example, bytes 0x07 and 0x80 give 7 * multiple + 128. Bytes 4..7 hold width then
	 * height, so the buffer needs at least 8 bytes.
	 */
	private void getLEDParameter(byte[] buffer) {
		led_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
		led_height = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
		Log.i("info", "led_width="+led_width+"      "+"led_height="+led_height);
	}
	/**
	 * The data for request 12 packs the display mode into bits 3..2 and the output port into bits
	 * 1..0, so mode 1 with port 3 gives 4 | 3 = 7. The port is masked to two bits, so port 5
	 * becomes 1.
	 */
	private void getUnitParameterCommand() {
		int data2 = 0;
		int fun2 = 0;

		data2 &= 0xf0;// 将data的bit3~0位置0
		int mode = mLVPData.getDispalyMode();
		int port = mLVPData.getOutputPort();
		port &= 0x03;
		fun2 = mode << 2;// 显示模式左移两位
		fun2 &= 0x0C;
		data2 |= fun2;// 将data2和fun2（bit3~2）相加

		data2 |= port;// 将data2和port（bit1~0）相加
		if (TCPData.isConnect()) {
			TCPData.COMMAND = 12;
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(TCPData.COMMAND, data2));
		}
	}
	/**
	 * Reply 12 layout: bytes 4-5 horizontal start, 6-7 unit width, 8-9 vertical start, 10-11 unit
	 * height. The buffer therefore needs at least 12 bytes.
	 */
	private void getUnitParameter(byte[] buffer) {
		unit_h_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
		unit_width = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
		Log.i("info", "unit_h_width="+unit_h_width+"      "+"unit_width="+unit_width);
		unit_v_height = (buffer[8]&0xFF) * TCPData.multiple + (buffer[9]&0xFF);
		unit_height = (buffer[10]&0xFF) * TCPData.multiple + (buffer[11]&0xFF);
		Log.i("info", "unit_v_height="+unit_v_height+"      "+"unit_width="+unit_height);
	}
	
	/**
	 * Same mode and port packing as request 12, sent with COMMAND 9 to read the input window.
	 */
	private void getInputImageParameterCommand() {
		int data3 = 0;
		int fun3 = 0;
		data3 &= 0xf0;// 将data的bit3~0位置0

		int mode = mLVPData.getDispalyMode();
		int port = mLVPData.getOutputPort();
		port &= 0x03;
		fun3 = mode << 2;// 显示模式左移两位
		fun3 &= 0x0C;
		data3 |= fun3;// 将data3和fun3（bit3~2）相加

		data3 |= port;// 将data3和port（bit1~0）相加
		if (TCPData.isConnect()) {
			TCPData.COMMAND = 9;
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(TCPData.COMMAND, data3));
		}
	}
	/**
	 * Reply 9: starts at bytes 4-5 and 8-9 with 32 and 8 subtracted (the offsets sendInCommand
	 * adds back), sizes at bytes 6-7 and 10-11. A raw start of 0 becomes -32.
	 */
	private void getInputImageParameter(byte[] buffer) {
		inLeft = ((buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF))-32;
		inRight = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
		inTop = ((buffer[8]&0xFF) * TCPData.multiple + (buffer[9]&0xFF))-8;
		inBottom = (buffer[10]&0xFF) * TCPData.multiple + (buffer[11]&0xFF);
		// Floors and caps mirror the fine-tune limits: starts no lower than -32 and -8, sizes no
		// higher than the reference + 16, which is 1936 by 1096 when resolutionID is 1.
		if (inLeft<-32) {
			inLeft=-32;
		}
		if (inTop<-8) {
			inTop=-8;
		}
		if (resolutionID == 1) {
			if (inRight>1936) {
				inRight=1936;
			}
			if (inBottom>1096) {
				inBottom=1096;
			}
		}else{
			if (inRight> mResolutionX+16) {
				inRight=mResolutionX+16;
			}
			if (inBottom>mResolutionY+16) {
				inBottom=mResolutionY+16;
			}
		}
	}
	
	/**
	 * Same packing with COMMAND 10, to read the output window.
	 */
	private void getOutputImageParameterCommand() {
		int data11 = 0;
		int fun11 = 0;
		data11 &= 0xf0;// 将data的bit3~0位置0

		int mode = mLVPData.getDispalyMode();
		int port = mLVPData.getOutputPort();
		port &= 0x03;
		fun11 = mode << 2;// 显示模式左移两位
		fun11 &= 0x0C;
		data11 |= fun11;// 将data11和fun11（bit3~2）相加

		data11 |= port;// 将data11和port（bit1~0）相加
		if (TCPData.isConnect()) {
			TCPData.COMMAND = 10;
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(TCPData.COMMAND,data11));
		}
	}
	
	/**
	 * Reply 10 uses the input window's layout and offsets, with the output sizes capped at
	 * mResolutionX + 16 and mResolutionY + 16.
	 */
	private void getOutputImageParameter(byte[] buffer) {
		outLeft = ((buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF))-32;
		outRight = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
		// Only the low three bits of the high byte are kept for the top start, so its largest raw
		// value is 7 * multiple + 255 before 8 is subtracted.
		outTop = ((buffer[8]&0x07) * TCPData.multiple + (buffer[9]&0xFF))-8;
		outBottom = (buffer[10]&0xFF) * TCPData.multiple + (buffer[11]&0xFF);
		if (outLeft<-32) {
			outLeft=-32;
		}
		if (outTop<-8) {
			outTop=-8;
		}
		if (outRight> mResolutionX+16) {
			outRight=mResolutionX+16;
		}
		if (outBottom>mResolutionY+16) {
			outBottom=mResolutionY+16;
		}
	}
	
	/**
	 * Request 13 carries only the display mode, in bits 3..2; the mosaic mode is applied when the
	 * reply is parsed, not sent.
	 */
	private void sendGetQuickMoasicParameterCommand(int displaymode) {
		int data = 0;
		int fun = 0;
		data &= 0xf3; // 将data的bit3~2位置0
		fun = displaymode << 2; // 显示模式左移两位
		fun &= 0x0C;
		data |= fun; // 将data和fun（bit3~2）相加
		if (TCPData.isConnect()) {
			TCPData.COMMAND = 13;
			MyApplication.tcpclient.send(TCPCommand.getDeviceStatus(TCPData.COMMAND, data));
		}
	}
	
	/**
	 * The meaning of reply 13's bytes depends on mosaicmode. Modes one to four and seven use plain
	 * two-byte values from byte 4 onward, while modes five and six pack four-bit high parts. A
	 * mode outside 0..6 leaves all quick fields unchanged.
	 */
	private void getQuickMoasicParameter(byte[] buffer,int mosaicmode) {
		switch (mosaicmode) {
		//模式一
		case 0:
			horizontal_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
			out1_height = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
			out2_height = (buffer[8]&0xFF) * TCPData.multiple + (buffer[9]&0xFF);
			break;
		
		//模式二
		case 1:
			out1_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
			out2_width = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
			vertical_height = (buffer[8]&0xFF) * TCPData.multiple + (buffer[9]&0xFF);
			break;

		//模式三
		case 2:
			horizontal_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
			out1_height = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
			out2_height = (buffer[8]&0xFF) * TCPData.multiple + (buffer[9]&0xFF);
			out3_height = (buffer[10]&0xFF) * TCPData.multiple + (buffer[11]&0xFF);
			
			break;
			
		//模式四
		case 3:
			out1_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
			out2_width = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
			out3_width = (buffer[8]&0xFF) * TCPData.multiple + (buffer[9]&0xFF);
			vertical_height = (buffer[10]&0xFF) * TCPData.multiple + (buffer[11]&0xFF);
			
			break;
			
		//模式五
		case 4:
			// Mode five shares bytes 6 and 9 between two heights each: the high nibble is the high
			// part of one value and the low nibble the high part of the next. With byte 6 = 0x21,
			// byte 7 = 0x10 and byte 8 = 0x05, out1_height = 2 * multiple + 16 and out2_height = 1
			// * multiple + 5.
			horizontal_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
			out1_height = ((buffer[6]&0xF0)>>4) * TCPData.multiple + (buffer[7]&0xFF);
			out2_height = ((buffer[6]&0x0F)) * TCPData.multiple + (buffer[8]&0xFF);
			out3_height = ((buffer[9]&0xF0)>>4) * TCPData.multiple + (buffer[10]&0xFF);
			out4_height = ((buffer[9]&0x0F)) * TCPData.multiple + (buffer[11]&0xFF);
			
			break;
			
		//模式六
		case 5:
			out1_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
			// Mode six uses the same nibble packing: byte 6 for the out2 and out3 widths, byte 9
			// for out4_width and vertical_height. out1_width is a plain two-byte value.
			out2_width = ((buffer[6]&0xF0)>>4) * TCPData.multiple + (buffer[7]&0xFF);
			out3_width = ((buffer[6]&0x0F)) * TCPData.multiple + (buffer[8]&0xFF);
			out4_width = ((buffer[9]&0xF0)>>4) * TCPData.multiple + (buffer[10]&0xFF);
			vertical_height = ((buffer[9]&0x0F)) * TCPData.multiple + (buffer[11]&0xFF);
			
			break;
			
		//模式七
		case 6:
			out1_3_width = (buffer[4]&0xFF) * TCPData.multiple + (buffer[5]&0xFF);
			out2_4_width = (buffer[6]&0xFF) * TCPData.multiple + (buffer[7]&0xFF);
			out1_2_height = (buffer[8]&0xFF) * TCPData.multiple + (buffer[9]&0xFF);
			out3_4_height = (buffer[10]&0xFF) * TCPData.multiple + (buffer[11]&0xFF);
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Switches a view between the control_btn_open and control_btn_close backgrounds.
	 */
	private void setSwitchTvBtn(TextView tv,boolean click){
		if (click) {
			tv.setBackgroundResource(R.drawable.control_btn_open);
		}else{
			tv.setBackgroundResource(R.drawable.control_btn_close);
		}
	}
	
	/**
	 * Highlights the button at index with white text and shows the rest unselected with black
	 * text. The first and last buttons use the left and right drawables, the middle ones the
	 * center drawables. An index outside 0..3 leaves all four unselected.
	 */
	private void setDisplayModeTvBtn(int index) {
		for (int i = 0; i < mDisplayModeTvBtns.length; i++) {
			if (i == index) {
				if (i == 0) {
					mDisplayModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_left_pressed);
					mDisplayModeTvBtns[i].setTextColor(Color.WHITE);
				}else if (i == 3) {
					mDisplayModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_right_pressed);
					mDisplayModeTvBtns[i].setTextColor(Color.WHITE);
				} else {
					mDisplayModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_center_pressed);
					mDisplayModeTvBtns[i].setTextColor(Color.WHITE);
				}
			} else {
				if (i == 0) {
					mDisplayModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_left_normal);
					mDisplayModeTvBtns[i].setTextColor(Color.BLACK);
				}else if (i == 3) {
					mDisplayModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_right_normal);
					mDisplayModeTvBtns[i].setTextColor(Color.BLACK);
				} else {
				mDisplayModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_center_normal);
				mDisplayModeTvBtns[i].setTextColor(Color.BLACK);
				}
			}
		}
	}
	
	/**
	 * All seven mode buttons use the center drawables; only the one at index is shown pressed.
	 */
	private void setMosaicModeTvBtn(int index) {
		for (int i = 0; i < mMosaicModeTvBtns.length; i++) {
			if (i == index) {
				mMosaicModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_center_pressed);
				mMosaicModeTvBtns[i].setTextColor(Color.WHITE);
			} else {
				mMosaicModeTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_center_normal);
				mMosaicModeTvBtns[i].setTextColor(Color.BLACK);
			}
		}
	}
	
	/**
	 * Same left, center and right highlighting as the display buttons, applied to the four output
	 * ports.
	 */
	private void setTvBtn(int index) {
		for (int i = 0; i < mOutputPOrtTvBtns.length; i++) {
			if (i == index) {
				if (i==0) {
					mOutputPOrtTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_left_pressed);
					mOutputPOrtTvBtns[i].setTextColor(Color.WHITE);
				}else if (i == 3) {
					mOutputPOrtTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_right_pressed);
					mOutputPOrtTvBtns[i].setTextColor(Color.WHITE);
				}else{
					mOutputPOrtTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_center_pressed);
					mOutputPOrtTvBtns[i].setTextColor(Color.WHITE);
				}
			} else {
				if (i==0) {
					mOutputPOrtTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_left_normal);
					mOutputPOrtTvBtns[i].setTextColor(Color.BLACK);
				}else if (i == 3) {
					mOutputPOrtTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_right_normal);
					mOutputPOrtTvBtns[i].setTextColor(Color.BLACK);
				}else{
					mOutputPOrtTvBtns[i].setBackgroundResource(R.drawable.text_settings_btn_center_normal);
					mOutputPOrtTvBtns[i].setTextColor(Color.BLACK);
				}
			
			}
		}
	}
       
	/**
	 * Sends the chosen port. This and the setting senders that follow call tcpclient.send
	 * directly, with no isConnect test.
	 */
	private void sendOutputPortCommand(){
		MyApplication.tcpclient.send(TCPCommand.OuputImageSetting(mPortIndex));
	}
	private void sendDisplayModeCommand(){
		MyApplication.tcpclient.send(TCPCommand.displaymodeSetting(mDisplayIndex));
	}
	/**
	 * Both calculation kinds send MosaicAutomaticCalculation: the argument is 1 for the main
	 * calculation button and 0 for every quick mode's final button.
	 */
	private void sendMosiacCalculationCommand(){
		MyApplication.tcpclient.send(TCPCommand.MosaicAutomaticCalculation(1));
	}
	private void sendQuickMosiacCalculationCommand(){
		MyApplication.tcpclient.send(TCPCommand.MosaicAutomaticCalculation(0));
	}
	
	/**
	 * Sends the current led_width and led_height together.
	 */
	private void sendLEDSizeCommand(){
		MyApplication.tcpclient.send(TCPCommand.LEDTotalSize(led_width, led_height));
	}
	
	/**
	 * Argument order is horizontal start, vertical start, width, height.
	 */
	private void sendUnitLedSizeCommand(){
		MyApplication.tcpclient.send(TCPCommand.UnitLEDSize(unit_h_width, unit_v_height, unit_width, unit_height));
	}
	
	/**
	 * Picks the MosaicUnitLEDSize argument list by mode: three values for modes 0 and 1, four for
	 * modes 2, 3 and 6, five for modes 4 and 5. The order matches the order in which each mode's
	 * values are parsed from reply 13. Modes outside 0..6 send nothing.
	 */
	private void sendQuickMosaicParameterCommand(int mosaic_mode){
		switch (mosaic_mode) {
		case 0:
			MyApplication.tcpclient.send(TCPCommand.MosaicUnitLEDSize(mosaic_mode, horizontal_width, out1_height, out2_height));
			break;

		case 1:
			MyApplication.tcpclient.send(TCPCommand.MosaicUnitLEDSize(mosaic_mode, out1_width, out2_width, vertical_height));
			break;
			
		case 2:
			MyApplication.tcpclient.send(TCPCommand.MosaicUnitLEDSize(mosaic_mode, horizontal_width, out1_height, out2_height, out3_height));
			break;

		case 3:
			MyApplication.tcpclient.send(TCPCommand.MosaicUnitLEDSize(mosaic_mode, out1_width, out2_width, out3_width, vertical_height));
			break;
			
		case 4:
			MyApplication.tcpclient.send(TCPCommand.MosaicUnitLEDSize(mosaic_mode, horizontal_width, out1_height, out2_height, out3_height, out4_height));
			break;

		case 5:
			MyApplication.tcpclient.send(TCPCommand.MosaicUnitLEDSize(mosaic_mode, out1_width, out2_width, out3_width, out4_width, vertical_height));
			break;
			
		case 6:
			MyApplication.tcpclient.send(TCPCommand.MosaicUnitLEDSize(mosaic_mode, out1_3_width, out2_4_width, out1_2_height, out3_4_height));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the quick-mode index 0..6 chosen in onXutilsClick.
	 */
	private void sendQuickMosaicModeCommand(){
		MyApplication.tcpclient.send(TCPCommand.mosaicModeSetting(mMosaicModeIndex));
	}
	
	
}
