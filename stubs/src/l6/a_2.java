// Stand-in for Play Core's AppUpdateInfo (l6.a_2): a = update availability (1 none, 2 available),
// b / c = the immediate / flexible update flow, d = a flow was started for this info.
package l6;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;
    public final PendingIntent b;
    public final PendingIntent c;
    public boolean d;

    a_2(int availability, PendingIntent immediate, PendingIntent flexible) {
        a = availability;
        b = immediate;
        c = flexible;
    }
}
