// Stand-in for kotlinx.serialization's nullable descriptor wrapper (renamed).
package builtins;

import descriptors.TypeDescriptor;

public final class NullableDescriptor extends TypeDescriptor {
    public final TypeDescriptor original;

    public NullableDescriptor(TypeDescriptor original) {
        super(original.serialName + "?", original.kind);
        this.original = original;
    }
}
