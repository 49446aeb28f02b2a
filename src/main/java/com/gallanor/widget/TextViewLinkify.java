package com.gallanor.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for post text: plain urls, mails and numbers become links next to the links the
 * html already had.
 */
public class TextViewLinkify extends AppCompatTextView {

    public TextViewLinkify(Context context) {
        super(context);
    }

    public TextViewLinkify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewLinkify(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Linkify.addLinks drops the spans it finds, so the html links are put back after it.
     */
    public void linkifyHtml(Spannable text, int mask) {
        URLSpan[] htmlLinks = text.getSpans(0, text.length(), URLSpan.class);
        int[] starts = new int[htmlLinks.length];
        int[] ends = new int[htmlLinks.length];
        for (int i = 0; i < htmlLinks.length; i++) {
            starts[i] = text.getSpanStart(htmlLinks[i]);
            ends[i] = text.getSpanEnd(htmlLinks[i]);
        }
        Linkify.addLinks(text, mask);
        for (int i = 0; i < htmlLinks.length; i++) {
            text.setSpan(htmlLinks[i], starts[i], ends[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
