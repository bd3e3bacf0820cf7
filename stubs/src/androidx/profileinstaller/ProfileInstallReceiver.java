// Stand-in for AndroidX ProfileInstaller's receiver: there is no baseline profile to install
// here, so a broadcast only reports the result code set through setResultCode.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
