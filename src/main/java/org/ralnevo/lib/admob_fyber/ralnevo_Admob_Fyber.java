/*
 * Adapter that forwards the consent flag unchanged as GDPR consent to the Fyber ad manager, with
 * no activity or context needed; onPause and onResume do nothing.
 */
package org.ralnevo.lib.admob_fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

import org.ralnevo.lib.admob.IAdmobAdapter;

public class ralnevo_Admob_Fyber implements IAdmobAdapter {

    public ralnevo_Admob_Fyber() {
    }

    @Override
    public final void setConsent(boolean value) {
        InneractiveAdManager.setGdprConsent(value);
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}
