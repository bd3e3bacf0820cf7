// Stand-in for the Zendesk SDK's logger switch (its shrunk name xa.b_2; d: log or not).
package xa;

public final class b_2 {
    public static boolean d;
}
