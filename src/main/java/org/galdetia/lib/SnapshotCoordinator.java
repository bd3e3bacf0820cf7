package org.galdetia.lib;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

/**
 * Tracks which saved games are open, so that a name is opened again only after its previous open
 * was committed or discarded. A name is open from open until its commitAndClose or discardAndClose
 * completes, or until the open fails.
 */
public final class SnapshotCoordinator {
    private static final SnapshotCoordinator INSTANCE = new SnapshotCoordinator();

    /** The open names, each with the task its waiters get; it completes when the name closes. */
    private final HashMap<String, TaskCompletionSource<Result>> opened = new HashMap<>();

    public static SnapshotCoordinator getInstance() {
        return INSTANCE;
    }

    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(SnapshotsClient client, boolean forceReload) {
        return client.load(forceReload);
    }

    /** Completes when the name is not open, at once if it is not open now. */
    public synchronized Task<Result> waitForClosed(String name) {
        TaskCompletionSource<Result> closed = opened.get(name);
        return closed == null ? Tasks.forResult(null) : closed.getTask();
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, String name, boolean create,
            int conflictPolicy) {
        markOpen(name);
        return client.open(name, create, conflictPolicy).addOnFailureListener(e -> markClosed(name));
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, SnapshotMetadata metadata,
            int conflictPolicy) {
        String name = metadata.getUniqueName();
        markOpen(name);
        return client.open(metadata, conflictPolicy).addOnFailureListener(e -> markClosed(name));
    }

    public Task<SnapshotMetadata> commitAndClose(SnapshotsClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        String name = snapshot.getMetadata().getUniqueName();
        return client.commitAndClose(snapshot, change).addOnCompleteListener(done -> markClosed(name));
    }

    /** The snapshot may be null (nothing was opened); its contents are closed once it is discarded. */
    public Task<Void> discardAndClose(SnapshotsClient client, Snapshot snapshot) {
        if (snapshot == null) {
            return Tasks.forException(new IllegalArgumentException("No snapshot to discard"));
        }
        String name = snapshot.getMetadata().getUniqueName();
        return client.discardAndClose(snapshot).addOnCompleteListener(done -> markClosed(name));
    }

    private synchronized void markOpen(String name) {
        opened.putIfAbsent(name, new TaskCompletionSource<>());
    }

    private synchronized void markClosed(String name) {
        TaskCompletionSource<Result> closed = opened.remove(name);
        if (closed != null) {
            closed.trySetResult(null);
        }
    }
}
