// Stand-in for Play Core's AppUpdateInfo: availability = update availability (1 none, 2 available),
// immediateFlow / flexibleFlow = the immediate / flexible update flow, flowStarted = a flow was
// started for this info.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public final int availability;
    public final PendingIntent immediateFlow;
    public final PendingIntent flexibleFlow;
    public boolean flowStarted;

    public AppUpdateInfo(int availability, PendingIntent immediate, PendingIntent flexible) {
        this.availability = availability;
        immediateFlow = immediate;
        flexibleFlow = flexible;
    }
}
