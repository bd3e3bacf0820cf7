// Stand-in for Firebase Components' Component and its builder (renamed): provided interfaces,
// dependencies, type (0 value, 1 set) and factory.
package components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentSpec {
    public final Set<Class<?>> providedInterfaces;
    public final Set<DependencySpec> dependencies;
    public final int type;
    public final Object factory;

    private ComponentSpec(Builder builder) {
        providedInterfaces = Collections.unmodifiableSet(new HashSet<>(builder.providedInterfaces));
        dependencies = Collections.unmodifiableSet(new HashSet<>(builder.dependencies));
        type = builder.type;
        factory = builder.factory;
    }

    public static Builder builder(Class<?> anInterface) {
        Builder builder = new Builder();
        builder.providedInterfaces.add(anInterface);
        return builder;
    }

    @Override
    public String toString() {
        return "Component<" + providedInterfaces + ">{type=" + type + ", deps=" + dependencies + "}";
    }

    public static final class Builder {
        private final Set<Class<?>> providedInterfaces = new HashSet<>();
        private final Set<DependencySpec> dependencies = new HashSet<>();
        public int type;
        public Object factory;

        /**
         * Accepts a dependency on an interface the builder itself provides, where Firebase
         * Components throws.
         */
        public Builder add(DependencySpec dependency) {
            dependencies.add(dependency);
            return this;
        }

        /**
         * Builds with a null factory, where the library throws.
         */
        public ComponentSpec build() {
            return new ComponentSpec(this);
        }
    }
}
