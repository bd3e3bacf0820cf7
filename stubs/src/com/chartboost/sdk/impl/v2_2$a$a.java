// Stand-in for the Chartboost SDK's renamed comparison function (v2_2$a$a, written as a top-level
// class): orders two values by their natural order.
package com.chartboost.sdk.impl;

import kotlin.jvm.functions.Function2;

public final class v2_2$a$a implements Function2<Object, Object, Integer> {
    @Override
    public Integer invoke(Object o1, Object o2) {
        return ((Comparable<Object>) o1).compareTo(o2);
    }
}
