/*
 * Lets one Function0 class act as several no-argument lambdas: invoke runs
 * MCGoliathWrapper.handleOnStop for kind 1 and handleOnStart for kind 2, and returns Unit for any
 * other kind.
 */
package com.velsavio.mcgoliath;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's merged no-argument lambda: the kind picks the body.
 */
public final class WrapperCallbackNoArgs implements Function0 {
    public final int kind;

    public WrapperCallbackNoArgs(int kind) {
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
