/*
 * Passes a finished Play services Task to the game services object's sign-in result handler; the
 * object and a branch number are fixed when the listener is built.
 */
package org.galdetia.lib;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CompleteDispatcher implements OnCompleteListener {
    public final int branch;
    public final ralnevo_GameServices services;

    public CompleteDispatcher(ralnevo_GameServices services, int branch) {
        this.branch = branch;
        this.services = services;
    }

    @Override
    public final void onComplete(Task task) {
        // Branch 0 and every other value make the same handleSignInResult call, so the branch
        // number does not change what runs.
        switch (this.branch) {
            case 0:
                this.services.handleSignInResult(task);
                return;
            default:
                this.services.handleSignInResult(task);
                return;
        }
    }
}
