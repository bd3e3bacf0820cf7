// Stand-in for the Facebook SDK's LoginClient: its completion listener and result.
package com.facebook.login;

public final class LoginClient {
    public interface OnCompletedListener {
        void onCompleted(Result result);
    }

    /** A login outcome: code (success, cancel or error) and message. */
    public static final class Result {
        public final String code;
        public final String errorMessage;

        public Result(String code, String errorMessage) {
            this.code = code;
            this.errorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return code + (errorMessage == null ? "" : " " + errorMessage);
        }
    }
}
