package org.cocos2dx.javascript;

import org.ralnevo.lib.anr_watchdog.watchdog.ANRWatchdog;

/** Helper's own lambdas, merged into one class, by kind. */
public final class HangRunnable implements Runnable {
    public final int kind;

    public HangRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Helper.ANR: holds the thread it runs on (the main thread) for twice the watchdog's
            // timeout, so that the watchdog sees a hang.
            try {
                Thread.sleep(2L * ANRWatchdog.getTimeout());
            } catch (InterruptedException ignored) {
            }
        }
    }
}
