/*
 * Sends one analytics event describing an ANR restart; AppCrashHandler runs it on its own thread
 * with the watchdog timeout, the interval and the main-thread stack.
 */
package org.ralnevo.lib.anr_watchdog.watchdog;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnrReportRunnable implements Runnable {
    public final int threshold;
    public final int totalTime;
    public final StackTraceElement[] stackTrace;

    public AnrReportRunnable(int threshold, int totalTime, StackTraceElement[] stackTrace) {
        this.threshold = threshold;
        this.totalTime = totalTime;
        this.stackTrace = stackTrace;
    }

    @Override
    public final void run() {

        // Nothing is sent unless reporting is enabled in AnrHandlerConfiguration.
        if(!AnrHandlerConfiguration.getInstance().reportEnabled)
            return;

        try {
            Bundle builder = new Bundle();

            builder.putFloat("threshold", (float) threshold);
            builder.putString("i_total_time", Integer.toString(totalTime));

            String node;
            // At most the top seven frames are kept, each cut to 100 characters, with the first
            // one prefixed by MainThread:. For example, a three-frame trace gives node_0 to
            // node_2.
            for (int i = 0; i < 7 && i < stackTrace.length; i++) {
                node = (i == 0 ? "MainThread: " : "") + stackTrace[i].toString();
                if (node.length() > 100) {
                    node = node.substring(0, 100);
                }
                builder.putString("node_" + i, node);
            }

            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppCrashHandler.liveActivity);
            analytics.measurement.zza("anr_watchdog_restart", builder);
        } catch(Exception ignored) {}
    }
}
