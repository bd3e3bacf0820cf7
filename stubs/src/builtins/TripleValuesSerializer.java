// Stand-in for kotlinx.serialization's Triple serializer (renamed).
package builtins;

import descriptors.TypeDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import serial.TypeSerializer;

public final class TripleValuesSerializer extends TypeSerializer {
    public final TypeSerializer first;
    public final TypeSerializer second;
    public final TypeSerializer third;

    public TripleValuesSerializer(TypeSerializer first, TypeSerializer second, TypeSerializer third) {
        super(new TypeDescriptor("kotlin.Triple", StructureKind.CLASS.INSTANCE, "first", "second", "third"));
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
