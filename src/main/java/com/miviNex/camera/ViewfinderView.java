package com.miviNex.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay on the camera preview: darkens everything but the scan window and outlines it.
 */
public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(96, 0, 0, 0));
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    /**
     * The scan window of an upright picture of this size: the middle band, where the meter's
     * display is held.
     */
    public static Rect scanWindow(int width, int height) {
        return new Rect(width / 10, height * 3 / 10, width * 9 / 10, height * 7 / 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Rect window = scanWindow(width, height);
        canvas.drawRect(0, 0, width, window.top, maskPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, maskPaint);
        canvas.drawRect(window.right, window.top, width, window.bottom, maskPaint);
        canvas.drawRect(0, window.bottom, width, height, maskPaint);
        canvas.drawRect(window, framePaint);
    }
}
