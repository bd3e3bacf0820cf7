// Stand-in for kotlinx.serialization's reference array serializer (renamed).
package builtins;

import descriptors.TypeDescriptor;
import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.StructureKind;
import serial.TypeSerializer;

public final class ArrayElementsSerializer extends TypeSerializer {
    public ArrayElementsSerializer(KClass<?> elementClass, TypeSerializer element) {
        // Both arguments are ignored; the library's descriptor keeps the element's.
        super(new TypeDescriptor("kotlin.Array", StructureKind.LIST.INSTANCE));
    }
}
