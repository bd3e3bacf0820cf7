// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which ships
// only as an AAR: one instance per process; its field a is the measurement client the app calls.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient a = new MeasurementClient();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
