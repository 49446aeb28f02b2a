/*
 * Names the books SDK's layouts as int constants read from R, so screens and adapters can inflate
 * them without naming R fields directly.
 */
package app.core;

/** Layouts of the books SDK. */
public final class LayoutIds {
    public static final int activityBooks = R.layout.ncert_activity_books;
    public static final int activityImportantNotes = R.layout.ncert_activity_important_notes;
    public static final int activityInfoDescription = R.layout.ncert_activity_info_description;
    public static final int activityMcqIntermediate = R.layout.ncert_activity_mcq_intermediate;
    public static final int activitySelectCategory = R.layout.ncert_activity_select_category;
    public static final int activitySubjects = R.layout.ncert_activity_subjects;
    public static final int dialogFontSize = R.layout.ncert_dialog_font_size;
    public static final int fragmentCategory = R.layout.ncert_fragment_category;
    public static final int fragmentPdfList = R.layout.ncert_fragment_pdf_list;
    public static final int fragmentSection = R.layout.ncert_fragment_section;
    /**
     * The one layout here without the ncert_ prefix; PdfAdapter passes it to
     * ContentNavigator.bindNativeAdDelayed when binding ad rows.
     */
    public static final int nativeAdLayout = R.layout.layout_native_small_ad_loader;
}
