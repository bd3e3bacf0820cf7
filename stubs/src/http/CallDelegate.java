// Stand-in for Retrofit's CompletableFuture call adapter future (renamed): completed by the
// call's callback.
package http;

import java.util.concurrent.CompletableFuture;

public final class CallDelegate extends CompletableFuture<Object> {
    public CallDelegate(Call2 call) {
    }
}
