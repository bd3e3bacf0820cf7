package org.ralnevo.lib.anr_watchdog.watchdog;

// tickRunnable executes in UI thread !!!
class TickRunnable implements Runnable {

    @Override
    public final void run() {
        // The tick runs on the main thread, so this flag going up proves the main looper is still
        // processing messages.
        ANRWatchdog.tickPending.set(true);
    }

} //TickRunnable
