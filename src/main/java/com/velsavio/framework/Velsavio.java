/*
 * Routes static calls to the facilitator set by setFacilitator, so code without an activity
 * reference can still reach the activity and the event queue.
 */
package com.velsavio.framework;

import android.app.Activity;

/**
 * Static facade over the registered facilitator.
 */
public class Velsavio {
    /**
     * Null until setFacilitator runs, so getActivity and queueEvent throw NullPointerException
     * before then.
     */
    private static VelsavioFacilitator facilitator;

    public static void setFacilitator(VelsavioFacilitator value) {
        facilitator = value;
    }

    public static Activity getActivity() {
        return facilitator.getActivity();
    }

    public static void queueEvent(ThreadingContext context, Runnable runnable) {
        facilitator.queueEvent(context, runnable);
    }
}
