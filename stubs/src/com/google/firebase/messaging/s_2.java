// Stand-in for com.google.firebase.messaging.s_2, an obfuscated holder class; g is the value it holds.
package com.google.firebase.messaging;

public class s_2 {
    public Object g;
}
