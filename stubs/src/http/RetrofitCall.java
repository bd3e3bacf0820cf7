// Stand-in for Retrofit's Call (renamed): the request it sends.
package http;

public interface RetrofitCall {
    okhttp3.Request request();
}
