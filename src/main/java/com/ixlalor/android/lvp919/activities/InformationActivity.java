/*
 * Shows the app's version: the label from the resource is followed by SystemUtil.getVersionName,
 * and the header's left button closes the screen.
 */
package com.ixlalor.android.lvp919.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixlalor.android.lvp919.BaseActivity.BaseActivity;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.utils.SystemUtil;
import com.ixlalor.android.lvp919.views.CommonHeadView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class InformationActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener {

	private String TAG = InformationActivity.class.getSimpleName();
	@ViewInject(R.id.information_item1_version)
	private TextView version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 1, R.string.guide_tv_information);
		View view = mCommonHeadView.setContentView(true, R.layout.activity_information);
		setContentView(view);
		mCommonHeadView.setOnClickLeftListener(this);

		x.view().inject(this); // 注入view和事件

		initView();
	}
	
	private void initView(){
		String versionName = SystemUtil.getVersionName(this);
		// The resource text and the version name are joined with no separator, so any spacing must
		// come from the resource string.
		this.version.setText(getResources().getString(R.string.information_item1_version) + versionName);
	}

	@Override
	public void onClickLeft() {
		finish();
	}
}
