/*
 * Shows one progress or message dialog at a time, built from a single layout that holds both a
 * prompt section and a select section. Both show methods share the static dialog field: they do
 * nothing and return null while it is showing. closeDialog() stops the spinner and clears the
 * field so that the next show builds a fresh dialog.
 */
package com.ixlalor.android.lvp919.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlalor.android.lvp919.R;

/**
 * 进度对话款
 */
public class PromptDialog {

	/**
	 * Holds the single current dialog, or null after closeDialog. setCancelable depends on it
	 * being non-null.
	 */
	static Dialog dialog;
	private static ProgressBar progressBar;

	/**
	 * 显示进度对话款
	 * @param context
	 * @Param msg
	 * @return 新显示的对话框；已有对话框显示时返回null
	 */
	public static Dialog showPromptDialog(Context context, String msg) {
		Dialog result = null;
		// A dialog that exists but is no longer showing is replaced rather than reused.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(context, R.style.image_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
			View view = View.inflate(context, R.layout.dialog_main, null);
			dialog.setContentView(view);
			view.findViewById(R.id.dialog_prompt).setVisibility(View.VISIBLE);
			view.findViewById(R.id.dialog_select).setVisibility(View.GONE);
			TextView tv=(TextView) view.findViewById(R.id.msg);
			tv.setText(msg);
			progressBar = (ProgressBar)view.findViewById(R.id.progressBar1);
			// The rotating animation drives the progress bar's spin, and closeDialog clears it
			// again.
			Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotating);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			if (operatingAnim != null) {
				progressBar.setAnimation(operatingAnim);
				progressBar.startAnimation(operatingAnim);
			}
			Window mWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			// Width is 70% of WindowUtil.getScreenH in landscape and of getScreenW in portrait.
			// For example, a value of 1080 gives (int)(1080*0.7) = 756.
			if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				lp.width = (int)(WindowUtil.getScreenH(context) * 0.7);
			}else{
				lp.width = (int)(WindowUtil.getScreenW(context) * 0.7);
			}
			mWindow.setAttributes(lp);
			dialog.setCancelable(true);// 可以按返回键取消
			dialog.show();
			result = dialog;
		}
		return result;
	}

	/**
	 * 关闭进度对话框
	 */
	public static void closeDialog() {
		// Does nothing when no dialog is showing. Setting the field to null is what lets the next
		// show call build a new dialog.
		if (dialog != null && dialog.isShowing()) {
			if (progressBar != null) {
				progressBar.clearAnimation();
			}
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * 设置是否能取消
	 */
	public static void setCancelable(boolean screen,boolean home_key) {
		dialog.setCancelable(home_key);// 是否可以按键取消
		dialog.setCanceledOnTouchOutside(screen);// 屏幕点击是否可以取消
	}

	/**
	 * 显示提示信息对话框
	 * @param context
	 * @Param content 显示内容
	 * @return 新显示的对话框；已有对话框显示时返回null
	 */
	public static Dialog showSelectDialog(Context context, String content) {
		Dialog result = null;
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(context, R.style.image_dialog);
			dialog.setCancelable(true);// 可以按返回键取消
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.dialog_main, null);
			dialog.setContentView(view);
			view.findViewById(R.id.dialog_prompt).setVisibility(View.GONE);
			view.findViewById(R.id.dialog_select).setVisibility(View.VISIBLE);
			TextView tv_content=(TextView)view.findViewById(R.id.dialog_content);
			tv_content.setText(content);// 显示内容
			// The OK button closes the dialog through closeDialog, which also resets the shared
			// field.
			view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PromptDialog.closeDialog();
				}
			});
			Window mWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				lp.width = (int)(WindowUtil.getScreenH(context) * 0.7);
			}else{
				lp.width = (int)(WindowUtil.getScreenW(context) * 0.7);
			}
			mWindow.setAttributes(lp);
			dialog.show();
			result = dialog;
		}
		return result;
	}
}
