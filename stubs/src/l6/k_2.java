// Stand-in for Play Core's app-update service (l6.k_2) together with the Play Store behind it:
// a = the connection, e = the logger. The store offers an update only when a test's own call sets
// availableVersionCode above the installed version; completed lists the packages whose update
// was completed (installed).
package l6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public static int availableVersionCode;
    public static final List<String> completed = new ArrayList<>();
    public static final a2.a_2 e = new a2.a_2();

    static {
        e.d = "AppUpdateService";
    }

    public final m6.p_2 a = new m6.p_2();
    private final Context context;

    k_2(Context context) {
        this.context = context;
    }

    AppUpdateInfo info(String packageName) throws PackageManager.NameNotFoundException {
        int installed = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        if (availableVersionCode <= installed) {
            return new AppUpdateInfo(1, null, null);
        }
        return new AppUpdateInfo(2, flow(packageName, 1), flow(packageName, 0));
    }

    private PendingIntent flow(String packageName, int updateType) {
        Intent screen = new Intent().setPackage("com.android.vending")
                .putExtra("package", packageName).putExtra("updateType", updateType);
        return PendingIntent.getActivity(context, updateType, screen, PendingIntent.FLAG_IMMUTABLE);
    }

    void complete(String packageName) {
        synchronized (completed) {
            completed.add(packageName);
        }
    }
}
