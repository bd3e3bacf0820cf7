// Stand-in for Retrofit's CallAdapter (renamed, non-generic).
package http;

import java.lang.reflect.Type;

public interface CallAdapter {
    Type getResponseType();

    Object adaptCall(Call2 call);
}
