package com.ironsource.mediationsdk;

import com.velsavio.mcgoliath.MCGoliathWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's merged no-argument lambda: the kind picks the body.
 */
public final class b0_2 implements Function0 {
    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return MCGoliathWrapper.handleOnStop();
            case 2:
                return MCGoliathWrapper.handleOnStart();
            default:
                return Unit.INSTANCE;
        }
    }
}
