package com.velsavio.goliathandroidsdk;

public final class StringBuilderUtil {
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder(str);
    }

}
