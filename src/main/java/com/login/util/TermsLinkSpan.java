/*
 * Clickable span for the terms part of the accept checkbox's label. A click checks the box and
 * opens the terms URL, which the constructor reads from a string resource; the text is drawn in
 * the login text color, underlined and fake-bold.
 */
package com.login.util;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.config.R;

public final class TermsLinkSpan extends ClickableSpan {
    final Activity activity;
    final CheckBox cbAccept;
    private final String urlTerms;

    TermsLinkSpan(Activity activity, CheckBox checkBox) {
        this.activity = activity;
        this.cbAccept = checkBox;
        this.urlTerms = activity.getString(R.string.lib_login_accept_term_policy_data_gather);
    }

    @Override
    public void onClick(View view) {
        // post defers setChecked(true) until the current event handling returns, so it runs after
        // anything else the same tap does to the checkbox.
        this.cbAccept.post(() -> this.cbAccept.setChecked(true));
        LibLoginUtil.Companion.openLink(this.activity, "Terms", this.urlTerms);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.login_text_color));
        textPaint.setUnderlineText(true);
        textPaint.setFakeBoldText(true);
    }
}
