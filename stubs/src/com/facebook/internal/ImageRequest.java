// Stand-in for the Facebook SDK's ImageRequest: its completion callback.
package com.facebook.internal;

public final class ImageRequest {
    public interface Callback {
        void onCompleted(ImageResponse response);
    }
}
