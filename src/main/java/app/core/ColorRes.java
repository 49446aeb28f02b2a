package app.core;

/** Colours of the books SDK's article page. */
public final class ColorRes {
    public static final int colorDivider = R.color.ncert_color_divider;
    public static final int colorHighlight = R.color.ncert_color_highlight;
}
