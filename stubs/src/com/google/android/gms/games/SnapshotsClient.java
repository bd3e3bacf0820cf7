// Stand-in for Play Games Services v2 (an AAR): the saved games, kept in memory by unique name.
// Opening gives a copy of the stored snapshot (an empty one when create is set and none exists);
// commitAndClose stores it, discardAndClose drops it and closes its contents. Only this device
// writes, so opens never conflict.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Ignores every conflict policy and never reports a conflict, unlike the library, which can hand
 * back a conflict to resolve when saves from several devices disagree.
 */
public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_HIGHEST_PROGRESS = 4;

    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        public DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    public static class SnapshotConflict {
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        public SnapshotConflict(Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }

    private final LinkedHashMap<String, Snapshot> saved = new LinkedHashMap<>();

    /**
     * forceReload is ignored here, and the list is always built from memory and marked not stale.
     */
    public synchronized Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        List<SnapshotMetadata> all = new ArrayList<>();
        for (Snapshot snapshot : saved.values()) {
            all.add(snapshot.getMetadata());
        }
        return Tasks.forResult(new AnnotatedData<>(new SnapshotMetadataBuffer(all), false));
    }

    public synchronized Task<DataOrConflict<Snapshot>> open(String name, boolean create, int conflictPolicy) {
        Snapshot stored = saved.get(name);
        if (stored == null && !create) {
            return Tasks.forException(new IOException("No saved game named " + name));
        }
        Snapshot opened = stored == null
                ? new Snapshot(new SnapshotMetadata(name, "", -1), new SnapshotContents(new byte[0]))
                : new Snapshot(stored.getMetadata(), new SnapshotContents(stored.getSnapshotContents()));
        return Tasks.forResult(new DataOrConflict<>(opened, null));
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata, int conflictPolicy) {
        return open(metadata.getUniqueName(), false, conflictPolicy);
    }

    public synchronized Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata old = snapshot.getMetadata();
        SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(),
                change.getDescription() == null ? old.getDescription() : change.getDescription(),
                change.getProgressValue() == null ? old.getProgressValue() : change.getProgressValue());
        saved.put(metadata.getUniqueName(), new Snapshot(metadata, new SnapshotContents(snapshot.getSnapshotContents())));
        return Tasks.forResult(metadata);
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        snapshot.getSnapshotContents().close();
        return Tasks.forResult(null);
    }

    /**
     * allowAddButton and allowDelete are ignored here, while in the library they decide whether
     * the selection screen offers creating and deleting saves.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT")
                .putExtra("title", title).putExtra("max_snapshots", maxSnapshots));
    }
}
