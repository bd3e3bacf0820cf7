// Stand-in for a renamed one-argument function interface (q.a_2).
package q;

public interface a_2 {
    Object apply(Object input);
}
