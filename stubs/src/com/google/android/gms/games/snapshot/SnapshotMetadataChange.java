// Stand-in for Play Games Services v2 (an AAR): the metadata to set on commit (null: keep as is).
package com.google.android.gms.games.snapshot;

/**
 * Carries only description and progress; the library's builder also sets played time and cover
 * image.
 */
public class SnapshotMetadataChange {
    private final String description;
    private final Long progressValue;

    SnapshotMetadataChange(String description, Long progressValue) {
        this.description = description;
        this.progressValue = progressValue;
    }

    public String getDescription() {
        return description;
    }

    public Long getProgressValue() {
        return progressValue;
    }

    public static final class Builder {
        private String description;
        private Long progressValue;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description, progressValue);
        }
    }
}
