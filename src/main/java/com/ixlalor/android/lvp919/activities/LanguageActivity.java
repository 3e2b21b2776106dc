/*
 * Lets the user choose English or Simplified Chinese. initView highlights the choice saved in
 * SPUtil (0 English, 1 Chinese); with no such saved value it follows the system locale instead.
 * Tapping the other row saves the choice through LocalManageUtil and restarts at GuideActivity in
 * a cleared task.
 */
package com.ixlalor.android.lvp919.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixlalor.android.lvp919.BaseActivity.BaseActivity;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.utils.LocalManageUtil;
import com.ixlalor.android.lvp919.utils.SPUtil;
import com.ixlalor.android.lvp919.utils.SharedPreferencesSetting;
import com.ixlalor.android.lvp919.utils.SystemUtil;
import com.ixlalor.android.lvp919.views.CommonHeadView;

import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LanguageActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener {
	
	private String TAG = LanguageActivity.class.getSimpleName();
	@ViewInject(R.id.language_item1_tvbtn)
	private TextView item1TvBtn;
	@ViewInject(R.id.language_item2_tvbtn)
	private TextView item2TvBtn;

	/**
	 * Index of the current choice: 0 is English and 1 is Chinese; any other value matches neither
	 * row.
	 */
	private int item = -1;      // 下标
	private TextView[] mTvBtns = new TextView[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 1, R.string.control_next_activity_title);
		View view = mCommonHeadView.setContentView(true, R.layout.activity_language);
		setContentView(view);
		mCommonHeadView.setOnClickLeftListener(this);

		x.view().inject(this); // 注入view和事件

		initView();
	}
	
	private void initView(){
		mTvBtns[0] = item1TvBtn;
		mTvBtns[1] = item2TvBtn;
		
		int language = SPUtil.getInstance(this).getSelectLanguage();
		switch (language) {
		case 0:
			setTvBtn(language);
			break;
		case 1:
			setTvBtn(language);
			break;
		default:
			// English in any country, such as en_US, highlights the English row; Chinese must be
			// zh_CN, the one Chinese the app has texts for. item takes the highlighted row, so a
			// tap on it counts as no change.
			if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
				language = 0;
				setTvBtn(0);
			} else if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
				language = 1;
				setTvBtn(1);
			} else {
				setTvBtn(-1);
			}
			break;
		}
		item = language;
	}
	
	/**
	 * 选择系统语言
	 */
	private void selectLanguage(int select) {
		LocalManageUtil.saveSelectLanguage(this, select);
		GuideActivity.reStart(this);
	}

	@Override
	public void onClickLeft() {
		finish();
	}
	
	@Event(value = {R.id.language_item1_rl, R.id.language_item2_rl})
	private void onXutilsClick(View v) {
		switch (v.getId()) {
		case R.id.language_item1_rl:    // English
			// Tapping the row that is already selected does nothing, which avoids a needless
			// restart.
			if(item != 0){
				item = 0;
				setTvBtn(item);
				selectLanguage(item);
			}
			break;
		case R.id.language_item2_rl:    // Chinese
			if(item != 1){
				item = 1;
				setTvBtn(item);
				selectLanguage(item);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * An index of -1 clears both backgrounds; otherwise only the matching button gets
	 * switch_mode_btn, so any other out-of-range index also clears both.
	 */
	private void setTvBtn(int index) {
		if (index == -1) {
			for (int i = 0; i < mTvBtns.length; i++) {
				mTvBtns[i].setBackgroundResource(0);
			}

		} else {
			for (int i = 0; i < mTvBtns.length; i++) {
				if (i == index) {
					mTvBtns[i].setBackgroundResource(R.drawable.switch_mode_btn);
				} else {
					mTvBtns[i].setBackgroundResource(0);
				}
			}
		}
	}
	
	/**
	 * Stores the choice through SystemUtil and SharedPreferencesSetting. After 500 ms it finishes
	 * this screen, starts GuideActivity in a cleared task and then ends the process.
	 */
	private void setLanguage(int item) {
		SystemUtil.setLanguage(item);
		SharedPreferencesSetting.set("language", item);

		// 延迟500ms重启应用
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// 杀死进程
				LanguageActivity.this.finish();
				Intent intent = new Intent(x.app(),GuideActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				LanguageActivity.this.startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		}, 500);
	}
}
