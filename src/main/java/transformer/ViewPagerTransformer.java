package transformer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Stacks the pages of a vertical pager: the page in view stays put, the next one slides up over
 * it, and pages further away are hidden.
 */
public class ViewPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    public ViewPagerTransformer(Context context) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        // cancel the horizontal slide and slide vertically instead
        page.setTranslationX(page.getWidth() * -position);
        if (position <= 0) {
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 + position);
            page.setTranslationY(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setTranslationY(position * page.getHeight());
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
