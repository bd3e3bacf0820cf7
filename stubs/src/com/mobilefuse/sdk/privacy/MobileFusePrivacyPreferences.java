// Stand-in for MobileFuse's privacy preferences (com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences).
package com.mobilefuse.sdk.privacy;

public class MobileFusePrivacyPreferences {
    private final boolean doNotTrack;

    private MobileFusePrivacyPreferences(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public boolean isSubjectToDoNotTrack() {
        return doNotTrack;
    }

    /**
     * Sets only do-not-track; MobileFuse's Builder also takes COPPA and consent.
     */
    public static class Builder {
        private boolean doNotTrack;

        public Builder setDoNotTrack(boolean doNotTrack) {
            this.doNotTrack = doNotTrack;
            return this;
        }

        public MobileFusePrivacyPreferences build() {
            return new MobileFusePrivacyPreferences(doNotTrack);
        }
    }
}
