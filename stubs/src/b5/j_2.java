// Stand-in for Play Core's context holder (b5.j_2).
package b5;

import android.content.Context;

public final class j_2 {
    public final Context a;

    public j_2(Context context) {
        a = context;
    }
}
