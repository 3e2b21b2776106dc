/*
 * Lets the user edit the position and size of two video layers, main and picture-in-picture, for
 * the device's current PiP mode, in device pixel coordinates. The eight working ints are filled
 * first from the stored LVPData and then from two chained TCP status replies. After that they
 * change through typed values, step buttons and drags on the PipPbpInView preview. Every change
 * follows one path: clamp to the resolution, refresh the EditTexts with isChanged raised, redraw
 * through setViewData, send the layer over TCP and save the mode's slot through MyDpManager.
 */
package com.ixlalor.android.lvp919.activities;

import android.graphics.RectF;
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
import com.ixlalor.android.lvp919.itfs.OnViewTouchListener;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.tcp.TCPCommand;
import com.ixlalor.android.lvp919.tcp.TCPData;
import com.ixlalor.android.lvp919.utils.WindowUtil;
import com.ixlalor.android.lvp919.views.CommonHeadView;
import com.ixlalor.android.lvp919.views.PipPbpInView;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Serves as the head view's back-button listener and as the preview's touch listener, so drags on
 * the preview arrive in onEvent.
 */
public class PipInputSizeSettingsActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener,
		OnViewTouchListener {
	private String TAG = PipInputSizeSettingsActivity.class.getSimpleName();
	/**
	 * Working geometry in device pixels. mainRight, mainBottom, pipRight and pipBottom hold widths
	 * and heights, not edge coordinates; setViewData adds them to the start values to get the far
	 * edges. mResolutionX and mResolutionY bound every value and are set once in initView.
	 */
	private int mainLeft, mainTop, mainRight, mainBottom, pipLeft, pipTop,
			pipRight, pipBottom,mResolutionX,mResolutionY;
	/**
	 * Shared model: loaded from MyDpManager in onCreate, replaced by each status 06 reply, and
	 * written back through MyDpManager.insert after every accepted edit.
	 */
	private LVPData mLVPData;
	/**
	 * Mode names from R.array.pip_mode, indexed by getPipMode() when the title is built.
	 */
	private String[] pip_mode;
	/**
	 * The eight tv1 EditTexts hold the values, while each row's tv2 and tv3 are the step buttons
	 * handled in onXutilsClick. All of these stay null until x.view().inject runs in onCreate.
	 */
	@ViewInject(R.id.pip_inputsize_settings_main_item1_tv1)
	private EditText main_item1_tv1;
	@ViewInject(R.id.pip_inputsize_settings_main_item1_tv2)
	private TextView main_item1_tv2;
	@ViewInject(R.id.pip_inputsize_settings_main_item1_tv3)
	private TextView main_item1_tv3;
	@ViewInject(R.id.pip_inputsize_settings_main_item2_tv1)
	private EditText main_item2_tv1;
	@ViewInject(R.id.pip_inputsize_settings_main_item2_tv2)
	private TextView main_item2_tv2;
	@ViewInject(R.id.pip_inputsize_settings_main_item2_tv3)
	private TextView main_item2_tv3;
	@ViewInject(R.id.pip_inputsize_settings_main_item3_tv1)
	private EditText main_item3_tv1;
	@ViewInject(R.id.pip_inputsize_settings_main_item3_tv2)
	private TextView main_item3_tv2;
	@ViewInject(R.id.pip_inputsize_settings_main_item3_tv3)
	private TextView main_item3_tv3;
	@ViewInject(R.id.pip_inputsize_settings_main_item4_tv1)
	private EditText main_item4_tv1;
	@ViewInject(R.id.pip_inputsize_settings_main_item4_tv2)
	private TextView main_item4_tv2;
	@ViewInject(R.id.pip_inputsize_settings_main_item4_tv3)
	private TextView main_item4_tv3;
	@ViewInject(R.id.pip_inputsize_settings_pip_item1_tv1)
	private EditText pip_item1_tv1;
	@ViewInject(R.id.pip_inputsize_settings_pip_item1_tv2)
	private TextView pip_item1_tv2;
	@ViewInject(R.id.pip_inputsize_settings_pip_item1_tv3)
	private TextView pip_item1_tv3;
	@ViewInject(R.id.pip_inputsize_settings_pip_item2_tv1)
	private EditText pip_item2_tv1;
	@ViewInject(R.id.pip_inputsize_settings_pip_item2_tv2)
	private TextView pip_item2_tv2;
	@ViewInject(R.id.pip_inputsize_settings_pip_item2_tv3)
	private TextView pip_item2_tv3;
	@ViewInject(R.id.pip_inputsize_settings_pip_item3_tv1)
	private EditText pip_item3_tv1;
	@ViewInject(R.id.pip_inputsize_settings_pip_item3_tv2)
	private TextView pip_item3_tv2;
	@ViewInject(R.id.pip_inputsize_settings_pip_item3_tv3)
	private TextView pip_item3_tv3;
	@ViewInject(R.id.pip_inputsize_settings_pip_item4_tv1)
	private EditText pip_item4_tv1;
	@ViewInject(R.id.pip_inputsize_settings_pip_item4_tv2)
	private TextView pip_item4_tv2;
	@ViewInject(R.id.pip_inputsize_settings_pip_item4_tv3)
	private TextView pip_item4_tv3;
	/**
	 * Container for the preview, resized to 40% of the screen height in initView.
	 */
	@ViewInject(R.id.mview_inputsize_ll)
	private LinearLayout mview_ll;
	/**
	 * Preview that draws the two rectangles and reports drags back through onEvent.
	 */
	@ViewInject(R.id.pip_inputsize_settings_view)
	private PipPbpInView mView;
	/**
	 * Preview size in pixels, captured once after layout. mode is assigned only when stored values
	 * are loaded in initView.
	 */
	private int mViewWidth, mViewHeight, mode;
	/**
	 * Scratch copy of the edited field's text, shared by all eight watchers.
	 */
	private String item_str;
	/**
	 * Preview pixels per device pixel; both stay 0 until the layout listener in initView fires.
	 */
	private float ratioW, ratioH;
	/**
	 * Second argument of the status request. initView uses 1, 3, 5 or 7 for modes 0 to 3, and the
	 * first reply switches it to 0, 2, 4 or 6. It stays -1 if the mode is outside 0 to 3.
	 */
	private int bty4 = -1;
	/**
	 * Raised around every programmatic setTextView so the TextWatchers return at once instead of
	 * treating the new text as user input and sending it back to the device.
	 */
	private boolean isChanged = false;
	/**
	 * Which reply the next status 06 handler expects: mainImage first, then pipImage. The initial
	 * value matches neither branch, so a reply that arrives before initView only refreshes the
	 * views.
	 */
	private String commandStr = "command";

	/**
	 * Receives messages posted to the application's push handler: what 0 carries received bytes,
	 * what 1 a read failure. obj is cast to byte[] before the switch, so every message posted here
	 * must carry a byte array or null.
	 */
	protected void handleOtherMessage(int what, Object obj) {
		byte[] data = (byte[]) obj;
		switch (what) {
		case 0:
			// Only command 6 is parsed; any other command still falls through to the text and
			// preview refresh below.
			switch (TCPData.COMMAND) {
			case 6:
				// The parsed reply replaces mLVPData, so later setData and watcher writes go into
				// this new object.
				mLVPData = TCPData.saveCommandData06(data);
				// First reply of the chain started in initView. Take the main layer from the slot
				// of the current mode, then ask for the second reply; an unknown mode keeps the
				// previous main values.
				if (TextUtils.equals(commandStr, "mainImage")) {
					switch (mLVPData.getPipMode()) {
					case 0:
						mainLeft = mLVPData.getM1_main_h_start();
						mainTop = mLVPData.getM1_main_v_start();
						mainRight = mLVPData.getM1_main_width();
						mainBottom = mLVPData.getM1_main_height();

						break;
					case 1:
						mainLeft = mLVPData.getM2_main_h_start();
						mainTop = mLVPData.getM2_main_v_start();
						mainRight = mLVPData.getM2_main_width();
						mainBottom = mLVPData.getM2_main_height();
						break;
					case 2:
						mainLeft = mLVPData.getM3_main_h_start();
						mainTop = mLVPData.getM3_main_v_start();
						mainRight = mLVPData.getM3_main_width();
						mainBottom = mLVPData.getM3_main_height();
						break;
					case 3:
						mainLeft = mLVPData.getM4_main_h_start();
						mainTop = mLVPData.getM4_main_v_start();
						mainRight = mLVPData.getM4_main_width();
						mainBottom = mLVPData.getM4_main_height();
						break;
					default:
						break;
					}
					// Even codes for the follow-up request; for example mode 2 gives 4, where
					// initView sent 5.
					switch (mLVPData.getPipMode()) {
					case 0:
						bty4 = 0;
						break;
					case 1:
						bty4 = 2;
						break;
					case 2:
						bty4 = 4;
						break;
					case 3:
						bty4 = 6;
						break;
					default:
						break;
					}
					// State is switched before sending so the next reply is read as PiP data.
					commandStr = "pipImage";
					TCPData.getDeviceStatus(6, bty4);
				} else if (TextUtils.equals(commandStr, "pipImage")) {
					switch (mLVPData.getPipMode()) {
					case 0:
						pipLeft = mLVPData.getM1_pip_h_start();
						pipTop = mLVPData.getM1_pip_v_start();
						pipRight = mLVPData.getM1_pip_width();
						pipBottom = mLVPData.getM1_pip_height();
						break;
					case 1:
						pipLeft = mLVPData.getM2_pip_h_start();
						pipTop = mLVPData.getM2_pip_v_start();
						pipRight = mLVPData.getM2_pip_width();
						pipBottom = mLVPData.getM2_pip_height();
						break;
					case 2:
						pipLeft = mLVPData.getM3_pip_h_start();
						pipTop = mLVPData.getM3_pip_v_start();
						pipRight = mLVPData.getM3_pip_width();
						pipBottom = mLVPData.getM3_pip_height();
						break;
					case 3:
						pipLeft = mLVPData.getM4_pip_h_start();
						pipTop = mLVPData.getM4_pip_v_start();
						pipRight = mLVPData.getM4_pip_width();
						pipBottom = mLVPData.getM4_pip_height();
						break;
					default:
						break;
					}
				}
				break;
			default:
				break;
			}
			// Push all eight values into the EditTexts with the watchers muted, then redraw the
			// preview.
			isChanged=true;
			setTextView();
			isChanged=false;
			setViewData();
			break;
		case 1:
			// Read errors are handed to TCPData.
			TCPData.readFailure();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the screen, installs the message handler and starts the status query chain through
	 * initView. The content view must be set before injection, and injection must come before
	 * initView and the watcher setup, which both use the injected fields.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Local copy, used until the device replies.
		mLVPData = MyDpManager.query();
		pip_mode = getResources().getStringArray(R.array.pip_mode);
		// The fallback title uses the first mode name without the input-size suffix; the suffixed
		// title applies only to modes 0 to 3.
		String title = getResources().getString(
				R.string.pip_pbp_settings_title)
				+ pip_mode[0];
		if (mLVPData.getPipMode() >= 0 && mLVPData.getPipMode() < 4) {
			title = getResources()
					.getString(R.string.pip_pbp_settings_title)
					+ pip_mode[mLVPData.getPipMode()]
					+ getResources().getString(
							R.string.pip_inputsize_settings_title);
		}
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 3, title);
		View view = mCommonHeadView.setContentView(true,
				R.layout.activity_pip_inputsize_settings);
		setContentView(view);
		mCommonHeadView.setOnClickLeftListener(this);
		mCommonHeadView.getLeftTV().setText(
				getResources().getString(R.string.control_title_tv));
		x.view().inject(this);
		// Replaces whatever handler the application held, so device messages now reach this
		// activity. A message is skipped if the receiving thread is interrupted.
		MyApplication.getInstance().pushHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (!Thread.currentThread().isInterrupted()) {
					handleOtherMessage(msg.what, msg.obj);
				}
			}
		};
		// initView fills the fields and sends the first request before the watchers exist, and it
		// mutes them anyway while filling.
		initView();
		setMainEditTextClick();
		setPipEditTextClick();
	}

	/**
	 * Attaches one watcher per main-layer field. Each watcher accepts only even values and clamps
	 * them so the layer stays inside the resolution. It then rewrites the field, stores the value
	 * in the mode's slot, sends the main rectangle and redraws.
	 */
	private void setMainEditTextClick() {
		main_item1_tv1.addTextChangedListener(new TextWatcher() {// 主画面坐标 X

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// Acts only on user edits, because programmatic updates raise isChanged. A
					// lone minus or plus sign is ignored so parseInt is never handed just a sign.
					public void afterTextChanged(Editable s) {
						if (!isChanged) {
							isChanged = false;
							item_str = main_item1_tv1.getText().toString();
							if (!TextUtils.equals(item_str, "-")
									&& !TextUtils.equals(item_str, "+")) {
								if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
									if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
										// The field takes the parsed value before the even check,
										// so an odd entry stays in mainLeft but is neither saved
										// nor sent until corrected.
										mainLeft = Integer
												.parseInt(s.toString());
										if (mainLeft % 2 != 0) {
											// 检查数值不为偶数时提示
											main_item1_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											main_item1_tv1
													.setBackgroundResource(R.drawable.communication_et);
											// Clamp example: with a width of 1920, a current width
											// of 1000 and a typed 1000, the sum 2000 exceeds 1920,
											// so mainLeft becomes 920.
											if (mainLeft < 0) {
												mainLeft = 0;
											}
											if (mainRight > mResolutionX) {
												mainRight = mResolutionX;
											}
											if ((mainLeft + mainRight) > mResolutionX) {
												mainLeft = mResolutionX
														- mainRight;
											}
											// The watcher detaches while it writes back the
											// clamped value; otherwise setText would call it
											// again.
											main_item1_tv1
													.removeTextChangedListener(this);
											main_item1_tv1.setText("" + mainLeft);
											main_item1_tv1
													.addTextChangedListener(this);
											// Keeps the cursor at the end after the rewrite.
											main_item1_tv1
													.setSelection(main_item1_tv1
															.getText().length());
											// The mode picks which of the four stored slots
											// receives the value. An unknown mode leaves the model
											// unchanged, but it is still saved and the value still
											// sent.
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_main_h_start(mainLeft);
												break;
											case 1:
												mLVPData.setM2_main_h_start(mainLeft);
												break;
											case 2:
												mLVPData.setM3_main_h_start(mainLeft);
												break;
											case 3:
												mLVPData.setM4_main_h_start(mainLeft);
												break;
											default:
												break;
											}
											// Persist, notify the device, then redraw; only the
											// main rectangle is sent.
											MyDpManager.insert(mLVPData);
											sendMainPipModelCommand();
											setViewData();
										}
									}
								} else {
									// An empty field is flagged and the previous value is kept.
									main_item1_tv1
											.setBackgroundResource(R.drawable.communication_et_erro);
								}
							}
						}
					}
				});
		main_item2_tv1.addTextChangedListener(new TextWatcher() {// 主画面坐标 Y

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// Same rules as the X field, along the vertical axis against mResolutionY and
					// the current height.
					public void afterTextChanged(Editable s) {
						if (!isChanged) {
							isChanged = false;
							item_str = main_item2_tv1.getText().toString();
							if (!TextUtils.equals(item_str, "-")
									&& !TextUtils.equals(item_str, "+")) {
								if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
									if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
										mainTop = Integer.parseInt(s.toString());
										if (mainTop % 2 != 0) {
											// 检查数值不为偶数时提示
											main_item2_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											main_item2_tv1
													.setBackgroundResource(R.drawable.communication_et);
											if (mainTop < 0) {
												mainTop = 0;
											}
											if (mainBottom > mResolutionY) {
												mainBottom = mResolutionY;
											}
											// Example: 1080 high with a height of 600 and a typed
											// 600 gives 1200, so mainTop becomes 480.
											if ((mainTop + mainBottom) > mResolutionY) {
												mainTop = mResolutionY
														- mainBottom;
											}
											main_item2_tv1
													.removeTextChangedListener(this);
											main_item2_tv1.setText("" + mainTop);
											main_item2_tv1
													.addTextChangedListener(this);
											main_item2_tv1
													.setSelection(main_item2_tv1
															.getText().length());
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_main_v_start(mainTop);
												break;
											case 1:
												mLVPData.setM2_main_v_start(mainTop);
												break;
											case 2:
												mLVPData.setM3_main_v_start(mainTop);
												break;
											case 3:
												mLVPData.setM4_main_v_start(mainTop);
												break;
											default:
												break;
											}
											MyDpManager.insert(mLVPData);
											sendMainPipModelCommand();
											setViewData();
										}
									}
								} else {
									main_item2_tv1
											.setBackgroundResource(R.drawable.communication_et_erro);
								}
							}
						}
					}
				});
		main_item3_tv1.addTextChangedListener(new TextWatcher() {// 主画面宽

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// Main width must be even and at least 64. If it would run past the right
					// edge, it is shrunk to fit the current start rather than moving the start.
					public void afterTextChanged(Editable s) {
						if (!isChanged) {
							isChanged = false;
							item_str = main_item3_tv1.getText().toString();
							if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
								if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
									mainRight = Integer
											.parseInt(s.toString());
									if (mainRight % 2 != 0) {
										// 检查数值不为偶数时提示
										main_item3_tv1
												.setBackgroundResource(R.drawable.communication_et_erro);
									} else {
										// Values below 64 are flagged and not applied.
										if (mainRight < 64) {
											main_item3_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											main_item3_tv1
													.setBackgroundResource(R.drawable.communication_et);
											// Example: start 1000 with a typed 1200 on 1920 wide
											// gives width 920.
											if ((mainLeft + mainRight) > mResolutionX) {
												mainRight = mResolutionX
														- mainLeft;
											}
											if (mainRight > mResolutionX) {
												mainRight = mResolutionX;
											}
											main_item3_tv1
													.removeTextChangedListener(this);
											main_item3_tv1.setText("" + mainRight);
											main_item3_tv1
													.addTextChangedListener(this);
											main_item3_tv1
													.setSelection(main_item3_tv1
															.getText().length());
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_main_width(mainRight);
												break;
											case 1:
												mLVPData.setM2_main_width(mainRight);
												break;
											case 2:
												mLVPData.setM3_main_width(mainRight);
												break;
											case 3:
												mLVPData.setM4_main_width(mainRight);
												break;
											default:
												break;
											}
											MyDpManager.insert(mLVPData);
											sendMainPipModelCommand();
											setViewData();
										}
									}
								}
							} else {
								main_item3_tv1
										.setBackgroundResource(R.drawable.communication_et_erro);
							}

						}
					}
				});
		main_item4_tv1.addTextChangedListener(new TextWatcher() {// 主画面高

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// Main height must be even and at least 48, and it is shrunk so top plus
					// height stays within mResolutionY.
					public void afterTextChanged(Editable s) {
						if (!isChanged) {
							isChanged = false;
							item_str = main_item4_tv1.getText().toString();
							if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
								if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
									mainBottom = Integer.parseInt(s.toString());
									if (mainBottom % 2 != 0) {
										// 检查数值不为偶数时提示
										main_item4_tv1
												.setBackgroundResource(R.drawable.communication_et_erro);
									} else {
										if (mainBottom < 48) {
											main_item4_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											main_item4_tv1
													.setBackgroundResource(R.drawable.communication_et);
											// Example: top 480 with a typed 700 on 1080 high
											// leaves height 600.
											if ((mainTop + mainBottom) > mResolutionY) {
												mainBottom = mResolutionY
														- mainTop;
											}
											if (mainBottom > mResolutionY) {
												mainBottom = mResolutionY;
											}
											main_item4_tv1
													.removeTextChangedListener(this);
											main_item4_tv1.setText("" + mainBottom);
											main_item4_tv1
													.addTextChangedListener(this);
											main_item4_tv1
													.setSelection(main_item4_tv1
															.getText().length());
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_main_height(mainBottom);
												break;
											case 1:
												mLVPData.setM2_main_height(mainBottom);
												break;
											case 2:
												mLVPData.setM3_main_height(mainBottom);
												break;
											case 3:
												mLVPData.setM4_main_height(mainBottom);
												break;
											default:
												break;
											}
											MyDpManager.insert(mLVPData);
											sendMainPipModelCommand();
											setViewData();
										}
									}
								}
							} else {
								main_item4_tv1
										.setBackgroundResource(R.drawable.communication_et_erro);
							}
						}
					}
				});
	}

	/**
	 * Same scheme for the PiP layer, except that accepted values go out through
	 * sendPipPbpModelCommand and the size fields only require at least 8.
	 */
	private void setPipEditTextClick() {
		pip_item1_tv1.addTextChangedListener(new TextWatcher() {// 画中画坐标 X
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// PiP X must be even and not below 0, and it is shifted left when start plus
					// width exceeds mResolutionX.
					public void afterTextChanged(Editable s) {
						if (!isChanged) {
							isChanged = false;
							item_str = pip_item1_tv1.getText().toString();
							if (!TextUtils.equals(item_str, "-")
									&& !TextUtils.equals(item_str, "+")) {
								if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
									if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
										pipLeft = Integer.parseInt(s.toString());
										if (pipLeft % 2 != 0) {
											// 检查数值不为偶数时提示
											pip_item1_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											pip_item1_tv1
													.setBackgroundResource(R.drawable.communication_et);
											if (pipLeft < 0) {
												pipLeft = 0;
											}
											if (pipRight > mResolutionX) {
												pipRight = mResolutionX;
											}
											// Example: 1280 wide with a width of 400 and a typed
											// 1000 gives 1400, so pipLeft becomes 880.
											if ((pipLeft + pipRight) > mResolutionX) {
												pipLeft = mResolutionX
														- pipRight;
											}
											pip_item1_tv1
													.removeTextChangedListener(this);
											pip_item1_tv1.setText("" + pipLeft);
											pip_item1_tv1
													.addTextChangedListener(this);
											pip_item1_tv1
													.setSelection(pip_item1_tv1
															.getText().length());
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_pip_h_start(pipLeft);
												break;
											case 1:
												mLVPData.setM2_pip_h_start(pipLeft);
												break;
											case 2:
												mLVPData.setM3_pip_h_start(pipLeft);
												break;
											case 3:
												mLVPData.setM4_pip_h_start(pipLeft);
												break;
											default:
												break;
											}
											MyDpManager.insert(mLVPData);
											sendPipPbpModelCommand();
											setViewData();
										}
									}
								} else {
									pip_item1_tv1
											.setBackgroundResource(R.drawable.communication_et_erro);
								}

							}
						}
					}
				});
		pip_item2_tv1.addTextChangedListener(new TextWatcher() {// 画中画 Y

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// PiP Y mirrors PiP X, checked against mResolutionY and pipBottom.
					public void afterTextChanged(Editable s) {
						if (!isChanged) {
							isChanged = false;
							item_str = pip_item2_tv1.getText().toString();
							if (!TextUtils.equals(item_str, "-")
									&& !TextUtils.equals(item_str, "+")) {

								if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
									if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
										pipTop = Integer.parseInt(s.toString());
										if (pipTop % 2 != 0) {
											// 检查数值不为偶数时提示
											pip_item2_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											pip_item2_tv1
													.setBackgroundResource(R.drawable.communication_et);
											if (pipTop < 0) {
												pipTop = 0;
											}
											if (pipBottom > mResolutionY) {
												pipBottom = mResolutionY;
											}
											if ((pipTop + pipBottom) > mResolutionY) {
												pipTop = mResolutionY
														- pipBottom;
											}
											pip_item2_tv1
													.removeTextChangedListener(this);
											pip_item2_tv1.setText("" + pipTop);
											pip_item2_tv1
													.addTextChangedListener(this);
											pip_item2_tv1
													.setSelection(pip_item2_tv1
															.getText().length());
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_pip_v_start(pipTop);
												break;
											case 1:
												mLVPData.setM2_pip_v_start(pipTop);
												break;
											case 2:
												mLVPData.setM3_pip_v_start(pipTop);
												break;
											case 3:
												mLVPData.setM4_pip_v_start(pipTop);
												break;
											default:
												break;
											}
											MyDpManager.insert(mLVPData);
											sendPipPbpModelCommand();
											setViewData();
										}
									}
								} else {
									pip_item2_tv1
											.setBackgroundResource(R.drawable.communication_et_erro);
								}
							}
						}
					}
				});
		pip_item3_tv1.addTextChangedListener(new TextWatcher() {// 画中画宽

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// PiP width must be even and at least 8, and it is shrunk when start plus
					// width passes mResolutionX.
					public void afterTextChanged(Editable s) {

						if (!isChanged) {
							isChanged = false;
							item_str = pip_item3_tv1.getText().toString();
							if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
								if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
									pipRight = Integer.parseInt(s.toString());
									if (pipRight % 2 != 0) {
										// 检查数值不为偶数时提示
										pip_item3_tv1
												.setBackgroundResource(R.drawable.communication_et_erro);
									} else {
										// The typed minimum is 8, while the decrease button stops
										// at 64.
										if (pipRight < 8) {
											pip_item3_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											pip_item3_tv1
													.setBackgroundResource(R.drawable.communication_et);
											// Example: start 880 with a typed width of 600 on 1280
											// wide becomes width 400.
											if ((pipLeft + pipRight) > mResolutionX) {
												pipRight = mResolutionX
														- pipLeft;
											}
											if (pipRight > mResolutionX) {
												pipRight = mResolutionX;
											}
											pip_item3_tv1
													.removeTextChangedListener(this);
											pip_item3_tv1.setText("" + pipRight);
											pip_item3_tv1
													.addTextChangedListener(this);
											pip_item3_tv1
													.setSelection(pip_item3_tv1
															.getText().length());
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_pip_width(pipRight);
												break;
											case 1:
												mLVPData.setM2_pip_width(pipRight);
												break;
											case 2:
												mLVPData.setM3_pip_width(pipRight);
												break;
											case 3:
												mLVPData.setM4_pip_width(pipRight);
												break;
											default:
												break;
											}
											MyDpManager.insert(mLVPData);
											sendPipPbpModelCommand();
											setViewData();
										}
									}
								}
							} else {
								pip_item3_tv1
										.setBackgroundResource(R.drawable.communication_et_erro);
							}
						}

					}
				});
		pip_item4_tv1.addTextChangedListener(new TextWatcher() {// 画中画高

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// PiP height must be even and at least 8, and it is shrunk so top plus height
					// fits mResolutionY.
					public void afterTextChanged(Editable s) {
						if (!isChanged) {
							isChanged = false;
							item_str = pip_item4_tv1.getText().toString();
							if (!TextUtils.isEmpty(item_str)) {// 判断edittext是否为空
								if (!TextUtils.isEmpty(s.toString())) {// 检查editText这次输入是否为空
									pipBottom = Integer.parseInt(s.toString());
									if (pipBottom % 2 != 0) {
										// 检查数值不为偶数时提示
										pip_item4_tv1
												.setBackgroundResource(R.drawable.communication_et_erro);
									} else {
										// The typed minimum is 8, while the decrease button stops
										// at 48.
										if (pipBottom < 8) {
											pip_item4_tv1
													.setBackgroundResource(R.drawable.communication_et_erro);
										} else {
											pip_item4_tv1
													.setBackgroundResource(R.drawable.communication_et);
											// Example: top 600 with a typed 300 on 720 high leaves
											// height 120.
											if ((pipTop + pipBottom) > mResolutionY) {
												pipBottom = mResolutionY
														- pipTop;
											}
											if (pipBottom > mResolutionY) {
												pipBottom = mResolutionY;
											}
											pip_item4_tv1
													.removeTextChangedListener(this);
											pip_item4_tv1.setText("" + pipBottom);
											pip_item4_tv1
													.addTextChangedListener(this);
											pip_item4_tv1
													.setSelection(pip_item4_tv1
															.getText().length());
											switch (mLVPData.getPipMode()) {
											case 0:
												mLVPData.setM1_pip_height(pipBottom);
												break;
											case 1:
												mLVPData.setM2_pip_height(pipBottom);
												break;
											case 2:
												mLVPData.setM3_pip_height(pipBottom);
												break;
											case 3:
												mLVPData.setM4_pip_height(pipBottom);
												break;
											default:
												break;
											}
											MyDpManager.insert(mLVPData);
											sendPipPbpModelCommand();
											setViewData();
										}
									}
								}
							} else {
								pip_item4_tv1
										.setBackgroundResource(R.drawable.communication_et_erro);
							}

						}
					}
				});
	}

	/**
	 * Sizes the preview and works out the device resolution. It then picks the starting geometry,
	 * schedules the scale computation for after layout and sends the first status request.
	 */
	private void initView() {
		// The preview band is 40% of the screen height; a 1920-pixel-tall screen gives 768.
		mview_ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (WindowUtil
						.getScreenH(this) * 0.4)));
		mView.setOnViewTouchListener(this);
		mView.bringToFront();
		// Resolution strings are read as width, then x, then height, with anything after @
		// dropped; for example 1920x1080@60 yields 1920 and 1080. Indexes outside 0 to 5 fall back
		// to 1280x720.
		if (mLVPData.getResolution() >= 0 && mLVPData.getResolution() < 6) {
			String[] resolutions = getResources().getStringArray(
					R.array.resolution_pv);
			String resolution = resolutions[mLVPData.getResolution()];
			mResolutionX = Integer.valueOf(resolution.split(
					"x", -1)[0]);
			mResolutionY = Integer.valueOf(resolution.split(
					"x", -1)[1].split("@", -1)[0]);
		} else {
			mResolutionX = 1280;
			mResolutionY = 720;
		}
		// Index 1 is fixed at 1920x1080 whatever the string array holds.
		if (mLVPData.getResolution() == 1) {
			mResolutionX = 1920;
			mResolutionY = 1080;
		}
		Log.i("info", "mResolutionX=" + mResolutionX);
		Log.i("info", "mResolutionY=" + mResolutionY);
		// The static flag remembers the last resolution handled. When it differs, both layers
		// reset to cover the full frame and the flag is updated, so the reset happens once per
		// resolution change.
		if (TCPData.PIPInputImageresolutionFlag != mLVPData.getResolution()) {
			pipLeft = 0;
			mainLeft = 0;
			pipTop = 0;
			mainTop = 0;
			pipRight = mainRight = mResolutionX;
			pipBottom = mainBottom = mResolutionY;
			TCPData.PIPInputImageresolutionFlag = mLVPData.getResolution();
		} else {
			// Otherwise start from the stored slot for the current mode; an unknown mode leaves
			// all eight at 0.
			mode = mLVPData.getPipMode();
			switch (mode) {
			case 0:
				mainLeft = mLVPData.getM1_main_h_start();
				mainTop = mLVPData.getM1_main_v_start();
				mainRight = mLVPData.getM1_main_width();
				mainBottom = mLVPData.getM1_main_height();
				pipLeft = mLVPData.getM1_pip_h_start();
				pipTop = mLVPData.getM1_pip_v_start();
				pipRight = mLVPData.getM1_pip_width();
				pipBottom = mLVPData.getM1_pip_height();
				break;
			case 1:
				mainLeft = mLVPData.getM2_main_h_start();
				mainTop = mLVPData.getM2_main_v_start();
				mainRight = mLVPData.getM2_main_width();
				mainBottom = mLVPData.getM2_main_height();
				pipLeft = mLVPData.getM2_pip_h_start();
				pipTop = mLVPData.getM2_pip_v_start();
				pipRight = mLVPData.getM2_pip_width();
				pipBottom = mLVPData.getM2_pip_height();
				break;
			case 2:
				mainLeft = mLVPData.getM3_main_h_start();
				mainTop = mLVPData.getM3_main_v_start();
				mainRight = mLVPData.getM3_main_width();
				mainBottom = mLVPData.getM3_main_height();
				pipLeft = mLVPData.getM3_pip_h_start();
				pipTop = mLVPData.getM3_pip_v_start();
				pipRight = mLVPData.getM3_pip_width();
				pipBottom = mLVPData.getM3_pip_height();
				break;
			case 3:
				mainLeft = mLVPData.getM4_main_h_start();
				mainTop = mLVPData.getM4_main_v_start();
				mainRight = mLVPData.getM4_main_width();
				mainBottom = mLVPData.getM4_main_height();
				pipLeft = mLVPData.getM4_pip_h_start();
				pipTop = mLVPData.getM4_pip_v_start();
				pipRight = mLVPData.getM4_pip_width();
				pipBottom = mLVPData.getM4_pip_height();
				break;
			default:
				break;
			}
		}

		ViewTreeObserver vto2 = mView.getViewTreeObserver();
		// View dimensions are 0 before layout, so scaling waits for the first layout pass, and the
		// listener removes itself so it runs only once.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				mViewWidth = mView.getWidth();
				mViewHeight = mView.getHeight();
				Log.e("info", "mViewWidth=" + mViewWidth + ",,,mViewHeight="
						+ mViewHeight);
				// Example: a 960x540 preview over 1920x1080 gives 0.5 for both ratios.
				ratioW = (float) ((double) mViewWidth / mResolutionX);
				ratioH = (float) ((double) mViewHeight / mResolutionY);
				Log.e("info", "ratioW=" + ratioW + ",,,ratioH=" + ratioH);
				setViewData();
			}
		});
		// Odd codes request the first reply, which handleOtherMessage reads as main-layer data.
		switch (mLVPData.getPipMode()) {
		case 0:
			bty4 = 1;
			break;
		case 1:
			bty4 = 3;
			break;
		case 2:
			bty4 = 5;
			break;
		case 3:
			bty4 = 7;
			break;
		default:
			break;
		}
		// Show the starting values without triggering the watchers.
		isChanged = true;
		setTextView();
		isChanged = false;
		// The expected reply is set before sending, so even a fast reply is read as main data.
		commandStr = "mainImage";
		TCPData.getDeviceStatus(6, bty4);
	}

	/**
	 * Builds the preview list from the current values, main at index 0 and PiP at index 1, scaling
	 * each start and size to corner coordinates. Example: mainLeft 100 with width 800 at ratio 0.5
	 * gives left 50 and right 450. Before layout the ratios are 0, so both rectangles collapse to
	 * the origin.
	 */
	private void setViewData() {
		ArrayList<RectF> mRectFList = new ArrayList<RectF>();
		RectF mR1 = new RectF(mainLeft * ratioW, mainTop * ratioH,
				(mainLeft + mainRight) * ratioW, (mainTop + mainBottom)
						* ratioH);
		RectF mR2 = new RectF(pipLeft * ratioW, pipTop * ratioH,
				(pipLeft + pipRight) * ratioW, (pipTop + pipBottom) * ratioH);
		mRectFList.add(mR1);
		mRectFList.add(mR2);
		mView.setDataList(mRectFList);
	}

	/**
	 * Writes all eight values into the EditTexts; callers raise isChanged around it so the
	 * watchers ignore these updates.
	 */
	private void setTextView() {
		main_item1_tv1.setText("" + mainLeft);
		main_item2_tv1.setText("" + mainTop);
		main_item3_tv1.setText("" + mainRight);
		main_item4_tv1.setText("" + mainBottom);
		pip_item1_tv1.setText("" + pipLeft);
		pip_item2_tv1.setText("" + pipTop);
		pip_item3_tv1.setText("" + pipRight);
		pip_item4_tv1.setText("" + pipBottom);
	}

	/**
	 * The head view's back button closes the screen; values are already saved on each accepted
	 * change.
	 */
	public void onClickLeft() {
		finish();
	}

	/**
	 * Step buttons: tv2 lowers and tv3 raises the row's value by 2, so even values stay even.
	 * Decrease stops at 0 for positions, 64 for widths and 48 for heights. Increase is allowed
	 * only while start plus size is below the resolution. After any click the preview, fields and
	 * stored slot are all refreshed.
	 */
	@Event(value = { R.id.pip_inputsize_settings_main_item1_tv2,
			R.id.pip_inputsize_settings_main_item1_tv3,
			R.id.pip_inputsize_settings_main_item2_tv2,
			R.id.pip_inputsize_settings_main_item2_tv3,
			R.id.pip_inputsize_settings_main_item3_tv2,
			R.id.pip_inputsize_settings_main_item3_tv3,
			R.id.pip_inputsize_settings_main_item4_tv2,
			R.id.pip_inputsize_settings_main_item4_tv3,
			R.id.pip_inputsize_settings_pip_item1_tv2,
			R.id.pip_inputsize_settings_pip_item1_tv3,
			R.id.pip_inputsize_settings_pip_item2_tv2,
			R.id.pip_inputsize_settings_pip_item2_tv3,
			R.id.pip_inputsize_settings_pip_item3_tv2,
			R.id.pip_inputsize_settings_pip_item3_tv3,
			R.id.pip_inputsize_settings_pip_item4_tv2,
			R.id.pip_inputsize_settings_pip_item4_tv3 }, type = View.OnClickListener.class)
	private void onXutilsClick(View v) {
		switch (v.getId()) {
		case R.id.pip_inputsize_settings_main_item1_tv2:
			// Only a changed value is sent; mainLeft at 0 stays 0 and nothing goes out.
			if (mainLeft > 0) {
				mainLeft = mainLeft - 2;
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_main_item1_tv3:
			// Moving right needs room: with width 920 on 1920 wide, start 998 can step to 1000 but
			// no further.
			if ((mainLeft + mainRight) < mResolutionX) {
				mainLeft = mainLeft + 2;
				if(mainRight>mResolutionX){
					mainRight = mResolutionX;
				}
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_main_item2_tv2:
			if (mainTop > 0) {
				mainTop = mainTop - 2;
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_main_item2_tv3:
			if ((mainTop + mainBottom) < mResolutionY) {
				mainTop = mainTop + 2;
				if(mainBottom>mResolutionY){
					mainBottom = mResolutionY;
				}
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_main_item3_tv2:
			if (mainRight > 64) {
				mainRight = mainRight - 2;
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_main_item3_tv3:
			if ((mainLeft + mainRight) < mResolutionX) {
				mainRight = mainRight + 2;
				if(mainRight>mResolutionX){
					mainRight = mResolutionX;
				}
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_main_item4_tv2:
			if (mainBottom > 48) {
				mainBottom = mainBottom - 2;
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_main_item4_tv3:
			if ((mainTop + mainBottom) < mResolutionY) {
				mainBottom = mainBottom + 2;
				if(mainBottom>mResolutionY){
					mainBottom = mResolutionY;
				}
				sendMainPipModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item1_tv2:
			if (pipLeft > 0) {
				pipLeft = pipLeft - 2;
				sendPipPbpModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item1_tv3:
			if ((pipLeft + pipRight) < mResolutionX) {
				pipLeft = pipLeft + 2;
				if(pipRight>mResolutionX){
					pipRight = mResolutionX;
				}
				sendPipPbpModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item2_tv2:
			if (pipTop > 0) {
				pipTop = pipTop - 2;
				sendPipPbpModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item2_tv3:
			if ((pipTop + pipBottom) < mResolutionY) {
				pipTop = pipTop + 2;
				if(pipBottom>mResolutionY){
					pipBottom = mResolutionY;
				}
				sendPipPbpModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item3_tv2:
			// The PiP width decrease stops at 64, above the 8 accepted when typed.
			if (pipRight > 64) {
				pipRight = pipRight - 2;
				sendPipPbpModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item3_tv3:
			if ((pipLeft + pipRight) < mResolutionX) {
				pipRight = pipRight + 2;
				if(pipRight>mResolutionX){
					pipRight = mResolutionX;
				}
				sendPipPbpModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item4_tv2:
			if (pipBottom > 48) {
				pipBottom = pipBottom - 2;
				sendPipPbpModelCommand();
			}
			break;
		case R.id.pip_inputsize_settings_pip_item4_tv3:
			if ((pipTop + pipBottom) < mResolutionY) {
				pipBottom = pipBottom + 2;
				if(pipBottom>mResolutionY){
					pipBottom = mResolutionY;
				}
				sendPipPbpModelCommand();
			}
			break;
		default:
			break;
		}
		// Redraw, refresh the fields with the watchers muted, then save all eight values into the
		// mode's slot; this runs even when the click changed nothing.
		setViewData();
		isChanged=true;
		setTextView();
		isChanged=false;
		setData();
	}

	/**
	 * Called by the preview after a drag, with the two rectangles in preview pixels and the main
	 * layer first. Converts them back to device start and size by dividing by the ratios and
	 * truncating. It then rounds odd values down to even and clamps each layer into the
	 * resolution.
	 */
	public void onEvent(ArrayList<RectF> mRectFList) {
		// Example at ratio 0.5: a left of 50.5 gives 101, which is rounded down to 100, and a
		// right of 500 gives 1000, so the width is 900.
		mainLeft = (int) (mRectFList.get(0).left / ratioW);
		mainTop = (int) (mRectFList.get(0).top / ratioH);
		mainRight = (int) (mRectFList.get(0).right / ratioW) - mainLeft;
		mainBottom = (int) (mRectFList.get(0).bottom / ratioH) - mainTop;
		if (mainLeft % 2 != 0) {
			mainLeft = mainLeft - 1;
		}
		if (mainTop % 2 != 0) {
			mainTop = mainTop - 1;
		}
		if (mainRight % 2 != 0) {
			mainRight = mainRight - 1;
		}
		if (mainBottom % 2 != 0) {
			mainBottom = mainBottom - 1;
		}
		// Clamp order matters: cap the size first, then shift the start back so the far edge fits,
		// then lift a negative start to 0.
		if (mainRight > mResolutionX) {
			mainRight = mResolutionX;
		}
		if (mainBottom > mResolutionY) {
			mainBottom = mResolutionY;
		}
		if ((mainLeft + mainRight) > mResolutionX) {
			mainLeft = mResolutionX - mainRight;
		}
		if ((mainTop + mainBottom) > mResolutionY) {
			mainTop = mResolutionY - mainBottom;
		}
		if (mainLeft < 0) {
			mainLeft = 0;
		}
		if (mainTop < 0) {
			mainTop = 0;
		}
		pipLeft = (int) (mRectFList.get(1).left / ratioW);
		pipTop = (int) (mRectFList.get(1).top / ratioH);
		pipRight = (int) (mRectFList.get(1).right / ratioW) - pipLeft;
		pipBottom = (int) (mRectFList.get(1).bottom / ratioH) - pipTop;

		if (pipLeft % 2 != 0) {
			pipLeft = pipLeft - 1;
		}
		if (pipTop % 2 != 0) {
			pipTop = pipTop - 1;
		}
		if (pipRight % 2 != 0) {
			pipRight = pipRight - 1;
		}
		if (pipBottom % 2 != 0) {
			pipBottom = pipBottom - 1;
		}
		if (pipRight > mResolutionX) {
			pipRight = mResolutionX;
		}
		if (pipBottom > mResolutionY) {
			pipBottom = mResolutionY;
		}
		if ((pipLeft + pipRight) > mResolutionX) {
			pipLeft = mResolutionX - pipRight;
		}
		if ((pipTop + pipBottom) > mResolutionY) {
			pipTop = mResolutionY - pipBottom;
		}
		if (pipLeft < 0) {
			pipLeft = 0;
		}
		if (pipTop < 0) {
			pipTop = 0;
		}
		isChanged=true;
		setTextView();
		isChanged=false;
		// Only the dragged layer is sent, chosen by the index TCPData holds. Any other index sends
		// nothing, but the values are still saved.
		switch (TCPData.viewTouchLayerIndex) {
		case 0:
			sendMainPipModelCommand();
			break;
		case 1:
			sendPipPbpModelCommand();
			break;
		default:
			break;
		}
		setData();
	}

	/**
	 * Copies all eight values into the slot for the current mode (M1 to M4 for modes 0 to 3) and
	 * saves the model; an unknown mode saves it unchanged.
	 */
	private void setData() {
		switch (mLVPData.getPipMode()) {
		case 0:
			mLVPData.setM1_main_h_start(mainLeft);
			mLVPData.setM1_main_v_start(mainTop);
			mLVPData.setM1_main_width(mainRight);
			mLVPData.setM1_main_height(mainBottom);
			mLVPData.setM1_pip_h_start(pipLeft);
			mLVPData.setM1_pip_v_start(pipTop);
			mLVPData.setM1_pip_width(pipRight);
			mLVPData.setM1_pip_height(pipBottom);
			break;
		case 1:
			mLVPData.setM2_main_h_start(mainLeft);
			mLVPData.setM2_main_v_start(mainTop);
			mLVPData.setM2_main_width(mainRight);
			mLVPData.setM2_main_height(mainBottom);
			mLVPData.setM2_pip_h_start(pipLeft);
			mLVPData.setM2_pip_v_start(pipTop);
			mLVPData.setM2_pip_width(pipRight);
			mLVPData.setM2_pip_height(pipBottom);
			break;
		case 2:
			mLVPData.setM3_main_h_start(mainLeft);
			mLVPData.setM3_main_v_start(mainTop);
			mLVPData.setM3_main_width(mainRight);
			mLVPData.setM3_main_height(mainBottom);
			mLVPData.setM3_pip_h_start(pipLeft);
			mLVPData.setM3_pip_v_start(pipTop);
			mLVPData.setM3_pip_width(pipRight);
			mLVPData.setM3_pip_height(pipBottom);
			break;
		case 3:
			mLVPData.setM4_main_h_start(mainLeft);
			mLVPData.setM4_main_v_start(mainTop);
			mLVPData.setM4_main_width(mainRight);
			mLVPData.setM4_main_height(mainBottom);
			mLVPData.setM4_pip_h_start(pipLeft);
			mLVPData.setM4_pip_v_start(pipTop);
			mLVPData.setM4_pip_width(pipRight);
			mLVPData.setM4_pip_height(pipBottom);
			break;
		default:
			break;
		}
		MyDpManager.insert(mLVPData);
	}

	/**
	 * Sends the main layer's start and size with channel flag 1. With no TCP client nothing is
	 * sent, while local values and storage still change.
	 */
	private void sendMainPipModelCommand() {
		if (MyApplication.tcpclient != null) {
			MyApplication.tcpclient.send(TCPCommand
					.PIPMainChannelImage(1, mainLeft, mainTop, mainRight,
							mainBottom));
		}
	}

	/**
	 * Same command with flag 0, carrying the PiP layer's start and size.
	 */
	private void sendPipPbpModelCommand() {
		if (MyApplication.tcpclient != null) {
			MyApplication.tcpclient.send(TCPCommand
					.PIPMainChannelImage(0, pipLeft, pipTop, pipRight,
							pipBottom));

		}
	}
}
