// Stand-in for Retrofit's renamed KotlinNullPointerException for a null response body.
package results;

public final class NullBodyException extends NullPointerException {
    public NullBodyException(String message) {
        super(message);
    }
}
