// Stand-in for Retrofit's Response (renamed): the raw okhttp response (a) and the body (b).
package http;

public final class HttpResponse {
    public final okhttp3.Response a;
    public final Object b;

    public HttpResponse(okhttp3.Response raw, Object body) {
        a = raw;
        b = body;
    }
}
