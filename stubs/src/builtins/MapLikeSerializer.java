// Stand-in for kotlinx.serialization's map serializers (renamed): kind 0 HashMap, 1 LinkedHashMap.
package builtins;

import descriptors.TypeDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import serial.TypeSerializer;

public final class MapLikeSerializer extends TypeSerializer {
    public MapLikeSerializer(TypeSerializer key, TypeSerializer value, int kind) {
        // Key and value serializers are ignored, unlike the library's.
        super(new TypeDescriptor(kind == 0 ? "kotlin.collections.HashMap" : "kotlin.collections.LinkedHashMap", StructureKind.MAP.INSTANCE));
    }
}
