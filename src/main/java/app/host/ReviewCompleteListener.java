/*
 * Completion callback that serves two roles, depending on which interface calls it. As a
 * FileDownloadTask callback, it passes the downloaded file and its two stored objects, cast to a
 * task handler and a model, to ModelManager.TaskHandler.Companion.b. As a Task listener, it treats
 * the same objects as a review manager and a link string. A successful review request launches the
 * review flow on the current activity, and a failed one opens the link instead.
 */
package app.host;

import android.content.Intent;
import android.net.Uri;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import java.io.File;

import org.ralnevo.lib.core.ralnevo;

public final class ReviewCompleteListener implements OnCompleteListener, FileDownloadTask.Callback {
    /**
     * Both fields are typed Object and cast only when used, so each instance must be built with
     * the types its callback expects, or the casts throw ClassCastException.
     */
    public final Object reviewManager;
    public final Object text;

    public ReviewCompleteListener(Object reviewManager, Object text) {
        this.reviewManager = reviewManager;
        this.text = text;
    }

    @Override
    public void onComplete(File file) {
        ModelManager.TaskHandler.Companion.b((ModelManager.TaskHandler) this.reviewManager, (Model) this.text, file);
    }

    @Override
    public void onComplete(Task task) {
        com.google.android.play.core.review.b_2 reviewManager = (com.google.android.play.core.review.b_2) this.reviewManager;
        String url = (String) this.text;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(ralnevo.getActivity(), reviewInfo);
            return;
        }
        // Fall back to opening the given link when the in-app review flow is unavailable
        try {
            // Any exception from parsing the link or starting the activity is caught and
            // discarded, so a failed fallback produces no visible result.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ralnevo.getActivity().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
