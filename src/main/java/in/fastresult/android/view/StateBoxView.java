/*
 * Draws a custom view: a colored box with a white circle holding a letter in its upper half and a
 * white, underlined state name in its lower half. Each constructor calls loadAttributes, which
 * reads the name, letter and color from XML attributes, builds the paints, then calls initPaints
 * to size them. onDraw uses only these fields and the current view size.
 */
package in.fastresult.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import board.boardresult2017.R;

/**
 * Colored box showing a circle with a letter in its upper half and a state name
 * with an underline in its lower half.
 */
public class StateBoxView extends View {

    private TextPaint namePaint, alphabetPaint;
    private String stateName, alphabet;
    /**
     * Measured once in initPaints; onDraw uses nameWidth to center the name horizontally and
     * nameBottom to place its baseline.
     */
    private float nameWidth, nameBottom;
    private Paint circlePaint;
    private int backgroundColor;
    /**
     * Pixel sizes from dimension resources, truncated to int in initPaints.
     */
    int linePadding, lineTextGap, circleTopMargin;


    public StateBoxView(Context context) {
        super(context);
        loadAttributes(null, 0);
    }

    public StateBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
    }

    public StateBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs, defStyle);
    }

    /**
     * Needs the paints and a non-null stateName, so it must run after loadAttributes has set them.
     */
    private void initPaints() {
        int nameTextSize = (int) getResources().getDimension(R.dimen.state_box_state_name_size);
        int alphabetTextSize = (int) getResources().getDimension(R.dimen.state_box_alphabet_size);
        linePadding = (int) getResources().getDimension(R.dimen.state_box_line_padding);
        lineTextGap = (int) getResources().getDimension(R.dimen.state_box_line_text_gap);
        circleTopMargin = (int) getResources().getDimension(R.dimen.state_box_circle_top_margin);
        namePaint.setTextSize(nameTextSize);
        namePaint.setColor(Color.WHITE);
        nameWidth = namePaint.measureText(stateName);
        nameBottom = namePaint.getFontMetrics().bottom;
        alphabetPaint.setTextAlign(Paint.Align.CENTER);
        // The letter uses the box color so it shows against the white circle.
        alphabetPaint.setColor(backgroundColor);
        alphabetPaint.setTextSize(alphabetTextSize);
    }

    private void loadAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray array = getContext().obtainStyledAttributes(
                attrs, R.styleable.StateBoxView, defStyle, 0);
        stateName = array.getString(R.styleable.StateBoxView_stateBoxName);
        // Empty-string defaults let measuring and drawing proceed when an attribute is absent.
        if (stateName == null) {
            stateName = "";
        }
        alphabet = array.getString(R.styleable.StateBoxView_stateBoxLetter);
        if (alphabet == null) {
            alphabet = "";
        }
        backgroundColor = array.getColor(R.styleable.StateBoxView_stateBoxColor, Color.WHITE);
        array.recycle();
        namePaint = new TextPaint();
        alphabetPaint = new TextPaint();
        circlePaint = new Paint();
        // Shared by the circle, filled by Paint's default style, and by the underline, whose
        // thickness is the stroke width of 5.
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(5);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        int centerW = getWidth() / 2;
        int centerH = getHeight() / 2;
        // With height 200 and margin 10, centerH is 100, the radius is 40 and the circle's center
        // sits at y 80.
        int radius = (centerH / 2) - circleTopMargin;
        canvas.drawCircle(centerW, centerH / 2 + 30, radius, circlePaint);
        // Baseline of the state name, centered in the lower half of the box
        float y = (nameBottom + getHeight() / 2) / 2 + getHeight() / 2;
        canvas.drawText(alphabet, centerW, centerH / 2 + 50, alphabetPaint);
        // With height 200 and nameBottom 4, y = (4 + 100) / 2 + 100 = 152.
        canvas.drawText(stateName, (getWidth() - nameWidth) / 2, y, namePaint);
        // The underline sits lineTextGap below the baseline, inset linePadding from each side.
        canvas.drawLine(linePadding, y + lineTextGap, getWidth() - linePadding, y + lineTextGap, circlePaint);
    }


}
