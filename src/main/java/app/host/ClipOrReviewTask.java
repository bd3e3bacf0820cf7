/*
 * Runs one of two UI actions chosen by an integer mode. Mode 0 copies the text to the system
 * clipboard and shows a short toast. Any other mode requests an in-app review flow and hands
 * completion to ReviewCompleteListener, which receives the same text as a link to open if the
 * review request fails. Both branches reach the current activity through ralnevo.getActivity(), so
 * the task needs one to be available when it runs.
 */
package app.host;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import org.ralnevo.lib.core.ralnevo;

import r6.StoreReviewClient;

public final class ClipOrReviewTask implements Runnable {
    public final int mode;
    public final String text;

    public ClipOrReviewTask(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ClipboardManager clipboard = (ClipboardManager) ralnevo.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Content", this.text));
                Toast.makeText(ralnevo.getActivity(), "Content copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every mode other than 0, including negative values, takes the review path.
            default: {
                Context baseContext = ralnevo.getActivity().getBaseContext();
                Context applicationContext = baseContext.getApplicationContext();
                // Prefers the application context and uses the base context only when
                // getApplicationContext returns null.
                Context context = applicationContext != null ? applicationContext : baseContext;
                com.google.android.play.core.review.b_2 reviewManager =
                        new com.google.android.play.core.review.b_2(new StoreReviewClient(context));
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(reviewManager, this.text));
                return;
            }
        }
    }
}
