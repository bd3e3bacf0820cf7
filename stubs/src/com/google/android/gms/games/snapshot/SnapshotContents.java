// Stand-in for Play Games Services v2 (an AAR): a saved game's bytes, held in memory.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] bytes;

    public SnapshotContents(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public SnapshotContents(SnapshotContents other) {
        this(other.bytes);
    }

    public synchronized byte[] readFully() throws IOException {
        return bytes.clone();
    }

    public synchronized boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }
}
