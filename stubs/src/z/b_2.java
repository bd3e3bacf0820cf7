// Stand-in for ConstraintLayout core's BasicMeasure.Measure (renamed z.b_2): inputs a-d and j,
// outputs e-i.
package z;

public final class b_2 {
    public int a, b, c, d, e, f, g;
    public boolean h, i, j;
}
