package org.ralnevo.lib;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

/**
 * A merged lambda class: kind chooses the call. Kind 2 answers the app-instance id of the
 * FirebaseAnalytics target.
 */
public final class AppInstanceIdCall implements Callable<Object> {
    public final int kind; public final Object target;
    public AppInstanceIdCall(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                return ((FirebaseAnalytics) target).measurement.getAppInstanceId();
            default:
                throw new IllegalStateException("AppInstanceIdCall has no call of kind " + kind);
        }
    }
}
