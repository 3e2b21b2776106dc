/*
 * A vertical picker of strings: the selected item is drawn large in the middle, its neighbours
 * above and below smaller and fainter. Dragging moves the rows with the finger; on release the
 * picker settles on the row nearest the middle and reports it through onSelectListener.
 */
package com.ixlalor.android.lvp919.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixlalor.android.lvp919.R;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /** Rows drawn when the height is left to the view. */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> mData = new ArrayList<>();
    private int mSelected;
    /** How far the rows are dragged from their rest position, in pixels (down is positive). */
    private float mOffset;
    private float mDownY;
    private boolean mDragging;

    private final Paint mPaint;
    private final float mRowHeight;
    private final float mMaxTextSize;
    private final float mMinTextSize;

    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = getResources().getDimension(R.dimen.picker_row_height);
        mMaxTextSize = getResources().getDimension(R.dimen.picker_text_max);
        mMinTextSize = getResources().getDimension(R.dimen.picker_text_min);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.picker_text));
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelected = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Selects the item equal to text; text not in the data changes nothing. */
    public void setSelected(String text) {
        int index = mData.indexOf(text);
        if (index >= 0) {
            mSelected = index;
            mOffset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mRowHeight * VISIBLE_ROWS), heightMeasureSpec);
        // Wide enough for the longest item at the largest size.
        mPaint.setTextSize(mMaxTextSize);
        float widest = 0;
        for (String text : mData) {
            widest = Math.max(widest, mPaint.measureText(text));
        }
        int wanted = Math.max(getSuggestedMinimumWidth(), (int) widest + getPaddingLeft() + getPaddingRight());
        int width = resolveSize(wanted, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float half = Math.max(centerY, mRowHeight);
        for (int index = 0; index < mData.size(); index++) {
            float y = centerY + (index - mSelected) * mRowHeight + mOffset;
            if (Math.abs(y - centerY) > half + mRowHeight) {
                continue;
            }
            // 1 in the middle, falling to 0 at the top and bottom edges.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / half);
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (60 + 195 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(index), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = true;
                // Keeps a surrounding scroll view from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveTo(event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    moveTo(event.getY());
                    settle();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle();
                }
                break;
        }
        return true;
    }

    /** Moves the rows with the finger, no further than the first or last item. */
    private void moveTo(float y) {
        float offset = y - mDownY;
        float max = mSelected * mRowHeight;
        float min = -(mData.size() - 1 - mSelected) * mRowHeight;
        mOffset = Math.max(min, Math.min(max, offset));
        invalidate();
    }

    /** Selects the row nearest the middle, puts it there and reports it. */
    private void settle() {
        int rows = Math.round(mOffset / mRowHeight);
        mSelected = Math.max(0, Math.min(mData.size() - 1, mSelected - rows));
        mOffset = 0;
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onSelect(mData.get(mSelected));
        }
    }
}
