// Stand-in for Firebase Dynamic Links' ShortDynamicLinkImpl: f is the short link.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;

public final class ShortDynamicLinkImpl {
    public final Uri f;

    public ShortDynamicLinkImpl(Uri shortLink) {
        f = shortLink;
    }
}
