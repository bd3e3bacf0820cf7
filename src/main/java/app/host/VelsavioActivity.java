/*
 * Cocos2d-x activity base that forwards its lifecycle, result and permission callbacks to a set of
 * registered ActivityListener objects. On creation it registers itself with Velsavio as the
 * facilitator. Each forwarding method copies the listener set into a list, calls every listener in
 * registration order, and only then calls the superclass method. addListener and removeListener
 * change the set, and queueEvent runs posted work on the UI thread whatever threading context is
 * given.
 */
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
     * Insertion-ordered set: listeners are notified in the order they were first added, and adding
     * a listener already present leaves the set unchanged.
     */
    private LinkedHashSet<ActivityListener> activityListeners = new LinkedHashSet<ActivityListener>();

    @Override
    public boolean addListener(ActivityListener activityListener) {
        // Returns false when an equal listener is already registered.
        return this.activityListeners.add(activityListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterating over a copy lets a listener add or remove listeners inside its callback
        // without a ConcurrentModificationException; such changes take effect from the next
        // callback.
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onActivityResult(requestCode, resultCode, data);
        }
        // Listeners see the result before the superclass handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the facilitator is registered only once the base activity
        // has finished its own creation.
        Velsavio.setFacilitator(this);
    }

    @Override
    public void onDestroy() {
        // Listeners are notified before the superclass runs its own destroy handling.
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy();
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
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onNewIntent(intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            // Listeners receive the same permission and result arrays that are later passed to the
            // superclass, so any change a listener makes to them is visible there.
            iterator.next().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onRestart();
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onResume();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            // Listeners write into the same Bundle before the superclass saves its own state into
            // it.
            iterator.next().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStop();
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Iterator<ActivityListener> iterator = new ArrayList<ActivityListener>(this.activityListeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onWindowFocusChanged(hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void queueEvent(ThreadingContext context, Runnable runnable) {
        // Every ThreadingContext value falls into the default branch, so each runnable goes
        // through runOnUiThread: it runs at once when called on the UI thread and is queued
        // otherwise.
        switch (context) {
            default: {
                this.runOnUiThread(runnable);
            }
            break;
        }
    }

    @Override
    public boolean removeListener(ActivityListener activityListener) {
        // Returns false when the listener was not registered.
        return this.activityListeners.remove(activityListener);
    }
}
