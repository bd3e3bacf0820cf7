package com.velsavio.mcgoliath;

import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.network.model.AdmMediaType;

import kotlin.jvm.functions.Function1;

public final class WrapperCallbackOneArg implements Function1 {
    public WrapperCallbackOneArg(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        // Modes 0 to 2 feed MCGoliathWrapper. Mode 3 and any unlisted mode go to AdController and
        // cast value to AdmMediaType, which throws a ClassCastException for other types.
        switch (this.mode) {
            case 0:
                return MCGoliathWrapper.handleMessages((String) value);
            case 1:
                return MCGoliathWrapper.handleDeviceId((String) value);
            case 2:
                return MCGoliathWrapper.handleAdvertisingTrackingEnabled((Boolean) value);
            case 3:
                return AdController.d((AdmMediaType) value);
            default:
                return AdController.b((AdmMediaType) value);
        }
    }

    public final int mode;
}
