// Stand-in for the Facebook SDK's ImageResponse: the downloaded bitmap or the error.
package com.facebook.internal;

import android.graphics.Bitmap;

public final class ImageResponse {
    public final Bitmap bitmap;
    public final Exception error;

    public ImageResponse(Bitmap bitmap, Exception error) {
        this.bitmap = bitmap;
        this.error = error;
    }

    @Override
    public String toString() {
        return error != null ? "error " + error : "bitmap " + bitmap;
    }
}
