// Stand-in for Retrofit's Call under its renamed enqueue (a).
package http;

public interface Call2 extends RetrofitCall {
    void a(CallbackListener callback);
}
