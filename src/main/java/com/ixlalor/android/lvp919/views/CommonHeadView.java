/*
 * The header bar of every screen with the screen's layout below it. The type picks the header's
 * controls: 0 shows the title only (the main menu); any other type also shows the back control on
 * the left (1 for most screens, 3 for the screens opened from the control screen, which name it in
 * getLeftTV()). The right side (button and text) stays hidden until a caller shows
 * getRightLayout(). setContentView(showHead, layout) returns this view, which the screen passes to
 * Activity.setContentView.
 */
package com.ixlalor.android.lvp919.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlalor.android.lvp919.R;

public class CommonHeadView extends LinearLayout {

    public interface OnClickLeftBtnListener {
        void onClickLeft();
    }

    public interface OnClickRightBtnListener {
        void onClickRight();
    }

    private final Activity mActivity;
    private final View mHeadView;
    private final LinearLayout mLeftLayout;
    private final TextView mLeftTV;
    private final TextView mTitleTV;
    private final LinearLayout mRightLayout;
    private final ImageButton mRightButton;
    private final TextView mRightTV;

    private OnClickLeftBtnListener mOnClickLeftListener;
    private OnClickRightBtnListener mOnClickRightListener;

    public CommonHeadView(Activity activity, int type, int titleRes) {
        this(activity, type, activity.getString(titleRes));
    }

    public CommonHeadView(Activity activity, int type, String title) {
        super(activity);
        mActivity = activity;
        setOrientation(VERTICAL);

        mHeadView = LayoutInflater.from(activity).inflate(R.layout.common_head, this, false);
        addView(mHeadView);
        mLeftLayout = (LinearLayout) mHeadView.findViewById(R.id.head_left_layout);
        mLeftTV = (TextView) mHeadView.findViewById(R.id.head_left_tv);
        mTitleTV = (TextView) mHeadView.findViewById(R.id.head_title_tv);
        mRightLayout = (LinearLayout) mHeadView.findViewById(R.id.head_right_layout);
        mRightButton = (ImageButton) mHeadView.findViewById(R.id.head_right_btn);
        mRightTV = (TextView) mHeadView.findViewById(R.id.head_right_tv);

        mTitleTV.setText(title);
        mLeftLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        mLeftLayout.setOnClickListener(mOnClick);
        mLeftTV.setOnClickListener(mOnClick);
        mRightLayout.setOnClickListener(mOnClick);
        mRightButton.setOnClickListener(mOnClick);
        mRightTV.setOnClickListener(mOnClick);
    }

    /**
     * Inflates layoutRes below the header, filling the rest of the height, and returns this view.
     * With showHead false the header is hidden and only the layout shows.
     */
    public View setContentView(boolean showHead, int layoutRes) {
        mHeadView.setVisibility(showHead ? View.VISIBLE : View.GONE);
        View content = LayoutInflater.from(mActivity).inflate(layoutRes, this, false);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return this;
    }

    public TextView getLeftTV() {
        return mLeftTV;
    }

    public LinearLayout getRightLayout() {
        return mRightLayout;
    }

    public ImageButton getRightButton() {
        return mRightButton;
    }

    public TextView getRightTV() {
        return mRightTV;
    }

    public void setOnClickLeftListener(OnClickLeftBtnListener listener) {
        mOnClickLeftListener = listener;
    }

    public void setOnClickRightListener(OnClickRightBtnListener listener) {
        mOnClickRightListener = listener;
    }

    /** Clicks on the left layout or its text go to the left listener, the rest to the right one. */
    private final OnClickListener mOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mLeftLayout || v == mLeftTV) {
                if (mOnClickLeftListener != null) {
                    mOnClickLeftListener.onClickLeft();
                }
            } else if (mOnClickRightListener != null) {
                mOnClickRightListener.onClickRight();
            }
        }
    };
}
