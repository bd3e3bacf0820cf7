// Stand-in for Play In-App Review's ReviewInfo (ships only as an AAR): the grant of one review flow
// for an app.
package com.google.android.play.core.review;

public final class ReviewInfo {
    final String packageName;

    public ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
