// Stand-in for ExoPlayer's ExoTrackSelection: a selection and its definition (track indices).
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {
    final class Definition {
    }
}
