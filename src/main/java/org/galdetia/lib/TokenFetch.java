package org.galdetia.lib;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fetches the messaging registration token on the executor that runs it, and completes the task
 * with the token or with the failure. Kind 1, the token fetch, is the only kind this app makes.
 */
public final class TokenFetch implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> result;

    public TokenFetch(int kind, FirebaseMessaging messaging, TaskCompletionSource<String> result) {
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
