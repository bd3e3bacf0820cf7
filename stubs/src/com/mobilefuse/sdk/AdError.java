// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk.AdError): the kind of an ad's error.
package com.mobilefuse.sdk;

public enum AdError {
    AD_LOAD_ERROR
}
