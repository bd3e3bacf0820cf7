// Stand-in for ConstraintLayout core's ConstraintWidget (renamed y.d_2): dimension behaviours
// (c0), match-constraint defaults (l), ratio (L), baseline flag (w) and distance (P), size.
package y;

public class d_2 {
    public int[] c0 = new int[2];
    public int[] l = new int[2];
    public float L;
    public boolean w;
    public int P;
    private int width;
    private int height;

    public int j() {
        return width;
    }

    public int g() {
        return height;
    }

    public void v(int width) {
        this.width = width;
    }

    public void s(int height) {
        this.height = height;
    }
}
