/*
 * Callback that delivers picture regions as a list of RectF.
 */
package com.ixlalor.android.lvp919.itfs;

import android.graphics.RectF;

import java.util.ArrayList;

public interface OnViewTouchListener {
	/**
	 * @param mRectFs  画面区域
	 */
	public void onEvent(ArrayList<RectF> mRectFs);
}
