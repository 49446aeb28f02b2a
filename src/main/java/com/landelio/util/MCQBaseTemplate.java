package com.landelio.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelio.MCQSdk;
import com.landelio.MCQTheme;

/**
 * Applies a per-design value ({@link MCQTheme}) to a view, for the design the app chose.
 */
public class MCQBaseTemplate {

    protected int getDesign() {
        return MCQSdk.getInstance().getMcqTheme().getDesign();
    }

    public boolean isGKThemeSelected() {
        return getDesign() == MCQTheme.DESIGN_GK;
    }

    public boolean isSelfStudyThemeSelected() {
        return getDesign() == MCQTheme.DESIGN_SELF_STUDY;
    }

    /**
     * A drawable (or colour) resource as the view's background; no value for the design leaves it.
     */
    public void setBackgroundResource(View view, MCQTheme theme) {
        int res = theme.getValue(getDesign());
        if (view != null && res != 0) {
            view.setBackgroundResource(res);
        }
    }

    /**
     * A colour resource as the text colour.
     */
    public void setTextColor(TextView textView, MCQTheme theme) {
        int res = theme.getValue(getDesign());
        if (textView != null && res != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), res));
        }
    }

    /**
     * A colour value (not a resource) as the text colour.
     */
    public void setTextColor(TextView textView, int color) {
        if (textView != null && color != 0) {
            textView.setTextColor(color);
        }
    }

    public void setImageResource(ImageView imageView, MCQTheme theme) {
        int res = theme.getValue(getDesign());
        if (imageView != null && res != 0) {
            imageView.setImageResource(res);
        }
    }

    public void setColorFilter(ImageView imageView, int color) {
        if (imageView != null && color != 0) {
            imageView.setColorFilter(color);
        }
    }
}
