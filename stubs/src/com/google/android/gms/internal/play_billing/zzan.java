// Stand-in for Play Billing's internal iterable helper (zzan): the first element or a default.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzan {
    public static <T> T zza(Iterable<? extends T> items, T fallback) {
        Iterator<? extends T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : fallback;
    }
}
