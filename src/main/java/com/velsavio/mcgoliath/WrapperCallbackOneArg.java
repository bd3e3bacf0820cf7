package com.velsavio.mcgoliath;

import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.network.model.AdmMediaType;

import kotlin.jvm.functions.Function1;

public final class WrapperCallbackOneArg implements Function1 {
    public WrapperCallbackOneArg(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 to 2 feed MCGoliathWrapper. Mode 3 and any unlisted mode go to AdController and
        // cast obj to AdmMediaType, which throws a ClassCastException for other types.
        switch (this.mode) {
            case 0:
                return MCGoliathWrapper.handleMessages((String) obj);
            case 1:
                return MCGoliathWrapper.handleDeviceId((String) obj);
            case 2:
                return MCGoliathWrapper.handleAdvertisingTrackingEnabled((Boolean) obj);
            case 3:
                return AdController.d((AdmMediaType) obj);
            default:
                return AdController.b((AdmMediaType) obj);
        }
    }

    public final int mode;
}
