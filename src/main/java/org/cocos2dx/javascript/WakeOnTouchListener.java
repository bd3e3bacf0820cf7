package org.cocos2dx.javascript;

import android.content.Context;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;

/** Helper's own touch lambdas, merged into one class, by kind. */
public final class WakeOnTouchListener implements View.OnTouchListener {
    public final int kind;

    public WakeOnTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (kind == 2) {
            // Helper.setWakeTimer: each touch keeps the screen on for the lock delay after it.
            PowerManager.WakeLock wakeLock = Helper.getInteractionWakeLock();
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) view.getContext().getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "cubes:interaction");
                Helper.setInteractionWakeLock(wakeLock);
            }
            wakeLock.acquire(Helper.getLockDelayMS());
        }
        // The touch goes on to the view.
        return false;
    }
}
