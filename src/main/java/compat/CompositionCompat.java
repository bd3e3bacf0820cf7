package compat;

import android.os.VibrationEffect;

/** Static wrapper around the API 30 vibration composition call. */
public final class CompositionCompat {
    /** Adds a haptic primitive, played at scale (0..1) after delay ms, to the composition. */
    public static void addPrimitive(VibrationEffect.Composition composition, int primitiveId, float scale, int delay) {
        composition.addPrimitive(primitiveId, scale, delay);
    }
}
