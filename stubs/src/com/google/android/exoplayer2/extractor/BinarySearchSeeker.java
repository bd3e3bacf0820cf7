// Stand-in for ExoPlayer's BinarySearchSeeker: its timestamp converter.
package com.google.android.exoplayer2.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
