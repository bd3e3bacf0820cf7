package com.ironsource;

import android.os.VibrationEffect;

/** This app's outlined API 30 call that the shrinker filed under this package. */
public final class bx {
    /** Adds a haptic primitive, played at scale (0..1) after delay ms, to the composition. */
    public static void m(VibrationEffect.Composition composition, int primitiveId, float scale, int delay) {
        composition.addPrimitive(primitiveId, scale, delay);
    }
}
