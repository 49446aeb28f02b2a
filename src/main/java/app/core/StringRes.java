package app.core;

/** The option menus of the books SDK's screens (the screens inflate these as menus). */
public final class StringRes {
    public static final int labelText = R.menu.ncert_menu_pdf_list;
    public static final int messageText = R.menu.ncert_menu_share;
}
