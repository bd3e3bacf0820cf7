package org.cocos2dx.lib;

import android.content.Context;
import android.os.Vibrator;

/** This app's outlined API 23 call that the shrinker filed under this package. */
public final class w_2 {
    /** The device's Vibrator. */
    public static Object g(Context context) {
        return context.getSystemService(Vibrator.class);
    }
}
