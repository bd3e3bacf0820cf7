/*
 * Serves as a base activity that fans its lifecycle, result and permission callbacks out to
 * registered ActivityListener objects, and acts as the Velsavio facilitator. onCreate starts the
 * asynchronous Cronet provider install, runs super.onCreate, and then registers this activity with
 * Velsavio. Each forwarding override takes a snapshot of the listener set, calls every listener in
 * registration order, and only then calls the superclass method. queueEvent sends every runnable
 * to the UI thread, whatever threading context is given.
 */
package com.velsavio.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.net.CronetProviderInstaller;
import com.google.android.gms.tasks.Task;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class VelsavioBaseActivity extends AppCompatActivity implements VelsavioFacilitator {
    /**
     * Insertion-ordered and duplicate-free, so listeners are notified in the order they were added
     * and adding one twice keeps a single entry. Whether two listeners count as the same depends
     * on their equals and hashCode.
     */
    private LinkedHashSet<ActivityListener> activityListeners = new LinkedHashSet<ActivityListener>();

    /**
     * Completion callback for the provider install. It only logs: neither outcome changes any
     * state, and a failure is logged at error level together with its exception.
     */
    public static void onCronetInstallComplete(Task<Void> task) {
        if(task.isSuccessful()) {
            Log.d("CronetProviderInstaller", "CronetProviderInstaller installed successfully");
        } else {
            Log.e("CronetProviderInstaller", "CronetProviderInstaller failed to install", task.getException());
        }
    }

    @Override
    public boolean addListener(ActivityListener listener) {
        // Returns false when an equal listener is already registered.
        return this.activityListeners.add(listener);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterating a copy lets a listener add or remove listeners from inside its own callback
        // without a ConcurrentModificationException. Such changes take effect from the next event,
        // not the current one.
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onActivityResult(requestCode, resultCode, data);
        }

        // Listeners run before super here and in every forwarding method below.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate does not wait for the returned Task, so code that runs right after it may run
        // before the install has finished.
        CronetProviderInstaller.installProvider(this.getApplicationContext())
                .addOnCompleteListener(VelsavioBaseActivity::onCronetInstallComplete);

        super.onCreate(savedInstanceState);
        // setFacilitator is called only after super.onCreate returns, so nothing reached during
        // super.onCreate sees this activity through Velsavio.
        Velsavio.setFacilitator(this);
    }

    @Override
    public void onDestroy() {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            // Listeners are not unregistered here, and the set stays with this activity object.
            listener.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onLowMemory();
        }

        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onNewIntent(intent);
        }

        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onPause();
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onResume();
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onStart();
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onStop();
        }

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            // Listeners write into the same outState bundle before super adds the framework's own
            // state to it.
            listener.onSaveInstanceState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestart() {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onRestart();
        }

        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Iterator<ActivityListener> iterator = (new ArrayList<ActivityListener>(this.activityListeners)).iterator();

        while(iterator.hasNext()) {
            ActivityListener listener = iterator.next();
            listener.onWindowFocusChanged(hasFocus);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void queueEvent(ThreadingContext context, Runnable runnable) {
        // Main, AndroidUi and every other value all run on the UI thread. runOnUiThread runs the
        // runnable at once when already on that thread and posts it otherwise. A null context
        // throws a NullPointerException at the switch.
        switch(context) {
        case Main:
        case AndroidUi:
        default:
            this.runOnUiThread(runnable);
        }
    }

    @Override
    public boolean removeListener(ActivityListener listener) {
        // Returns false when the listener was not registered.
        return this.activityListeners.remove(listener);
    }
}
