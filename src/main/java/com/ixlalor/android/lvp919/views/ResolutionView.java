/*
 * Plots an output resolution as a box on a fixed full scale, drawn against two axes with the width
 * and height as labels. setViewData turns the values into pixels using the size recorded in
 * onMeasure, so it must follow measuring. onDraw paints the axes, box, border and labels from
 * those cached values.
 */
package com.ixlalor.android.lvp919.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixlalor.android.lvp919.R;

public class ResolutionView extends View{

    private Paint mRectPaint;
    private Paint mAxisPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;

    private RectF rect;

    private int mViewWidth;
    private int mViewHeight;
    private int RECT_COLOR = Color.parseColor("#ccccce");
    private int LINE_COLOR = Color.parseColor("#75B8FF");
    private int AXIS_COLOR = Color.parseColor("#000000");
    /**
     * Space kept above the horizontal axis and left of the vertical one; mLine is the thickness of
     * the axes and the border strips.
     */
    private int mTopH = 50;
    private int mLeftW = 10;
    private int mLine = 3;
    //分辨率 对应View上的宽/高
    private float mRectWR;
    private float mRectHR;
    private int mRectW;
    private int mRectH;

    //当前输出分辨率
    private int mResolutionX;
    private int mResolutionY;

    public ResolutionView(Context context) {
        this(context, null);
    }

    public ResolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LINE_COLOR = context.getResources().getColor(R.color.common_text_color);
        mRectPaint = new Paint();
        mRectPaint.setColor(RECT_COLOR);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setAntiAlias(true);
        mAxisPaint = new Paint();
        mAxisPaint.setColor(AXIS_COLOR);
        mAxisPaint.setAntiAlias(true);
        rect = new RectF();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(LINE_COLOR);
        mTextPaint.setTextSize(35);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("onMeasure", "mViewWidth=" + mViewWidth + ",,,mViewHeight=" + mViewHeight);
    }

    /*
    • 2800：宽度显示 2500：高度显示
    */
    public void setViewData(int w, int h) {
        mResolutionX = w;
        mResolutionY = h;
        // The full scale maps onto the space right of and below the axes. A view 713 wide gives
        // 2800 / 700 = 4.0, so w 1920 becomes 480 px, and w 2800 reaches exactly the right edge.
        // Unmeasured, the divisor is -13.
        mRectWR = (float) (2800.0 / (mViewWidth - mLeftW - mLine));
        mRectW = (int) (w / mRectWR);
        mRectHR = (float) (2500.0 / (mViewHeight - mTopH - mLine));
        mRectH = (int) (h / mRectHR);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, mTopH, mViewWidth, mTopH + mLine);
        canvas.drawRect(rect, mAxisPaint);
        // The vertical axis starts mLeftW above the horizontal one, so the two cross.
        rect.set(mLeftW, mTopH - mLeftW, mLeftW + mLine, mViewHeight);
        canvas.drawRect(rect, mAxisPaint);
        // The box starts just inside the axes at (13, 53) with the defaults. The right and bottom
        // border strips lie just outside the filled area.
        rect.set(mLeftW + mLine, mTopH + mLine, mRectW + mLeftW + mLine, mRectH + mTopH + mLine);
        canvas.drawRect(rect, mRectPaint);
        rect.set(mLeftW + mLine, mTopH + mLine, mRectW + mLeftW + mLine + mLine, mTopH + mLine + mLine);
        canvas.drawRect(rect, mLinePaint);
        rect.set(mLeftW + mLine, mTopH + mLine, mLeftW + mLine + mLine, mRectH + mTopH + mLine + mLine);
        canvas.drawRect(rect, mLinePaint);
        rect.set(mRectW + mLeftW + mLine, mTopH + mLine, mRectW + mLeftW + mLine + mLine, mRectH + mTopH + mLine + mLine);
        canvas.drawRect(rect, mLinePaint);
        rect.set(mLeftW + mLine, mRectH + mTopH + mLine, mLeftW + mLine + mRectW + mLine, mRectH + mTopH + mLine + mLine);
        canvas.drawRect(rect, mLinePaint);
        // The width label sits above the axis near the box's right edge; the height label sits
        // inside the box near its bottom.
        if (mResolutionX != 0 && mResolutionY != 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(mResolutionX), mRectW + mLeftW, mTopH - 10, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf(mResolutionY), mLeftW + mLine + 10, mRectH + mTopH, mTextPaint);
        }
    }

}
