package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;

/** Static wrappers around API 26 vibration and notification channel calls. */
public abstract class ApiCompat {
    /** Plays the timings once (no repeat), each with its amplitude. */
    public static VibrationEffect createAmplitudeWaveform(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }

    /** Plays the off/on timings once (no repeat) at the default amplitude. */
    public static VibrationEffect createWaveform(long[] timings) {
        return VibrationEffect.createWaveform(timings, -1);
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
