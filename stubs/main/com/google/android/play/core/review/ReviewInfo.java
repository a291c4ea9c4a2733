// Stand-in for the Play in-app review library's grant token (see ReviewManagerFactory): never handed out here.
package com.google.android.play.core.review;

public final class ReviewInfo {
    private ReviewInfo() {}
}
