// Stand-in for the Facebook SDK's cloud-gaming DaemonRequest: its response callback.
package com.facebook.gamingservices.cloudgaming;

public final class DaemonRequest {
    public interface Callback {
        void onCompleted(com.facebook.GraphResponse response);
    }
}
