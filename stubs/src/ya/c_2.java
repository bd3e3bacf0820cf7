// Stand-in for a Zendesk renamed constants holder (ya.c_2).
package ya;

public final class c_2 {
    public static final String a = "answer_bot";
}
