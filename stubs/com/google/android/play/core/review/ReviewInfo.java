// Stand-in for Play in-app review (not available here); never created.
package com.google.android.play.core.review;

public final class ReviewInfo {
    private ReviewInfo() {
    }
}
