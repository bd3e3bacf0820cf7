// Stand-in for Firebase Components' Dependency (renamed): the interface, type (0 optional,
// 1 required, 2 set) and injection (0 direct, 1 provider, 2 deferred).
package components;

public final class DependencySpec {
    public final Class<?> anInterface;
    public final int type;
    public final int injection;

    private DependencySpec(Class<?> anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }

    public static DependencySpec required(Class<?> anInterface) {
        return new DependencySpec(anInterface, 1, 0);
    }

    @Override
    public String toString() {
        return anInterface.getName() + "(type=" + type + ", injection=" + injection + ")";
    }
}
