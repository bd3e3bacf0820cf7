// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk.network.model.AdmMediaType): the media type
// of an ad's markup.
package com.mobilefuse.sdk.network.model;

public final class AdmMediaType {
}
