/*
 * Stateless base class whose two constructors do nothing; the int argument is discarded.
 */
package app.range;

public class EmptyBase {
    public EmptyBase() {
    }

    public EmptyBase(int ignored) {
    }
}
