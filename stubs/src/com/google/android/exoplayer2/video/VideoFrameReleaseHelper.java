// Stand-in for ExoPlayer's VideoFrameReleaseHelper: a(helper, display) takes the new default display; it logs the call.
package com.google.android.exoplayer2.video;

import android.util.Log;

public final class VideoFrameReleaseHelper {
    public static final class DisplayHelper {
        public interface Listener {
            void onDefaultDisplayChanged(android.view.Display display);
        }
    }

    public static void a(VideoFrameReleaseHelper helper, android.view.Display display) {
        Log.d("ExoPlayer", "VideoFrameReleaseHelper.a " + display);
    }
}
