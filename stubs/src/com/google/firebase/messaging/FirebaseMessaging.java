// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging, an AAR
// whose obfuscated fields the app reads). One instance per installed app (its application object):
// the registration token is made once per install and kept in the app's preferences; the topics
// subscriber keeps the subscribed topics.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Context context;
    /** Runs the token fetch off the main thread. */
    public final Executor f = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });
    /** The topics subscriber. */
    public final Task<y_2> i = Tasks.forResult(new y_2());
    /** Auto-init: on, as by default. */
    public final AutoInit e = new AutoInit();

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context application = application();
        if (instance == null || instance.context != application) {
            instance = new FirebaseMessaging(application);
        }
        return instance;
    }

    public synchronized String blockingGetToken() {
        SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to run Firebase in", e);
        }
    }

    public static final class AutoInit {
        public boolean b() {
            return true;
        }
    }
}
