// Stand-in for the MobileFuse SDK's ExtendedAdType.
package com.mobilefuse.sdk;

public enum ExtendedAdType {
}
