/*
 * Implements the ad adapter interface for Chartboost: setConsent maps the consent flag to a GDPR
 * data-use setting on the current ralnevo activity, while onPause and onResume do nothing.
 */
package org.ralnevo.lib.admob_chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.GDPR;

import org.ralnevo.lib.admob.IAdmobAdapter;
import org.ralnevo.lib.core.ralnevo;

public class ralnevo_Admob_Chartboost implements IAdmobAdapter {

    public ralnevo_Admob_Chartboost() {
    }

    @Override
    public final void setConsent(boolean value) {
        // False registers NON_BEHAVIORAL consent and true registers BEHAVIORAL consent.
        if (!value)
            Chartboost.addDataUseConsent(ralnevo.getActivity(), new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
        else
            Chartboost.addDataUseConsent(ralnevo.getActivity(), new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}
