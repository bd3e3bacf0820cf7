// Stand-in for Retrofit's Callback (renamed, non-generic).
package http;

public interface CallbackListener {
    void onFailure(RetrofitCall call, Throwable t);

    void onResponse(RetrofitCall call, HttpResponse response);
}
