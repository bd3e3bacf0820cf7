// Stand-in for ConstraintLayout core's ConstraintWidgetContainer (renamed y.e_2): minimum width
// (Q) and height (R); B() lays out its children, of which this stand-in has none.
package y;

public class e_2 extends d_2 {
    public int Q;
    public int R;

    public void B() {
    }
}
