/*
 * Checks how ResolutionView draws a 1920 x 1080 resolution on a 713 x 678 view, using a Canvas
 * that records only rectangles in the box colour #ccccce and every text call. The view is drawn
 * twice to show that a second draw repeats the first exactly.
 */
package com.ixlalor.android.lvp919.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResolutionViewTest {

	@Test
	public void drawsTheScaledBoxAndCentresTheWidthLabelOnEveryDraw() {
		ResolutionView view = new ResolutionView(RuntimeEnvironment.getApplication());
		// 713 x 678 leaves 700 x 625 px right of and below the axes: 4 units a pixel both ways.
		view.measure(MeasureSpec.makeMeasureSpec(713, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(678, MeasureSpec.EXACTLY));
		view.layout(0, 0, 713, 678);
		view.setViewData(1920, 1080);
		List<String> drawn = new ArrayList<>();
		Canvas canvas = new Canvas() {
			@Override
			public void drawRect(RectF r, Paint p) {
				if (p.getColor() == Color.parseColor("#ccccce")) {
					drawn.add("box " + r.left + " " + r.top + " " + r.right + " " + r.bottom);
				}
			}

			@Override
			public void drawText(String text, float x, float y, Paint p) {
				drawn.add(text + " " + p.getTextAlign() + " " + x + " " + y);
			}
		};
		view.draw(canvas);
		view.draw(canvas);
		// At 4 units a pixel, 1920 x 1080 is 480 x 270 px from origin 13,53, so right 493 and
		// bottom 323; the width label is centred at x 490, the height label starts at x 23.
		List<String> once = List.of("box 13.0 53.0 493.0 323.0", "1920 CENTER 490.0 40.0", "1080 LEFT 23.0 320.0");
		List<String> twice = new ArrayList<>(once);
		twice.addAll(once);
		assertEquals(twice, drawn);
	}
}
