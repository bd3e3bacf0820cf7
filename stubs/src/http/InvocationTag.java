// Stand-in for Retrofit's Invocation (renamed): the service method a request was made for.
package http;

import java.lang.reflect.Method;

public final class InvocationTag {
    public final Method a;

    public InvocationTag(Method method) {
        a = method;
    }
}
