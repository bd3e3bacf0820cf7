// Stand-in for kotlinx.serialization's reference array serializer (renamed).
package builtins;

import descriptors.TypeDescriptor;
import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.StructureKind;
import serial.TypeSerializer;

public final class ArrayElementsSerializer extends TypeSerializer {
    public final KClass<?> elementClass;
    public final TypeSerializer element;

    public ArrayElementsSerializer(KClass<?> elementClass, TypeSerializer element) {
        super(new TypeDescriptor("kotlin.Array", StructureKind.LIST.INSTANCE));
        this.elementClass = elementClass;
        this.element = element;
    }
}
