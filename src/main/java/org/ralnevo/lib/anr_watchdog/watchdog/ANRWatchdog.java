/*
 * Detects a stalled main thread. This background thread wakes every interval milliseconds and
 * posts a tick to the main looper, and TickRunnable sets tickPending when the main thread runs it.
 * If no tick is acknowledged within timeout milliseconds, monitoring is switched off, the main
 * thread's stack is captured and AppCrashHandler is asked to restart the app. AppCrashHandler
 * turns monitoring on and off through the shared static flags.
 */
package org.ralnevo.lib.anr_watchdog.watchdog;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ANRWatchdog extends Thread{

    public final Handler mainHandler;
    public final Runnable tickRunnable; // which posted by the watchdog thread and executed in the UI thread

    public static int timeout = 3500; // 3.5 seconds
    public static int interval = 400;

    public static final AtomicLong lastTickTime = new AtomicLong(0);
    public static final AtomicBoolean monitoring = new AtomicBoolean(true);
    public static final AtomicBoolean tickPending = new AtomicBoolean(false);

    public static ANRWatchdog instance;

    public ANRWatchdog(){
        super("ANRWatchdog");
        instance = this;

        this.tickRunnable = new TickRunnable();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ANRWatchdog Instance(){
        return instance;
    }

    public static int getInterval() {
        return interval;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static void resumeMonitoring() {
        monitoring.set(true);
    }

    public static void setInterval(int interval) {
        ANRWatchdog.interval = interval;
    }

    public static void setTimeout(int timeout) {
        ANRWatchdog.timeout = timeout;
    }

    public static void stopMonitoring() {
        monitoring.set(false);
    }

    @Override
    public final void run()
    {
        boolean wasMonitoring = false;

        while(true) {

            try {
                sleep(interval);
            } catch (InterruptedException exc) {
                exc.printStackTrace();
            }

            final boolean monitoring_state = monitoring.get();
            if(monitoring_state) {
                // A new tick is posted only after the last one ran, or right after monitoring
                // turns back on, so a timestamp from before the pause cannot trip the timeout.
                if(tickPending.compareAndSet(true, false) || monitoring_state != wasMonitoring) {
                    lastTickTime.set(System.currentTimeMillis());
                    mainHandler.post(this.tickRunnable); // -> tickRunnable.run()

                } else {
                    // With the defaults, an unanswered tick trips this after about nine 400 ms
                    // cycles, since 9 × 400 = 3600 ≥ 3500.
                    if(System.currentTimeMillis() - lastTickTime.get() >= timeout) {
                        if(monitoring.get()) {
                            // Turning monitoring off first keeps later cycles from calling restart
                            // again.
                            stopMonitoring();

                            Looper UIThreadLooper = mainHandler.getLooper();
                            StackTraceElement[] stackTrace = UIThreadLooper.getThread().getStackTrace();

                            AppCrashHandler.restartTheAppJavaANR(timeout, interval, stackTrace);
                        }
                    }
                }
            }

            wasMonitoring = monitoring_state;
        }
    }
}
