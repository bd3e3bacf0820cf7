// Stand-in for the MobileFuse SDK's ad markup media type (no value is used here).
package com.mobilefuse.sdk.network.model;

public enum AdmMediaType {
}
