package util;

/**
 * Boxes a failure the way kotlin.Result does, for a continuation resumed with a Result value.
 */
public final class ResultUtils {
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
