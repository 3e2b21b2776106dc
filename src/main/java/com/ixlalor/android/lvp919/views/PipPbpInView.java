/*
 * Shows two overlapping rectangles that the user drags to move or resize, and hands the edited
 * rectangles to a listener when the finger lifts. setDataList supplies the rectangles and sizes
 * the per-rectangle touch state. A down touch records which rectangle and handle was grabbed, each
 * move edits the grabbed rectangles in place and redraws, and lifting notifies the listener only
 * if something changed. Stacking order is read from the shared TCPData.PIPInLayerTop, and the
 * edited index is written to TCPData.viewTouchLayerIndex.
 */
package com.ixlalor.android.lvp919.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ixlalor.android.lvp919.R;
import com.ixlalor.android.lvp919.itfs.OnViewTouchListener;
import com.ixlalor.android.lvp919.tcp.TCPData;

import java.util.ArrayList;

public class PipPbpInView extends View {

    private Paint mPaint;
    private int mViewWidth;
    private int mViewHeight;
    private ArrayList<Integer> mColors;
    private ArrayList<RectF> mRectFList;
    private int FOREGROUND_COLOR = Color.parseColor("#75B8FF");
    private int FOREGROUND_COLOR1 = Color.parseColor("#5498E3");
    /**
     * Parallel to mRectFList: whether rectangle i is grabbed, and by which handle: 0 bottom-right,
     * 1 top-left, 2 centre, 3 bottom-left, 4 top-right.
     */
    private ArrayList<Boolean> isTouchs;
    private ArrayList<Integer> touchSeats;
    /**
     * Last touch point; a centre drag moves by the distance from here, then advances it.
     */
    float downX;
    float downY;
    /**
     * Side of each square handle zone in pixels, and also the smallest width or height a corner
     * drag may leave.
     */
    int touchSize = 40;
    boolean istouch;
    private OnViewTouchListener mOnTouchListener;

    public PipPbpInView(Context context) {
        this(context, null);
    }


    public PipPbpInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FOREGROUND_COLOR = context.getResources().getColor(R.color.common_text_color);
        FOREGROUND_COLOR1 = context.getResources().getColor(R.color.common_text_color1);
        mColors = new ArrayList<>();
        mColors.add(FOREGROUND_COLOR);
        mColors.add(FOREGROUND_COLOR1);
        mRectFList = new ArrayList<>();
        isTouchs = new ArrayList<>();
        touchSeats = new ArrayList<>();

        mPaint = new Paint();
        mPaint.setColor(FOREGROUND_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("onMeasure", "mViewWidth=" + mViewWidth + ",,,mViewHeight=" + mViewHeight);
    }

    public void setOnViewTouchListener(OnViewTouchListener listener) {
        mOnTouchListener = listener;
    }

    public void setColorList(ArrayList<Integer> list) {
        mColors = list;
    }

