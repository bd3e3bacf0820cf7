// Stand-in for kotlinx.serialization's Map.Entry (kind 0) and Pair (kind 1) serializers (renamed).
package builtins;

import descriptors.TypeDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import serial.TypeSerializer;

public final class KeyValueSerializer extends TypeSerializer {
    public KeyValueSerializer(TypeSerializer key, TypeSerializer value, int kind) {
        // Key and value serializers are ignored; the library's descriptors keep them.
        super(kind == 0
                ? new TypeDescriptor("kotlin.collections.Map.Entry", StructureKind.MAP.INSTANCE, "key", "value")
                : new TypeDescriptor("kotlin.Pair", StructureKind.CLASS.INSTANCE, "first", "second"));
    }
}
