package com.velsavio.framework;

import android.app.Activity;

/**
 * The activity side of the framework: lifecycle listeners and event queueing.
 */
public interface VelsavioFacilitator {
    boolean addListener(ActivityListener listener);
    boolean removeListener(ActivityListener listener);
    void queueEvent(ThreadingContext context, Runnable runnable);
    Activity getActivity();
}
