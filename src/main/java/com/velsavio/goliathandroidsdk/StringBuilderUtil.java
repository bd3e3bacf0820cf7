/*
 * Creates a StringBuilder seeded with the given string's contents.
 */
package com.velsavio.goliathandroidsdk;

public final class StringBuilderUtil {
    public static StringBuilder newStringBuilder(String value) {
        return new StringBuilder(value);
    }

}
