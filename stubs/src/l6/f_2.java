// Stand-in for Play Core's app-update component (l6.f_2): c provides the one manager.
package l6;

public final class f_2 {
    public interface Provider {
        Object zza();
    }

    public final Provider c;

    public f_2(b5.j_2 context) {
        e_2 manager = new e_2(new k_2(context.a), context.a);
        c = () -> manager;
    }
}
