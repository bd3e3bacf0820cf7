// Stand-in for kotlinx.serialization's list and set serializers (renamed): kind 0 ArrayList,
// 1 HashSet, 2 LinkedHashSet.
package builtins;

import descriptors.TypeDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import serial.TypeSerializer;

public final class CollectionSerializer extends TypeSerializer {
    private static final String[] NAMES = {"kotlin.collections.ArrayList", "kotlin.collections.HashSet", "kotlin.collections.LinkedHashSet"};

    public CollectionSerializer(TypeSerializer element, int kind) {
        super(new TypeDescriptor(NAMES[kind], StructureKind.LIST.INSTANCE));
    }
}
