package com.landelio.listeners;

import android.widget.RelativeLayout;

/**
 * Set by the app: fills the result screen's rating area.
 */
public interface MCQRatingListener {

    void setRatingView(RelativeLayout ratingView);
}
