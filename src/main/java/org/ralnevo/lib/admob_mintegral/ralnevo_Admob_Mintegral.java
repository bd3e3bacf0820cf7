/*
 * Adapter that passes consent to the Mintegral SDK as an integer status tied to the current
 * ralnevo activity; lifecycle calls are no-ops.
 */
package org.ralnevo.lib.admob_mintegral;

import com.mbridge.msdk.out.MBridgeSDKFactory;

import org.ralnevo.lib.admob.IAdmobAdapter;
import org.ralnevo.lib.core.ralnevo;

public class ralnevo_Admob_Mintegral implements IAdmobAdapter {

    public ralnevo_Admob_Mintegral() {
    }

    @Override
    public final void setConsent(boolean value) {
        // Maps true to 1 and false to 0.
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(ralnevo.getActivity(), value ? 1 : 0);
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }
}
