// Stand-in for the Play in-app review library (com.google.android.play:review, not served on Maven Central): there is
// no store here to rate the app in, so it answers "no review": requestReviewFlow fails and launchReviewFlow shows
// nothing. Only what the project calls.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
