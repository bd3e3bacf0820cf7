// Stand-in for a renamed one-argument function interface (v6.f_2).
package v6;

public interface f_2 {
    Object apply(Object input);
}
