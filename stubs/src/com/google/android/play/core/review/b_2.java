// Stand-in for Play In-App Review's ReviewManager implementation (b_2 in the shrunk library):
// requestReviewFlow() asks the store client for a review flow, launchReviewFlow() launches it over the
// activity, here as the Play Store's page of the app.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import r6.StoreReviewClient;

public final class b_2 {
    private final StoreReviewClient client;

    public b_2(StoreReviewClient client) {
        this.client = client;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return client.requestReviewFlow();
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + reviewInfo.packageName));
        intent.setPackage(StoreReviewClient.STORE_PACKAGE);
        activity.startActivity(intent);
        return Tasks.forResult(null);
    }
}
