// Stand-in for kotlinx.serialization's KSerializer (renamed): its descriptor.
package serial;

import descriptors.TypeDescriptor;

public class TypeSerializer {
    public final TypeDescriptor descriptor;

    public TypeSerializer(TypeDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
