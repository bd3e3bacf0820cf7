package org.ralnevo.lib.admob_supersonic;

import com.ironsource.mediationsdk.IronSource;

import org.ralnevo.lib.admob.IAdmobAdapter;
import org.ralnevo.lib.core.ralnevo;

public class ralnevo_Admob_Supersonic implements IAdmobAdapter {

    public ralnevo_Admob_Supersonic() {
    }

    @Override
    public final void setConsent(boolean value) {
        IronSource.setConsent(value);
    }

    /**
     * This only forwards while ralnevo.hack_IronSourceFirstRun is set, and then clears it.
     * Across onPause and onResume, at most one call reaches IronSource.
     */
    @Override
    public final void onPause() {
        if (ralnevo.hack_IronSourceFirstRun) {
            IronSource.onPause(ralnevo.getActivity());
            ralnevo.hack_IronSourceFirstRun = false;
        }
    }

    @Override
    public final void onResume() {
        if (ralnevo.hack_IronSourceFirstRun) {
            IronSource.onResume(ralnevo.getActivity());
            ralnevo.hack_IronSourceFirstRun = false;
        }
    }

}
