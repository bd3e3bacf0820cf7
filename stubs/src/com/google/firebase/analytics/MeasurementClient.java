// Stand-in for Firebase Analytics' internal measurement client (the field a of FirebaseAnalytics):
// each call is logged and kept, in order. The app-instance id is made once per install and kept in
// the app's preferences.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MeasurementClient {
    public final List<String> calls = new ArrayList<>();
    private final Context context;

    MeasurementClient(Context context) {
        this.context = context;
    }

    private synchronized void record(String call) {
        calls.add(call);
        Log.i("FirebaseAnalytics", call);
    }

    /** Logs a message of the measurement service at the given android.util.Log level. */
    public void zza(int level, String message, Object arg1, Object arg2, Object arg3) {
        Log.println(level, "FirebaseAnalytics", message + (arg1 == null ? "" : " " + arg1)
                + (arg2 == null ? "" : " " + arg2) + (arg3 == null ? "" : " " + arg3));
    }

    /** Logs an event. */
    public void zza(String name, Bundle params) {
        record("logEvent " + name + " " + params);
    }

    /** Turns analytics collection on or off. */
    public void zza(Boolean enabled) {
        record("setAnalyticsCollectionEnabled " + enabled);
    }

    /** Sets a user property. */
    public void zzb(String name, String value) {
        record("setUserProperty " + name + " " + value);
    }

    /** Sets the consent (ad_storage, analytics_storage... to "granted" or "denied"). */
    public void zzc(Bundle consent) {
        record("setConsent " + consent);
    }

    /** Sets the user id. */
    public void zzd(String userId) {
        record("setUserId " + userId);
    }

    /** The app-instance id: made on first use, then the same for the install. */
    public synchronized String getAppInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return id;
    }
}
