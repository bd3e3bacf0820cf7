package org.ralnevo.lib.admob;

import com.google.android.gms.ads.MobileAds;

import org.ralnevo.lib.core.ralnevo;

/**
 * The app's merged lambdas, picked by kind. Kind 17 initialises Mobile Ads for the current
 * activity and logs each adapter's status when it is done.
 */
public final class MobileAdsInitializer implements Runnable {
    public final int kind;

    public MobileAdsInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17:
                MobileAds.initialize(ralnevo.getActivity(), new AdapterStatusLogger());
                break;
            default:
                break;
        }
    }
}
