// Stand-in for a renamed kotlinx.coroutines continuation that is resumed with a plain value or a
// boxed kotlin.Result failure.
package coroutines;

public interface Continuation2 {
    void resumeWith(Object result);
}
