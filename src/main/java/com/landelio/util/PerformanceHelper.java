package com.landelio.util;

/**
 * The stars of an attempt in the performance report: a rating of 0 to 10 shown on two bars of
 * five stars, the first filled before the second.
 */
public class PerformanceHelper {

    public static final int STARS_PER_BAR = 5;

    /**
     * For example 7 gives 5 on the first bar and 2 on the second.
     *
     * @param ratingCount 0 to 10
     * @param isFirstBar  the first bar, else the second
     */
    public static float getValidRating(float ratingCount, boolean isFirstBar) {
        float rating = Math.max(0, Math.min(ratingCount, 2 * STARS_PER_BAR));
        return isFirstBar ? Math.min(rating, STARS_PER_BAR) : Math.max(rating - STARS_PER_BAR, 0);
    }

    /**
     * The rating of a marks percent: 10 per 100.
     */
    public static float getRating(int marksPercent) {
        return marksPercent / 10f;
    }
}
