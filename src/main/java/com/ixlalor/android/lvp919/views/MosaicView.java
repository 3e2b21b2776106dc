/*
 * Draws one region of a source frame as a bordered, filled box, scaled from the frame's resolution
 * to the view's pixels, with text labels. setViewData converts the region using the size captured
 * in onMeasure and requests a redraw. onDraw then paints only from those cached fields, so the
 * view must be measured before setViewData is called.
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

public class MosaicView extends View{

    private Paint mRectPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private RectF rect;


    private String mType;

    private int mViewWidth;
    private int mViewHeight;
    private int RECT_COLOR = Color.parseColor("#669966");
    private int LINE_COLOR = Color.parseColor("#ffffff");
    private int TEXT_COLOR = Color.parseColor("#ffffff");

    private float mRectWR;
    private float mRectHR;
    private int mRectH_Start;
    private int mRectV_Start;
    private int mRectW;
    private int mRectH;
    private int mLine = 2;
    private int mResolutionX;
    private int mResolutionY;



    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TEXT_COLOR = context.getResources().getColor(R.color.common_text_color);
        mRectPaint = new Paint();
        mRectPaint.setColor(RECT_COLOR);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setAntiAlias(true);
        rect = new RectF();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(TEXT_COLOR);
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


    public void setViewData(String type, int h_start, int v_start, int w, int h, int resolutionX, int resolutionY) {
        mType = type;
        mResolutionX = resolutionX;
        mResolutionY = resolutionY;
        // The scale divides the source size by the view size. With resolutionX 1920 and a view 960
        // wide, mRectWR is 2.0, so h_start 480 becomes 240 and w 1000 becomes 500. If the view is
        // not yet measured, the ratio is infinite or NaN and each scaled value casts to 0.
        mRectWR = (float) ((double) resolutionX / mViewWidth);
        mRectH_Start = (int) (h_start / mRectWR);
        mRectW = (int) (w / mRectWR);

        mRectHR = (float) ((double) resolutionY / mViewHeight);
        mRectH = (int) (h / mRectHR);
        mRectV_Start = (int) (v_start / mRectHR);
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The scaled w and h act as the right and bottom edges, not as sizes. Four mLine-wide
        // strips in the line color are then painted over the box's edges.
        rect.set(mRectH_Start, mRectV_Start, mRectW, mRectH);
        canvas.drawRect(rect, mRectPaint);
        rect.set(mRectH_Start, mRectV_Start, mRectW, mRectV_Start + mLine);
        canvas.drawRect(rect, mLinePaint);
        rect.set(mRectH_Start, mRectV_Start, mRectH_Start + mLine, mRectH);
        canvas.drawRect(rect, mLinePaint);
        rect.set(mRectW - mLine, mRectV_Start, mRectW, mRectH);
        canvas.drawRect(rect, mLinePaint);
        rect.set(mRectH_Start, mRectH - mLine, mRectW - mLine, mRectH);
        canvas.drawRect(rect, mLinePaint);
        // Labels need both resolutions to be nonzero, which is only possible after setViewData has
        // run. The one paint is shared and left right-aligned at the end of each pass, so
        // alignment is set before every drawText.
        if (mResolutionX != 0 && mResolutionY != 0) {
            //左上方text

            mTextPaint.setTextAlign(Paint.Align.LEFT);

            canvas.drawText(mType, mRectH_Start + 10, mRectV_Start + 40, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // The horizontal resolution is centred along the view's top edge. The vertical
            // resolution is right-aligned 5 px from the right edge, at mid-height.
            canvas.drawText(String.valueOf(mResolutionX), mViewWidth / 2, 40, mTextPaint);


            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(String.valueOf(mResolutionY), mViewWidth - 5, mViewHeight / 2, mTextPaint);
        }
    }
}
