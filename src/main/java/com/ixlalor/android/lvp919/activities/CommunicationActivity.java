/*
 * Edits the device's four address octets and its port, kept in the LVPData record through
 * MyDpManager. onCreate loads the stored record and fills the fields. The header's right "OK" text
 * saves the parsed values and closes the screen, while the left button closes it without saving.
 */
package com.ixlalor.android.lvp919.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlalor.android.lvp919.BaseActivity.BaseActivity;
import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.entity.LVPData;
import com.ixlalor.android.lvp919.managers.MyDpManager;
import com.ixlalor.android.lvp919.views.CommonHeadView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommunicationActivity extends BaseActivity implements CommonHeadView.OnClickLeftBtnListener, CommonHeadView.OnClickRightBtnListener {

	private String TAG = CommunicationActivity.class.getSimpleName();

	@ViewInject(R.id.communication_ip_et1)
	private EditText ip_et1;
	@ViewInject(R.id.communication_ip_et2)
	private EditText ip_et2;
	@ViewInject(R.id.communication_ip_et3)
	private EditText ip_et3;
	@ViewInject(R.id.communication_ip_et4)
	private EditText ip_et4;
	@ViewInject(R.id.communication_port_et)
	private EditText port_et;

	private LVPData mLVPData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CommonHeadView mCommonHeadView = new CommonHeadView(this, 1, R.string.control_next_activity_title);
		View view = mCommonHeadView.setContentView(true, R.layout.activity_communication);
		setContentView(view);

		mCommonHeadView.setOnClickLeftListener(this);
		// The right layout is shown with its image button hidden, so only the "OK" text serves as
		// the save control.
		mCommonHeadView.getRightLayout().setVisibility(View.VISIBLE);
		mCommonHeadView.getRightButton().setVisibility(View.GONE);
		mCommonHeadView.getRightTV().setText("OK");
		mCommonHeadView.setOnClickRightListener(this);

		x.view().inject(this); // 注入view和事件

		mLVPData = MyDpManager.query();

		initView();
	}

	private void initView() {

		// The fields are filled only when all five stored numbers are nonzero; an address whose
		// last octet is 0, for example, leaves every field blank.
		if (mLVPData.getAddress1() != 0 && mLVPData.getAddress2() != 0
				&& mLVPData.getAddress3() != 0 && mLVPData.getAddress4() != 0
				&& mLVPData.getPort() != 0) {
			this.ip_et1.setText(String.valueOf(mLVPData.getAddress1()));
			this.ip_et2.setText(String.valueOf(mLVPData.getAddress2()));
			this.ip_et3.setText(String.valueOf(mLVPData.getAddress3()));
			this.ip_et4.setText(String.valueOf(mLVPData.getAddress4()));
			this.port_et.setText(String.valueOf(mLVPData.getPort()));
		}
	}

	@Override
	public void onClickLeft() {
		finish();
	}

	@Override
	public void onClickRight() {
		String address1_str = this.ip_et1.getText().toString().trim();
		String address2_str = this.ip_et2.getText().toString().trim();
		String address3_str = this.ip_et3.getText().toString().trim();
		String address4_str = this.ip_et4.getText().toString().trim();
		String port_str = this.port_et.getText().toString().trim();

		if (!TextUtils.isEmpty(address1_str) && !TextUtils.isEmpty(address2_str)
				&& !TextUtils.isEmpty(address3_str) && !TextUtils.isEmpty(address4_str)
				&& !TextUtils.isEmpty(port_str)) {
			mLVPData.setAddress1(Integer.valueOf(address1_str));
			mLVPData.setAddress2(Integer.valueOf(address2_str));
			mLVPData.setAddress3(Integer.valueOf(address3_str));
			mLVPData.setAddress4(Integer.valueOf(address4_str));
			mLVPData.setPort(Integer.valueOf(port_str));
			
			// The record is persisted before finish, so the next MyDpManager.query sees the new
			// address.
			MyDpManager.insert(mLVPData);

			finish();
		} else {
			Toast.makeText(this, "There is a null value", Toast.LENGTH_SHORT).show();
		}
	}

}
