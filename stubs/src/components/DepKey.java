// Stand-in for Firebase Components' CycleDetector key (renamed): an interface and whether it is a
// set dependency; equal keys find the same providers.
package components;

public final class DepKey {
    private final Object anInterface;
    private final boolean set;

    public DepKey(Object anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DepKey && ((DepKey) o).anInterface.equals(anInterface) && ((DepKey) o).set == set;
    }

    @Override
    public int hashCode() {
        return 31 * anInterface.hashCode() + (set ? 1 : 0);
    }
}
