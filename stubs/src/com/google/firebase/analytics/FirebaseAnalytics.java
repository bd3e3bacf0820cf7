// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which ships
// only as an AAR: one instance per process; its field measurement is the measurement client the app
// calls, its field executor the executor the app creates for the app-instance id request.
package com.google.firebase.analytics;

import analytics.BackgroundExecutor;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient measurement;
    public BackgroundExecutor executor;

    private FirebaseAnalytics(Context context) {
        measurement = new MeasurementClient(context);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }
}
