// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (an AAR): the lifecycle of
// the whole process, started while any activity is started and resumed while any is resumed. The app
// start (in the AAR, androidx.startup's provider; here the host) hooks it to the activities by attach().
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private int started;
    private int resumed;

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private final class ProcessLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (observers.containsKey(observer)) {
                return;
            }
            LifecycleEventObserver target = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, target);
            // catches the new observer up with the process's state
            for (State at = State.INITIALIZED; at.compareTo(state) < 0; ) {
                Event event = Event.upFrom(at);
                target.onStateChanged(INSTANCE, event);
                at = event.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void handle(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(INSTANCE, event);
            }
        }
    }

    /** Called as the application starts: from then on it counts the started and resumed activities. */
    public static void attach(Application application) {
        // Each attach drops every observer and restarts from INITIALIZED; AndroidX sets its owner
        // up once per process.
        INSTANCE.lifecycle.observers.clear();
        INSTANCE.lifecycle.state = Lifecycle.State.INITIALIZED;
        INSTANCE.started = 0;
        INSTANCE.resumed = 0;
        INSTANCE.lifecycle.handle(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    private static final class ActivityCounter implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            if (++INSTANCE.started == 1) INSTANCE.lifecycle.handle(Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (++INSTANCE.resumed == 1) INSTANCE.lifecycle.handle(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // ON_PAUSE goes out as soon as the last activity pauses; AndroidX waits 700 ms so a
            // configuration change does not pause the process.
            if (--INSTANCE.resumed == 0) INSTANCE.lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // ON_STOP likewise goes out at once; AndroidX sends it only after that delayed
            // ON_PAUSE.
            if (--INSTANCE.started == 0) INSTANCE.lifecycle.handle(Lifecycle.Event.ON_STOP);
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
