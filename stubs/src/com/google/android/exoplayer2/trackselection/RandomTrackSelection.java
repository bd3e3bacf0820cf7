// Stand-in for ExoPlayer's RandomTrackSelection: picks one of the definition's tracks at random;
// Factory.a makes one.
package com.google.android.exoplayer2.trackselection;

import java.util.Random;

public final class RandomTrackSelection implements ExoTrackSelection {
    public final int selectedTrack;

    public RandomTrackSelection(Definition definition, Random random) {
        selectedTrack = definition.tracks[random.nextInt(definition.tracks.length)];
    }

    public static final class Factory {
        private final Random random = new Random();

        public static ExoTrackSelection a(Factory factory, Definition definition) {
            return new RandomTrackSelection(definition, factory.random);
        }
    }
}
