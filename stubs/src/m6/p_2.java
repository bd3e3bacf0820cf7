// Stand-in for Play Core's connection to the Play Store's update service (m6.p_2): requests run on
// its handler (here the main looper).
package m6;

import android.os.Handler;
import android.os.Looper;

public final class p_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler a() {
        return handler;
    }
}
