/*
 * A container that turns a vertical drag on its content into "refresh" and "load more" requests.
 * Pulling down while the content is at its top, or up while it is at its end, moves the content
 * with the finger; released past the threshold it calls OnRefreshListener.onRefresh or onLoadMore
 * and holds the content there with a hint in the gap until refreshFinish or loadmoreFinish moves
 * it back. Shorter pulls just spring back. Its child (usually a ScrollView) is the content.
 */
package com.ixlalor.android.lvp919.views.pull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.ixlalor.android.lvp919.R;

public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** Results passed to refreshFinish and loadmoreFinish. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int UP = 2;

    private OnRefreshListener mListener;
    private int mState = IDLE;
    /** Direction of the pull under way, NONE while the content takes the drag. */
    private int mPull = NONE;
    /** Where a pull down (top) or up (bottom) is measured from. */
    private float mTopAnchorY;
    private float mBottomAnchorY;
    /** How far the content is moved down (positive) or up (negative), in pixels. */
    private float mOffset;

    private final float mThreshold;
    private final int mTouchSlop;
    private final Paint mTextPaint;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mThreshold = getResources().getDimension(R.dimen.pull_threshold);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.pull_text_size));
        mTextPaint.setColor(getResources().getColor(R.color.pull_text));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh (SUCCEED or FAIL) and moves the content back. */
    public void refreshFinish(int refreshResult) {
        if (mState == REFRESHING) {
            mState = IDLE;
            setOffset(0);
        }
    }

    /** Ends a load-more (SUCCEED or FAIL) and moves the content back. */
    public void loadmoreFinish(int loadResult) {
        if (mState == LOADING) {
            mState = IDLE;
            setOffset(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPull = NONE;
                mTopAnchorY = y;
                mBottomAnchorY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (follow(y, ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    follow(y, ev);
                }
                if (mPull != NONE) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts a pull when the finger has moved past the touch slop towards an end the content
     * cannot scroll to, and moves the content while one is under way. Returns whether the event
     * belongs to a pull.
     */
    private boolean follow(float y, MotionEvent ev) {
        if (mState != IDLE) {
            return false;
        }
        if (mPull == NONE) {
            // While the content can still scroll that way, the pull is measured from here on.
            if (canContentScroll(-1)) {
                mTopAnchorY = y;
            }
            if (canContentScroll(1)) {
                mBottomAnchorY = y;
            }
            if (y - mTopAnchorY > mTouchSlop) {
                mPull = DOWN;
            } else if (mBottomAnchorY - y > mTouchSlop) {
                mPull = UP;
            } else {
                return false;
            }
            // The content loses the gesture, so no press or click fires.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (mPull == DOWN) {
            setOffset(Math.max(0, y - mTopAnchorY));
        } else {
            setOffset(Math.min(0, y - mBottomAnchorY));
        }
        return true;
    }

    /** Fires the request when the pull went past the threshold, otherwise moves back. */
    private void release() {
        int pull = mPull;
        mPull = NONE;
        if (pull == DOWN && mOffset >= mThreshold) {
            mState = REFRESHING;
            setOffset(mThreshold);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (pull == UP && -mOffset >= mThreshold) {
            mState = LOADING;
            setOffset(-mThreshold);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            setOffset(0);
        }
    }

    /** Whether any child can still scroll up (direction -1) or down (1). */
    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        scrollTo(0, (int) -offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        // The canvas is scrolled with the content, so the gap lies between -mOffset and 0 above
        // the content, or below its bottom edge.
        int text;
        float gapCenter;
        if (mOffset > 0) {
            text = mState == REFRESHING ? R.string.pull_refreshing
                    : mOffset >= mThreshold ? R.string.pull_release_to_refresh : R.string.pull_to_refresh;
            gapCenter = -mOffset / 2;
        } else {
            text = mState == LOADING ? R.string.pull_loading
                    : -mOffset >= mThreshold ? R.string.pull_release_to_load : R.string.pull_to_load;
            gapCenter = getHeight() - mOffset / 2;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(getResources().getString(text), getWidth() / 2f,
                gapCenter - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
