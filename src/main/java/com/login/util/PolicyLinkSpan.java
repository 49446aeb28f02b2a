/*
 * Clickable span that opens a given policy URL through LibLoginUtil.openLink and draws its text in
 * the login text color, underlined and fake-bold; setTermPolicyMessageResult attaches it to the
 * policy text.
 */
package com.login.util;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.config.R;

public final class PolicyLinkSpan extends ClickableSpan {
    final Activity activity;
    final String policyUrl;

    PolicyLinkSpan(Activity activity, String policyUrl) {
        this.activity = activity;
        this.policyUrl = policyUrl;
    }

    @Override
    public void onClick(View view) {
        LibLoginUtil.Companion.openLink(this.activity, "Terms", this.policyUrl);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Replaces the default link color with the login text color.
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.login_text_color));
        textPaint.setUnderlineText(true);
        textPaint.setFakeBoldText(true);
    }
}
