package com.applovin.impl.sdk;

import com.google.android.gms.ads.MobileAds;

import org.ralnevo.lib.admob.AdapterStatusLogger;
import org.ralnevo.lib.core.ralnevo;

/**
 * The app's merged lambdas, picked by kind. Kind 17 initialises Mobile Ads for the current
 * activity and logs each adapter's status when it is done.
 */
public final class y_2 implements Runnable {
    public final int kind;

    public y_2(int kind) {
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
