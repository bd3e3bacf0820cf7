package com.velsavio.mcgoliath;

import kotlin.jvm.functions.Function2;

public final class WrapperCallbackTwoArgs implements Function2 {
    public WrapperCallbackTwoArgs(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 routes to transmission success. Every other mode is treated as failure, and there
        // obj must be an Integer.
        switch (this.mode) {
            case 0:
                return MCGoliathWrapper.handleTransmissionSuccess((String) obj, (String) obj2);
            default:
                return MCGoliathWrapper.handleTransmissionFailure((Integer) obj, (String) obj2);
        }
    }

    public final int mode;
}
