// Stand-in for Play Games Services v2 (an AAR): the listed saved games.
package com.google.android.gms.games.snapshot;

import java.util.Iterator;
import java.util.List;

public class SnapshotMetadataBuffer implements Iterable<SnapshotMetadata> {
    private final List<SnapshotMetadata> all;

    public SnapshotMetadataBuffer(List<SnapshotMetadata> all) {
        this.all = all;
    }

    @Override
    public Iterator<SnapshotMetadata> iterator() {
        return all.iterator();
    }

    /** Drops the listed entries; frozen copies stay usable. */
    public void release() {
        all.clear();
    }
}
