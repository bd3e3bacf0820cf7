// Stand-in for ConstraintLayout core's BasicMeasure.Measurer (renamed a0.e_2).
package a0;

public interface e_2 {
    void a(y.d_2 widget, z.b_2 measure);
}
