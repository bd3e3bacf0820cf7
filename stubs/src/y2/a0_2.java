// Stand-in for a renamed dagger-style provider (y2.a0_2).
package y2;

public interface a0_2<T> {
    T get();
}
