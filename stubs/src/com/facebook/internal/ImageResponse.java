// Stand-in for the Facebook SDK's ImageResponse: the downloaded bitmap or the error.
package com.facebook.internal;

public final class ImageResponse {
}
