// Stand-in for the Chartboost SDK's renamed lazy holder (i7_2): b() makes its value once.
package com.chartboost.sdk.impl;

import kotlin.jvm.functions.Function0;

public final class i7_2 {
    private final Function0<?> factory;
    private Object value;

    public i7_2(Function0<?> factory) {
        this.factory = factory;
    }

    public synchronized Object b() {
        if (value == null) {
            value = factory.invoke();
        }
        return value;
    }
}
