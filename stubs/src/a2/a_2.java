// Stand-in for an obfuscated library class (a2.a_2) that plays several roles. Firebase Cloud
// Messaging's notification: d is its body.
package a2;

import com.google.firebase.messaging.o_2;

public class a_2 {
    public String d;

    public a_2(o_2 params) {
        d = params.a("body");
    }
}
