/*
 * Forwards a Play services Task success to a game services handler, pairing the result with a
 * string captured at construction, and picks the handler by a branch number.
 */
package org.galdetia.lib;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessDispatcher implements OnSuccessListener {
    public final int branch;
    public final String value;

    public SuccessDispatcher(String value, int branch) {
        this.branch = branch;
        this.value = value;
    }

    @Override
    public final void onSuccess(Object object) {
        // Each branch casts the result to a fixed type: Void for 0, Boolean for 1 and 2, and
        // ScoreSubmissionData for every other value, so a mismatched task type throws
        // ClassCastException.
        switch (this.branch) {
            case 0:
                ralnevo_GameServices.raiseReveal(this.value, (Void) object);
                return;
            case 1:
                ralnevo_GameServices.raiseIncrementSucceeded(this.value, (Boolean) object);
                return;
            case 2:
                ralnevo_GameServices.raiseSetSteps(this.value, (Boolean) object);
                return;
            default:
                ralnevo_GameServices.raiseScoreSubmitted(this.value, (ScoreSubmissionData) object);
                return;
        }
    }
}
