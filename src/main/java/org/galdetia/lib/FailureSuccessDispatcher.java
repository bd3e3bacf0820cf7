/*
 * Routes the result of a Play services Task to one game services or saved-games handler, picked by
 * a branch number fixed at construction. One instance serves as both the failure and the success
 * listener, and each callback reads the branch in its own switch.
 */
package org.galdetia.lib;

import android.content.Intent;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FailureSuccessDispatcher implements OnFailureListener, OnSuccessListener {
    public final int branch;

    public FailureSuccessDispatcher(int branch) {
        this.branch = branch;
    }

    @Override
    public void onFailure(Exception e) {
        // Branches 0 and 4 both go to onIntentFailed; any value not listed here, including 1, 3
        // and 7, falls to the set-steps error handler.
        switch (this.branch) {
            case 0:
                SavedGamesCallbacks.onIntentFailed(e);
                return;
            case 2:
                ralnevo_GameServices.raiseUnlockError(e);
                return;
            case 4:
                SavedGamesCallbacks.onIntentFailed(e);
                return;
            case 5:
                ralnevo_GameServices.raiseRevealError(e);
                return;
            case 6:
                ralnevo_GameServices.logDiscardSnapshotFailure(e);
                return;
            case 8:
                ralnevo_GameServices.raiseIncrementError(e);
                return;
            default:
                ralnevo_GameServices.raiseSetStepsError(e);
                return;
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The default branch casts to Intent, so a listener built with branch 0, 2 or any other
        // unlisted value must only see an Intent result, or the cast throws ClassCastException.
        switch (this.branch) {
            case 1:
                SavedGamesCallbacks.startIntentActivity((Intent) object);
                return;
            case 3:
                ralnevo_GameServices.raiseAchievementUnlocked((Void) object);
                return;
            default:
                ralnevo_GameServices.launchAchievementsIntent((Intent) object);
                return;
        }
    }
}
