// Stand-in for Zendesk's renamed dependency provider interface (ab.b_2): a javax.inject.Provider.
package ab;

public interface b_2<T> extends javax.inject.Provider<T> {
}
