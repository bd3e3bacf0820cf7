/*
 * Thin static helpers that fix one argument of a framework call. They format a ZonedDateTime,
 * build a timestamp formatter and register a broadcast receiver, and they create, copy and abandon
 * audio focus requests. They also load classes from dex bytes held in memory and seek a
 * MediaPlayer.
 */
package app.adapters;

/** Static wrappers around framework media, time, receiver and class loading calls. */
public abstract class MediaCompat {
    @SuppressWarnings("deprecation")
    public static String formatIsoDateTime(java.time.ZonedDateTime zdt) {
        return zdt.format(java.time.format.DateTimeFormatter.ISO_DATE_TIME);
    }
    @SuppressWarnings("deprecation")
    public static java.time.format.DateTimeFormatter createDateTimeFormatter() {
        // Z prints the zone offset without a colon, such as +0000, and no fraction of seconds is
        // emitted.
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static void noOp() {}

    public static void doNothing() {}

    @SuppressWarnings("deprecation")
    public static void registerReceiverCompat(android.content.Context c,
            android.content.BroadcastReceiver r, android.content.IntentFilter f) {
        // RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps.
        c.registerReceiver(r, f, android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    @SuppressWarnings("deprecation")
    public static android.media.AudioFocusRequest.Builder createAudioFocusRequestBuilder(int gain) {
        return new android.media.AudioFocusRequest.Builder(gain);
    }
    @SuppressWarnings("deprecation")
    public static android.media.AudioFocusRequest.Builder audioFocusRequestBuilderFrom(android.media.AudioFocusRequest r) {
        return new android.media.AudioFocusRequest.Builder(r);
    }
    @SuppressWarnings("deprecation")
    public static void abandonAudioFocus(android.media.AudioManager audio, android.media.AudioFocusRequest r) {
        audio.abandonAudioFocusRequest(r);
    }

    @SuppressWarnings("deprecation")
    public static dalvik.system.InMemoryDexClassLoader createInMemoryDexLoader(java.nio.ByteBuffer dex,
            ClassLoader parent) {
        // Classes are read from the dex bytes remaining in the buffer, and each lookup asks parent
        // first.
        return new dalvik.system.InMemoryDexClassLoader(dex, parent);
    }

    @SuppressWarnings("deprecation")
    public static void seekClosest(android.media.MediaPlayer p, long timeMs) { p.seekTo(timeMs, android.media.MediaPlayer.SEEK_CLOSEST); }
}
