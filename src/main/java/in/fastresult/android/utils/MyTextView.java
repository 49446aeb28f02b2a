/*
 * A TextView that sets the MavenPro-Regular font from the app's assets in every constructor. The
 * font is not loaded when isInEditMode reports a layout-editor preview. Each instance creates its
 * own Typeface from the asset file.
 */
package in.fastresult.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    private void applyCustomFont() {
        if (isInEditMode()) {
            return;
        }
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/MavenPro-Regular.ttf");
        setTypeface(customFont);
    }
}
