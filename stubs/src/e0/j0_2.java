// Stand-in for Zendesk's renamed UI event (e0.j0_2): a carries the event's name.
package e0;

public class j0_2 {
    public final Object a;

    public j0_2(Object name) {
        a = name;
    }
}
