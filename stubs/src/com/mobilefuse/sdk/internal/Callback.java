// Stand-in for the MobileFuse SDK's internal one-value Callback.
package com.mobilefuse.sdk.internal;

public interface Callback {
    void call(Object value);
}
