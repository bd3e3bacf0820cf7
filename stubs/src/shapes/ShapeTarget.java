// Stand-in for a Material Components shape target type (renamed).
package shapes;

public interface ShapeTarget {
}
