/*
 * Static helpers that fix arguments of framework calls. The permission checks return the result of
 * checkSelfPermission, which is PERMISSION_GRANTED or PERMISSION_DENIED. getColorCompat resolves a
 * color with no theme. The audio write uses non-blocking mode. The StaticLayout.Builder setters
 * each pass one value, with the remaining parameters fixed as shown.
 */
package app.adapters;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.media.PlaybackParams;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.nio.ByteBuffer;

/** Static wrappers around framework permission, media and text layout calls. */
public abstract class PlatformCompat {
    public static int checkInternetPermission(Context c) { return c.checkSelfPermission(Manifest.permission.INTERNET); }
    public static int checkNetworkStatePermission(Context c) { return c.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE); }
    /**
     * Passing a null theme means color attributes that depend on a theme are not resolved.
     */
    @SuppressWarnings("deprecation") public static int getColorCompat(Resources r, int id) { return r.getColor(id, null); }

    @SuppressWarnings("deprecation")
    public static int writeAudio(AudioTrack t, ByteBuffer b, int n, long ts) {
        // In non-blocking mode the write returns at once with the number of bytes accepted, which
        // may be fewer than n. A negative result signals an error.
        return t.write(b, n, AudioTrack.WRITE_NON_BLOCKING, ts);
    }

    @SuppressWarnings("deprecation")
    public static PlaybackParams createPlaybackParams() { return new PlaybackParams(); }

    @SuppressWarnings("deprecation")
    public static void setMediaUri(MediaDescription.Builder b, Uri uri) { b.setMediaUri(uri); }

    @SuppressWarnings("deprecation")
    public static StaticLayout.Builder obtainLayoutBuilder(CharSequence s, int end, TextPaint paint, int width) {
        // Start is fixed at 0, so the layout always covers the text from its beginning up to end.
        return StaticLayout.Builder.obtain(s, 0, end, paint, width);
    }
    @SuppressWarnings("deprecation")
    public static void setHyphenationFrequency(StaticLayout.Builder b, int frequency) { b.setHyphenationFrequency(frequency); }
    @SuppressWarnings("deprecation")
    public static void setLineSpacing(StaticLayout.Builder b, float mult) { b.setLineSpacing(0.0F, mult); }
    @SuppressWarnings("deprecation")
    public static void setMaxLines(StaticLayout.Builder b, int max) { b.setMaxLines(max); }
    @SuppressWarnings("deprecation")
    public static void setAlignment(StaticLayout.Builder b, Layout.Alignment a) { b.setAlignment(a); }
    @SuppressWarnings("deprecation")
    public static void setTextDirection(StaticLayout.Builder b, TextDirectionHeuristic d) { b.setTextDirection(d); }
    @SuppressWarnings("deprecation")
    public static void setEllipsize(StaticLayout.Builder b, TextUtils.TruncateAt e) { b.setEllipsize(e); }
    @SuppressWarnings("deprecation")
    public static void setIncludePad(StaticLayout.Builder b, boolean v) { b.setIncludePad(v); }
}
