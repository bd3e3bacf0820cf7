package compat;

import android.content.Context;
import android.os.Vibrator;

/** Static wrapper around the API 23 call for the Vibrator service. */
public final class VibratorCompat {
    /** The device's Vibrator. */
    public static Object getVibrator(Context context) {
        return context.getSystemService(Vibrator.class);
    }
}
