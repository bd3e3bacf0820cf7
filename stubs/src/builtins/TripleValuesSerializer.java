// Stand-in for kotlinx.serialization's Triple serializer (renamed).
package builtins;

import descriptors.TypeDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import serial.TypeSerializer;

public final class TripleValuesSerializer extends TypeSerializer {
    public TripleValuesSerializer(TypeSerializer first, TypeSerializer second, TypeSerializer third) {
        // Element serializers are ignored, unlike the library's.
        super(new TypeDescriptor("kotlin.Triple", StructureKind.CLASS.INSTANCE, "first", "second", "third"));
    }
}
