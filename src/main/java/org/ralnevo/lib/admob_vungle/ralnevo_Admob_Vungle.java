/*
 * Adapter that sets the Vungle GDPR status from the consent flag; onPause and onResume are no-ops.
 */
package org.ralnevo.lib.admob_vungle;

import com.vungle.ads.VunglePrivacySettings;

import org.ralnevo.lib.admob.IAdmobAdapter;

public class ralnevo_Admob_Vungle implements IAdmobAdapter {

    public ralnevo_Admob_Vungle() {
    }

    @Override
    public final void setConsent(boolean value) {
        // Both branches pass the flag itself with the same empty second argument.
        if (value)
            VunglePrivacySettings.setGDPRStatus(true, "");
        else
            VunglePrivacySettings.setGDPRStatus(false, "");
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}
