// Stand-in for ExoPlayer's mp4 Track: its id.
package com.google.android.exoplayer2.extractor.mp4;

public final class Track {
}
