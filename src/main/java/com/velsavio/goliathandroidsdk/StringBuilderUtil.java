package com.velsavio.goliathandroidsdk;

import x.h_2;

public final class StringBuilderUtil {
    public static StringBuilder newStringBuilder(String str) {
        // Returns whatever h_2.b builds from str.
        return h_2.b(str);
    }

}
