package com.google.android.material.bottomsheet;

import android.content.Context;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2dx.javascript.Helper;

/** This app's own touch lambdas that the shrinker merged and filed under this package, by kind. */
public final class k_2 implements View.OnTouchListener {
    public final int kind;

    public k_2(int kind) {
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
