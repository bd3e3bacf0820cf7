// Stand-in for Play Core's install state (n6.b_2): a = install status (5 failed, 6 canceled,
// 11 downloaded...).
package n6;

import com.google.android.play.core.install.InstallState;

public class b_2 extends InstallState {
    public final int a;

    public b_2(int status) {
        a = status;
    }
}
