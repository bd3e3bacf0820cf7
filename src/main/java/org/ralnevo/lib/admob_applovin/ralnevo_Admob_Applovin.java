package org.ralnevo.lib.admob_applovin;

import com.applovin.sdk.AppLovinPrivacySettings;

import org.ralnevo.lib.admob.IAdmobAdapter;
import org.ralnevo.lib.core.ralnevo;

/**
 * Passes the consent choice to AppLovin. Pause and resume need no forwarding.
 */
public class ralnevo_Admob_Applovin implements IAdmobAdapter {

    public ralnevo_Admob_Applovin() {
    }

    @Override
    public final void setConsent(boolean value) {
        // Uses the current ralnevo activity as the context for the privacy setting.
        AppLovinPrivacySettings.setHasUserConsent(value, ralnevo.getActivity());
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}
