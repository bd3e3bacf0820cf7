/*
 * Lets one class stand in for many different callback interfaces. Each instance holds a target and
 * an integer kind. Each callback casts target to the type it expects and forwards its arguments,
 * either to a static helper or to a method on target. Callbacks shared by several callers switch
 * on kind, and their default branch takes every unlisted kind; the other callbacks ignore kind.
 * Pairing a kind or target with the wrong callback therefore fails with a ClassCastException at
 * the cast.
 */
package app.adapters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class CallbackDispatcher implements q.a_2, com.applovin.impl.sdk.c_2.b_2, y2.n_2, com.facebook.gamingservices.cloudgaming.DaemonRequest.Callback, com.facebook.login.LoginClient.OnCompletedListener, androidx.activity.result.a_2, com.facebook.internal.ImageRequest.Callback, com.unity3d.ads.IUnityAdsTokenListener, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, v6.f_2, com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory, com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.OnCompleteListener, com.mobilefuse.sdk.AdLifecycleEventListener, com.mobilefuse.sdk.internal.Callback, com.google.android.gms.tasks.OnSuccessListener, j5.b_2 {
    // kind selects which call a shared listener instance forwards to target.
    public final int kind; public final Object target;
    public CallbackDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }
    @SuppressWarnings("unchecked")
    @Override public void a(com.applovin.impl.sdk.c_2.a_2 adRenderer) {
        com.applovin.impl.sdk.d_2.d((com.applovin.impl.sdk.d_2) target, adRenderer);
    }
    @SuppressWarnings("unchecked")
    @Override public Object execute() {
        // Kinds 26, 27 and 28 run database work on a store reached through target and wrap it in a
        // transaction; any other kind treats target as a q2.h_2 and returns null.
        switch (kind) {
            case 26: {
                // Reads the dropped-event counts into a metrics object inside one transaction.
                i5.h_2 store = (i5.h_2) target;
                int clientMetricsField = e5.a_2.e;
                // The builder's fields are reset to null, an empty list and an empty string before
                // it is handed to the row callback below.
                com.google.firebase.messaging.s_2 metricsBuilder = new com.google.firebase.messaging.s_2(3, false);
                metricsBuilder.f = null;
                metricsBuilder.g = new ArrayList<>();
                metricsBuilder.h = null;
                metricsBuilder.d = "";
                HashMap droppedBySource = new HashMap<>();
                SQLiteDatabase db = store.a();
                // The transaction is opened before the read, and endTransaction runs in finally,
                // so it is closed even when k throws.
                db.beginTransaction();
                e5.a_2 metrics;
                try {
                    // k receives the cursor and a callback built with 4, store, the map and the
                    // builder; its return value, cast to e5.a_2, becomes the result.
                    metrics = (e5.a_2) i5.h_2.k(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new org.ralnevo.lib.ActivateOrCountDropped(4, store, droppedBySource, metricsBuilder));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return metrics;
            }
            case 27: {
                // Records too-old events as dropped, then deletes them.
                i5.h_2 store = (i5.h_2) target;
                // The cutoff is the value of store.d.c() minus store.g.d; with 10000 and 3000 it
                // is 7000, and only rows with timestamp_ms below 7000 are counted and deleted.
                long cutoff = store.d.c() - store.g.d;
                SQLiteDatabase db = store.a();
                db.beginTransaction();
                int deleted;
                try {
                    // The same args array feeds both the count query and the delete, so one cutoff
                    // selects the rows reported as too old and the rows removed.
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        // The query returns one row per transport_name, so store.g is called once
                        // per group; old rows under two transports give two calls.
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.g(count, e5.c_2.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed before the delete, and it is closed even when
                        // store.g throws.
                        cursor.close();
                    }
                    // db.delete returns the number of rows removed, which is 0 when no row is
                    // older than the cutoff.
                    deleted = db.delete("events", "timestamp_ms < ?", args);
                    // Without this call, endTransaction rolls back the delete instead of
                    // committing it.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return deleted;
            }
            case 28: {
                // Here target is an h5.f_2, and the store is read from its field i.
                i5.h_2 store = (i5.h_2) ((h5.f_2) target).i;
                SQLiteDatabase db = store.a();
                db.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping last_metrics_upload_ms share one
                    // transaction, so either both take effect or neither does.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.d.c())
                            .execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
            default: {
                // For each item in the Iterable returned by scheduler.d's e, called with a new a_2
                // built from 24, P runs on scheduler.f with 1 and false.
                q2.h_2 scheduler = (q2.h_2) target;
                for (b5.i context : (Iterable<b5.i>) ((i5.h_2) scheduler.d)
                        .e(new com.google.android.exoplayer2.extractor.ts.a_2(24))) {
                    ((a6.g_2) scheduler.f).P(context, 1, false);
                }
                return null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void b(Object result) {
        com.facebook.login.LoginFragment.a((kotlin.jvm.functions.Function1) target, (androidx.activity.result.ActivityResult) result);
    }

    @SuppressWarnings("unchecked")
    @Override public Object apply(Object input) {
        // Kind 1 routes to the helper V; every other kind asks the FragmentedMp4Extractor target
        // to modify the given track.
        switch (kind) {
            case 1:
                return com.applovin.impl.sdk.ad.b_2.V((com.applovin.impl.sdk.ad.e_2) target, (com.applovin.impl.tl) input);
            default:
                return ((com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor) target).modifyTrack((com.google.android.exoplayer2.extractor.mp4.Track) input);
        }
    }
    @SuppressWarnings("unchecked")
    @Override public void onAdLifecycleEvent(com.mobilefuse.sdk.AdLifecycleEvent event, com.mobilefuse.sdk.ExtendedAdType adType, java.util.Map data) throws java.lang.Throwable {
        ((com.mobilefuse.sdk.AdController) target).onAdLifecycleEvent(event, adType, data);
    }
    @SuppressWarnings("unchecked")
    @Override public void onComplete(com.google.android.gms.tasks.Task task) {
        // Kind 18 passes the Intent target to b0_2.a. Kind 19 completes target's b with null
        // through trySetResult, which leaves an existing result in place. Any other kind cancels a
        // ScheduledFuture with false, so a run already under way is not interrupted.
        switch (kind) {
            case 18: com.google.firebase.messaging.b0_2.a((android.content.Intent) target); return;
            case 19: ((com.google.firebase.messaging.d0_2) target).b.trySetResult(null); return;
            default: ((java.util.concurrent.ScheduledFuture) target).cancel(false); return;
        }
    }
    @SuppressWarnings("unchecked")
    @Override public void onCompleted(com.facebook.GraphResponse response) {
        switch (kind) {
            case 4: com.facebook.gamingservices.ContextChooseDialog.a((com.facebook.gamingservices.ContextChooseDialog) target, response); return;
            case 5: com.facebook.gamingservices.ContextCreateDialog.b((com.facebook.gamingservices.ContextCreateDialog) target, response); return;
            default: com.facebook.gamingservices.ContextSwitchDialog.a((com.facebook.gamingservices.ContextSwitchDialog) target, response); return;
        }
    }
    @SuppressWarnings("unchecked")
    @Override public void onDefaultDisplayChanged(android.view.Display display) {
        com.google.android.exoplayer2.video.VideoFrameReleaseHelper.a((com.google.android.exoplayer2.video.VideoFrameReleaseHelper) target, display);
    }
    @SuppressWarnings("unchecked")
    @Override public void onSuccess(Object data) {
        // Kind 16 calls i() on the result only when m.e.b() returns true; any kind other than 0
        // and 16 treats data as AppSetIdInfo.
        switch (kind) {
            case 0: com.chartboost.sdk.impl.w1_2.a((SuccessReceiver) target, data); return;
            case 16: { com.google.firebase.messaging.FirebaseMessaging m = (com.google.firebase.messaging.FirebaseMessaging) target; com.google.firebase.messaging.y_2 s = (com.google.firebase.messaging.y_2) data; if (m.e.b()) s.i(); return; }
            default:com.vungle.ads.internal.platform.AndroidPlatform.b((com.vungle.ads.internal.platform.AndroidPlatform) target, (com.google.android.gms.appset.AppSetIdInfo) data); return;
        }
    }
    @SuppressWarnings("unchecked")
    @Override public void onUnityAdsTokenReady(String token) {
        ((com.google.android.gms.ads.mediation.rtb.SignalCallbacks) target).onSuccess(token == null ? "" : token);
    }
    @SuppressWarnings("unchecked")
    @Override public Object then(com.google.android.gms.tasks.Task task) { try {
        switch (kind) {
            case 15: {
                java.util.concurrent.CountDownLatch latch = (java.util.concurrent.CountDownLatch) target;
                java.util.concurrent.ExecutorService executor = com.google.firebase.crashlytics.internal.common.Utils.a;
                latch.countDown();
                return null;
            }
            default: {
                // Extracts the registration token from the messaging response bundle.
                Bundle result = (Bundle) task.getResult(IOException.class);
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order: registration_id, then unregistered, then error. A
                // bundle with only error=RST fails with INSTANCE_ID_RESET, and one with
                // error=TIMEOUT fails with TIMEOUT. A bundle with none of the three keys logs a
                // warning and fails with SERVICE_NOT_AVAILABLE.
                String token = result.getString("registration_id");
                if (token == null) {
                    token = result.getString("unregistered");
                    if (token == null) {
                        String error = result.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return token;
            }
        }
    } catch (Throwable t) { throw rethrow(t); }
}
    @SuppressWarnings("unchecked")
    @Override public long timeUsToTargetTime(long presentationTimeUs) {
        // Converts a presentation time in microseconds into a FLAC sample number, and that number
        // is the value the seeker compares against.
        return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) target).getSampleNumber(presentationTimeUs);
    }
    @SuppressWarnings("unchecked")
    @Override public void call(Object message) {
        // The default label is written first, but it still matches only kinds other than 22 and
        // 23.
        switch (kind) {
            default: com.mobilefuse.sdk.MobileFuseRewardedAd.d((com.mobilefuse.sdk.MobileFuseRewardedAd) target, (String) message); return;
            case 22: com.mobilefuse.sdk.MobileFuseInterstitialAd.e((com.mobilefuse.sdk.MobileFuseInterstitialAd) target, (String) message); return;
            case 23: com.mobilefuse.sdk.MobileFuseOmniAd.i((com.mobilefuse.sdk.MobileFuseOmniAd) target, (String) message); return;
        }
    }
    @SuppressWarnings("unchecked")
    @Override public void onCompleted(com.facebook.internal.ImageResponse response) {
        com.facebook.login.widget.ProfilePictureView.a((com.facebook.login.widget.ProfilePictureView) target, response);
    }
    @SuppressWarnings("unchecked")
    @Override public void onCompleted(com.facebook.login.LoginClient.Result data) {
        com.facebook.login.LoginFragment.b((com.facebook.login.LoginFragment) target, data);
    }
    @SuppressWarnings("unchecked")
    @Override public void onQueryPurchasesResponse(y2.e_2 billingResult, java.util.List purchases) {
        com.appsflyer.internal.connectors.GoogleConnector.a((com.appsflyer.internal.connectors.GoogleConnector) target, billingResult, purchases);
    }
    @SuppressWarnings("unchecked")
    @Override public com.google.android.exoplayer2.trackselection.ExoTrackSelection createAdaptiveTrackSelection(com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition definition) {
        return com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.a((com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory) target, definition);
    }

    /**
     * T is inferred at the call site, and the cast is erased, so the original Throwable propagates
     * unchanged whether it is checked or not. The RuntimeException return type only lets callers
     * write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
