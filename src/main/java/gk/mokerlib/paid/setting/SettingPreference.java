package gk.mokerlib.paid.setting;

import android.content.Context;

import gk.mokerlib.paid.util.SharedPrefUtil;

/**
 * The question language chosen in the SDK's settings; the same preference the language dialogs
 * write.
 */
public class SettingPreference {

    public static boolean isLanguageEnglish(Context context) {
        return SharedPrefUtil.getBoolean(context, "paid_lang_eng");
    }
}
