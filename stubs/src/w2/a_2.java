// Stand-in for Play Billing's bundle helper (w2.a_2): a bundle holding one string.
package w2;

import android.os.Bundle;

public final class a_2 {
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
