// Stand-in for the AppLovin SDK's renamed ad renderer registry (c_2): a renderer (a_2) and the
// listener that takes one (b_2).
package com.applovin.impl.sdk;

public final class c_2 {
    public interface b_2 {
        void a(a_2 renderer);
    }

    public static final class a_2 {
    }
}
