// Stand-in for Play Core's AppUpdateManager implementation (l6.e_2): a = the update service,
// b = the install-state listeners, c = the context; a(listener) registers a listener.
package l6;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public final class e_2 implements AppUpdateManager {
    /** The install-state listeners; c hands them a state the store reports. */
    public static final class Listeners {
        private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

        synchronized void a(InstallStateUpdatedListener listener) {
            listeners.add(listener);
        }

        public synchronized void b(Object listener) {
            listeners.remove(listener);
        }

        public void c(InstallState state) {
            List<InstallStateUpdatedListener> now;
            synchronized (this) {
                now = new ArrayList<>(listeners);
            }
            for (InstallStateUpdatedListener listener : now) {
                listener.onStateUpdate(state);
            }
        }
    }

    public final k_2 a;
    public final Listeners b = new Listeners();
    public final Context c;

    e_2(k_2 service, Context context) {
        a = service;
        c = context;
    }

    public void a(InstallStateUpdatedListener listener) {
        b.a(listener);
    }
}
