package app.core;

/** The option menus of the books SDK's screens. */
public final class MenuIds {
    public static final int menuPdfList = R.menu.ncert_menu_pdf_list;
    public static final int menuShare = R.menu.ncert_menu_share;
}
