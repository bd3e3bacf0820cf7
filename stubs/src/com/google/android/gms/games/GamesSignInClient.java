// Stand-in for Play Games Services v2 (an AAR): sign-in is not rebuilt; the device's account is
// signed in, so both the silent check and interactive sign-in report it.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(true));
    }

    public Task<AuthenticationResult> signIn() {
        return isAuthenticated();
    }
}
