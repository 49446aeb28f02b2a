/*
 * Gives the books SDK's icon drawables fixed names as int constants, read once from R when the
 * class loads.
 */
package app.core;

/** Icons of the books SDK. */
public final class DrawableIds {
    public static final int icAdvanced = R.drawable.ncert_ic_advanced;
    public static final int icAll = R.drawable.ncert_ic_all;
    /**
     * This constant and icDownloadedOnly point at drawables without the ncert_ prefix, unlike the
     * rest.
     */
    public static final int icAllFiles = R.drawable.ic_view_gallery;
    public static final int icBeginner = R.drawable.ncert_ic_beginner;
    public static final int icDownloadedOnly = R.drawable.ic_mobile_downloaded;
    public static final int icGroup = R.drawable.ncert_ic_group;
    public static final int icIndividual = R.drawable.ncert_ic_individual;
    public static final int icIntermediate = R.drawable.ncert_ic_intermediate;
    public static final int icMenuClosed = R.drawable.ncert_ic_menu_closed;
    public static final int icMenuOpen = R.drawable.ncert_ic_menu_open;
}
