// Stand-in for ExoPlayer's RandomTrackSelection: a selection made from a definition; Factory.a
// makes one.
package com.google.android.exoplayer2.trackselection;

public final class RandomTrackSelection implements ExoTrackSelection {
    public static final class Factory {
        public static ExoTrackSelection a(Factory factory, Definition definition) {
            return new RandomTrackSelection();
        }
    }
}
