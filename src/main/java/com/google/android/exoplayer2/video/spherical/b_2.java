package com.google.android.exoplayer2.video.spherical;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fetches the messaging registration token on the executor that runs it, and completes the task
 * with the token or with the failure. Kind 1, the token fetch, is the only kind this app makes.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> result;

    public b_2(int kind, FirebaseMessaging messaging, TaskCompletionSource<String> result) {
        this.kind = kind;
        this.messaging = messaging;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            result.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            result.setException(e);
        }
    }
}
