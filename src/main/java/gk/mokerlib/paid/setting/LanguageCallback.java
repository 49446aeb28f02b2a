package gk.mokerlib.paid.setting;

/**
 * Told when the user changes the question language.
 */
public interface LanguageCallback {
    void onLanguageChange(boolean isLangEng);
}
