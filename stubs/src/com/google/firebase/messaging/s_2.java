// Stand-in for com.google.firebase.messaging.s_2, an obfuscated holder class; g is the value it
// holds. Kind 3 is Datatransport's ClientMetrics builder (window f, log source metrics g, global
// metrics h, app namespace d).
package com.google.firebase.messaging;

public class s_2 {
    public Object f;
    public Object g;
    public Object h;
    public String d;

    public s_2(int kind, boolean flag) {
    }
}
