// Stand-in for Play in-app review (not available here): the review flow cannot be requested.
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

public final class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forException(new IllegalStateException("Play Store is not available"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return Task.forResult(null);
    }
}
