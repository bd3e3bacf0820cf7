// Stand-in for Retrofit's HttpException (renamed): a response that was not successful.
package http;

public final class HttpErrorException extends RuntimeException {
    public HttpErrorException(HttpResponse response) {
        super("HTTP " + response.a.code() + " " + response.a.message());
    }
}
