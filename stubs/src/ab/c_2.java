// Stand-in for Zendesk's renamed instance holder (ab.c_2): the held instance is d.
package ab;

public final class c_2 {
    public final Object d;

    public c_2(Object instance) {
        d = instance;
    }
}
