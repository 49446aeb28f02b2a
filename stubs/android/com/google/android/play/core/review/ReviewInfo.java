// Stand-in for Play In-App Review ReviewInfo (com.google.android.play:review).
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
