package app.host;

import android.content.Intent;
import android.os.Bundle;

import com.velsavio.framework.ActivityListener;
import com.velsavio.framework.Velsavio;
import com.velsavio.framework.VelsavioFacilitator;
import com.velsavio.framework.ThreadingContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class VelsavioActivity
extends Cocos2dxActivity
implements VelsavioFacilitator {
    /**
     * Insertion-ordered and without duplicates. Listeners are called in registration order, and
     * adding one twice returns false.
     */
    private LinkedHashSet<ActivityListener> activityListeners = new LinkedHashSet();

    @Override
    public boolean addListener(ActivityListener activityListener) {
        return this.activityListeners.add(activityListener);
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        // Walks a copy, so a listener may add or remove listeners during its callback.
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onActivityResult(n, n2, intent);
        }
        // Listeners always run before the superclass handling, in every callback here.
        super.onActivityResult(n, n2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers this activity as the facilitator only after the base onCreate has finished.
        Velsavio.setFacilitator(this);
    }

    @Override
    public void onDestroy() {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadNativeLibraries() {
        super.onLoadNativeLibraries();
    }

    @Override
    public void onLowMemory() {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onNewIntent(intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int n, String[] arrstring, int[] arrn) {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onRequestPermissionsResult(n, arrstring, arrn);
        }
        super.onRequestPermissionsResult(n, arrstring, arrn);
    }

    @Override
    public void onRestart() {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onRestart();
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onResume();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onSaveInstanceState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onStop();
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean bl) {
        Iterator iterator = new ArrayList(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            ((ActivityListener)iterator.next()).onWindowFocusChanged(bl);
        }
        super.onWindowFocusChanged(bl);
    }

    @Override
    public void queueEvent(ThreadingContext context, Runnable runnable) {
        // Every threading context, whatever its value, runs the task on the UI thread.
        switch (context) {
            default: {
                this.runOnUiThread(runnable);
            }
            break;
        }
    }

    @Override
    public boolean removeListener(ActivityListener activityListener) {
        return this.activityListeners.remove(activityListener);
    }
}
