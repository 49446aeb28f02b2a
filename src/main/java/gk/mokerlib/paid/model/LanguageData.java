package gk.mokerlib.paid.model;

import java.io.Serializable;

/**
 * The names of a test's two languages; the second is offered only when showLanguage2 is set.
 */
public class LanguageData implements Serializable {

    private String lang1;
    private String lang2;
    private boolean showLanguage2;

    public String getLang1() {
        return lang1;
    }

    public String getLang2() {
        return lang2;
    }

    public boolean isShowLanguage2() {
        return showLanguage2;
    }
}
