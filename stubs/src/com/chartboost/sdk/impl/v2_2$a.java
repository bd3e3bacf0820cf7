// Stand-in for the Chartboost SDK's renamed comparator helper (v2_2$a, written as a top-level
// class): a(compare, o1, o2) asks the function for the order.
package com.chartboost.sdk.impl;

import kotlin.jvm.functions.Function2;

public final class v2_2$a {
    public static int a(Function2 compare, Object o1, Object o2) {
        return ((Number) compare.invoke(o1, o2)).intValue();
    }
}