    /**
     * The list is kept by reference, so drags change the caller's RectF objects. Touch state is
     * appended without clearing, so only the first size() entries are ever read.
     */
    public void setDataList(ArrayList<RectF> list) {
        mRectFList = list;
        int rectCount = mRectFList.size();
        for (int i = 0; i < rectCount; i++) {
            isTouchs.add(false);
            touchSeats.add(-1);
        }
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Needs at least two rectangles and two colors. When PIPInLayerTop is 0, rectangle 1 is
        // painted first, so rectangle 0 ends up on top; otherwise rectangle 1 is on top.
        if (TCPData.PIPInLayerTop == 0) {
            mPaint.setColor(mColors.get(1));
            canvas.drawRect(mRectFList.get(1), mPaint);
            mPaint.setColor(mColors.get(0));
            canvas.drawRect(mRectFList.get(0), mPaint);
        } else {
            mPaint.setColor(mColors.get(0));
            canvas.drawRect(mRectFList.get(0), mPaint);
            mPaint.setColor(mColors.get(1));
            canvas.drawRect(mRectFList.get(1), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touch_up(x, y);
                break;
        }
        // Returning true keeps move and up events coming for the gesture. Other actions, such as
        // cancel, are ignored, so grab flags stay set until the next down.
        return true;
    }

    private void touch_start(float x, float y) {
        // Each rectangle is tested separately, so one touch can grab both. Zones are tried in
        // order, so on a small rectangle where zones overlap, the earlier one wins. Example:
        // rectangle (100,100,300,200) touched at (290,190) falls in the bottom-right zone
        // [260,301] by [160,201], giving seat 0.
        for (int i = 0; i < mRectFList.size(); i++) {
            downX = x;
            downY = y;
            RectF rect = mRectFList.get(i);
            if (rect.left < 0) {
                rect.left = 0;
            }
            if (rect.top < 0) {
                rect.top = 0;
            }
            if (x <= rect.right + 1 && x >= rect.right - touchSize && y <= rect.bottom + 1 && y >= rect.bottom - touchSize) {
                isTouchs.set(i, true);
                touchSeats.set(i, 0);
            } else if (x >= rect.left + 1 && x <= rect.left + touchSize && y >= rect.top + 1 && y <= rect.top + touchSize) {
                isTouchs.set(i, true);
                touchSeats.set(i, 1);
            } else if (x >= 0.5 * (rect.left + rect.right) - touchSize && x <= 0.5 * (rect.left + rect.right) + touchSize && y >= 0.5 * (rect.top + rect.bottom) - touchSize && y <= 0.5 * (rect.top + rect.bottom) + touchSize) {
                isTouchs.set(i, true);
                touchSeats.set(i, 2);
            } else if (x >= rect.left - 1 && x <= rect.left + touchSize && y <= rect.bottom + 1 && y >= rect.bottom - touchSize) {
                isTouchs.set(i, true);
                touchSeats.set(i, 3);
            } else if (x <= rect.right + 1 && x >= rect.right - touchSize && y >= rect.top - 1 && y <= rect.top + touchSize) {
                isTouchs.set(i, true);
                touchSeats.set(i, 4);
            } else {
                // A miss clears only the flag; the old seat is left but not read.
                isTouchs.set(i, false);
            }
        }
    }

    private void touch_move(float x, float y) {
        touchChange(x, y);
    }

    private void touch_up(float x, float y) {
        if (istouch) {
            // The listener must be set before any drag ends; it receives the same list the view
            // draws from.
            mOnTouchListener.onEvent(mRectFList);
            istouch = false;
        }
    }

    private void touchChange(float x, float y) {
        // If a corner drag would leave a side shorter than touchSize, the method returns at once.
        // That skips the remaining rectangles and the redraw for this move. viewTouchLayerIndex
        // ends as the last grabbed index.
        for (int i = 0; i < mRectFList.size(); i++) {
            if (isTouchs.get(i)) {
                TCPData.viewTouchLayerIndex = i;
                //右下角
                if (touchSeats.get(i) == 0) {
                    RectF rect = mRectFList.get(i);
                    if (x < rect.left + touchSize || y < rect.top + touchSize) {
                        return;
                    }
                    x = Math.min(x, mViewWidth);
                    y = Math.min(y, mViewHeight);
                    mRectFList.get(i).set(rect.left, rect.top, x, y);
                    //左上角
                } else if (touchSeats.get(i) == 1) {
                    RectF rect = mRectFList.get(i);
                    if (x > rect.right - touchSize || y > rect.bottom - touchSize) {
                        return;
                    }
                    x = Math.max(x, 0);
                    y = Math.max(y, 0);
                    Log.e("ifno", "y = " + y);
                    mRectFList.get(i).set(x, y, rect.right, rect.bottom);
                    //中间
                } else if (touchSeats.get(i) == 2) {
                    RectF rect = mRectFList.get(i);
                    // Example: rectangle (100,100,300,200), with the finger down at (200,150) and
                    // moved to (250,130), becomes (150,80,350,180). In a view 320 wide, right
                    // clamps to 320 and left to 120, keeping the width of 200.
                    float left = rect.left + (x - downX);
                    float top = rect.top + (y - downY);
                    float right = rect.right + (x - downX);
                    float bottom = rect.bottom + (y - downY);
                    if (left < 0) {
                        left = 0;
                        right = left + (rect.right - rect.left);
                    }
                    if (right > mViewWidth) {
                        right = mViewWidth;
                        left = right - (rect.right - rect.left);
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + (rect.bottom - rect.top);
                    }
                    if (bottom > mViewHeight) {
                        bottom = mViewHeight;
                        top = bottom - (rect.bottom - rect.top);
                    }
                    mRectFList.get(i).set(left, top, right, bottom);
                    // Because this reference point is shared, a second rectangle held at its
                    // centre in the same pass sees no movement.
                    downX = x;
                    downY = y;
                    //左下角
                } else if (touchSeats.get(i) == 3) {
                    RectF rect = mRectFList.get(i);
                    if (x > rect.right - touchSize || y < rect.top + touchSize) {
                        return;
                    }
                    x = Math.max(x, 0);
                    y = Math.min(y, mViewHeight);
                    mRectFList.get(i).set(x, rect.top, rect.right, y);
                    //右上角
                } else if (touchSeats.get(i) == 4) {
                    RectF rect = mRectFList.get(i);
                    if (x < rect.left + touchSize || y > rect.bottom - touchSize) {
                        return;
                    }
                    x = Math.min(x, mViewWidth);
                    y = Math.max(y, 0);
                    Log.e("ifno", "y = " + y);
                    mRectFList.get(i).set(rect.left, y, x, rect.bottom);
                }
                istouch = true;
                postInvalidate();
            }
        }
    }

}
