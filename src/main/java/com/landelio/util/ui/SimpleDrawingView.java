/*
 * Records touch-down and move events into a single Path and draws it with a black, 5-pixel,
 * round-capped stroke on each redraw. A down event starts a new sub-path at the touch point and
 * each move adds a straight segment. The path is never reset here, so strokes accumulate.
 */
package com.landelio.util.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A surface to draw on with a finger: every stroke is kept in one path.
 */
public class SimpleDrawingView extends View {

    private final Paint paint = new Paint();
    private final Path path = new Path();

    public SimpleDrawingView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                // Returning true on down makes Android send the rest of the gesture's move events
                // to this view. There is no redraw because moveTo adds no visible segment.
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            // Up, cancel and every other action return false and trigger no redraw.
            default:
                return false;
        }
        // Schedules onDraw, which repaints the whole path from its start.
        postInvalidate();
        return true;
    }
}
