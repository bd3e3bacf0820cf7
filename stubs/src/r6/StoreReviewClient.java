// Stand-in for Play In-App Review's internal service client (r6.StoreReviewClient in the shrunk
// library), which asks the Play Store app for a review flow. Here the Play Store is looked up
// through the package manager: when it is installed a review flow is granted, otherwise the request
// fails, as the library's does on a device without the store.
package r6;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;

public final class StoreReviewClient {
    public static final String STORE_PACKAGE = "com.android.vending";

    private final Context context;

    public StoreReviewClient(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(new IllegalStateException("Play Store is not installed"));
        }
        return Tasks.forResult(new ReviewInfo(context.getPackageName()));
    }
}
