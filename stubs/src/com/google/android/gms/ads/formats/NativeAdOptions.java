// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats.NativeAdOptions): the
// publisher's native ad options, handed on to the network's mapper.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
}
