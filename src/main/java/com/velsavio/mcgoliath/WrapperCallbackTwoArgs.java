package com.velsavio.mcgoliath;

import kotlin.jvm.functions.Function2;

public final class WrapperCallbackTwoArgs implements Function2 {
    public WrapperCallbackTwoArgs(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Mode 0 routes to transmission success. Every other mode is treated as failure, and there
        // first must be an Integer.
        switch (this.mode) {
            case 0:
                return MCGoliathWrapper.handleTransmissionSuccess((String) first, (String) second);
            default:
                return MCGoliathWrapper.handleTransmissionFailure((Integer) first, (String) second);
        }
    }

    public final int mode;
}
