// Stand-in for Firebase Analytics' internal measurement client (the field a of FirebaseAnalytics):
// each call is logged and kept, in order.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementClient {
    public final List<String> calls = new ArrayList<>();

    private synchronized void record(String call) {
        calls.add(call);
        Log.i("FirebaseAnalytics", call);
    }

    /** Logs an event. */
    public void zza(String name, Bundle params) {
        record("logEvent " + name + " " + params);
    }
}
