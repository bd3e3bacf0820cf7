// Stand-in for Play Games Services v2 (an AAR): a saved game's name, description and progress
// (-1 when none was set). It never changes, so freezing gives itself.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String uniqueName;
    private final String description;
    private final long progressValue;

    public SnapshotMetadata(String uniqueName, String description, long progressValue) {
        this.uniqueName = uniqueName;
        this.description = description;
        this.progressValue = progressValue;
    }

    public SnapshotMetadata freeze() {
        return this;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public long getProgressValue() {
        return progressValue;
    }

    @Override
    public String toString() {
        return uniqueName + " (progress " + progressValue + ", " + description + ")";
    }
}
