// Stand-in for Play Games Services v2 (an AAR): a saved game's bytes, held in memory.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] bytes;
    private boolean closed;

    public SnapshotContents(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public SnapshotContents(SnapshotContents other) {
        this(other.bytes);
    }

    public synchronized byte[] readFully() throws IOException {
        if (closed) {
            throw new IOException("The snapshot contents are closed");
        }
        return bytes.clone();
    }

    /** Done by the client when the snapshot is discarded. */
    public synchronized void close() {
        closed = true;
    }

    public synchronized boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }
}
