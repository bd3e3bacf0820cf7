// Stand-in for Firebase Components' CycleDetector node (renamed): a component with the nodes it
// depends on and the nodes that depend on it.
package components;

import java.util.HashSet;
import java.util.Set;

public final class ComponentNode {
    public final ComponentSpec component;
    public final Set<ComponentNode> dependencies = new HashSet<>();
    public final Set<ComponentNode> dependents = new HashSet<>();

    public ComponentNode(ComponentSpec component) {
        this.component = component;
    }
}
