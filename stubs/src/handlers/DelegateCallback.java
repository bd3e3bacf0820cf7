// Stand-in for Retrofit's renamed body callback: completes the future with the body of a
// successful response, else with the HTTP error or the failure.
package handlers;

import http.CallDelegate;
import http.CallbackListener;
import http.HttpErrorException;
import http.HttpResponse;
import http.RetrofitCall;

public final class DelegateCallback implements CallbackListener {
    private final CallDelegate future;

    public DelegateCallback(CallDelegate future, int kind) {
        this.future = future;
    }

    @Override
    public void onFailure(RetrofitCall call, Throwable t) {
        future.completeExceptionally(t);
    }

    @Override
    public void onResponse(RetrofitCall call, HttpResponse response) {
        if (response.a.isSuccessful()) {
            future.complete(response.b);
        } else {
            future.completeExceptionally(new HttpErrorException(response));
        }
    }
}
