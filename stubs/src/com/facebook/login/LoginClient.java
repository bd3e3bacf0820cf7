// Stand-in for the Facebook SDK's LoginClient: its completion listener and result.
package com.facebook.login;

public final class LoginClient {
    public interface OnCompletedListener {
        void onCompleted(Result result);
    }

    /** A login outcome. */
    public static final class Result {
    }
}
