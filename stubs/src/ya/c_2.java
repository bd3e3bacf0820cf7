// Stand-in for a Zendesk renamed constants holder (ya.c_2): a is read by the answer bot and not
// used further, so it holds no value here.
package ya;

public final class c_2 {
    public static String a;
}
