package androidx.loader.content;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

/**
 * A merged lambda class: kind chooses the call. Kind 2 answers the app-instance id of the
 * FirebaseAnalytics target.
 */
public final class g_2 implements Callable<Object> {
    public final int kind; public final Object target;
    public g_2(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                return ((FirebaseAnalytics) target).a.getAppInstanceId();
            default:
                throw new IllegalStateException("g_2 has no call of kind " + kind);
        }
    }
}
