// Stand-in for the MobileFuse SDK's ad markup media type.
package com.mobilefuse.sdk.network.model;

public enum AdmMediaType {
    HTML,
    VAST
}
