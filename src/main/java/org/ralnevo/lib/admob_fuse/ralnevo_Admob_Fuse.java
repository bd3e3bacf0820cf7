/*
 * Adapter that turns the consent flag into MobileFuse privacy preferences; onPause and onResume
 * are no-ops.
 */
package org.ralnevo.lib.admob_fuse;

import com.mobilefuse.sdk.MobileFuse;
import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences;

import org.ralnevo.lib.admob.IAdmobAdapter;

public class ralnevo_Admob_Fuse implements IAdmobAdapter {

    public ralnevo_Admob_Fuse() {
    }

    @Override
    public final void setConsent(boolean value) {
        // Do-not-track is the inverse of consent: true allows tracking, and false turns it off.
        MobileFuse.setPrivacyPreferences(new MobileFusePrivacyPreferences.Builder().setDoNotTrack(!value).build());
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}
