// Stand-in for kotlinx.serialization's serializer lookup (renamed): no class here has a
// generated serializer, so construct finds none; failNotRegistered reports the class.
package builtins;

import kotlin.reflect.KClass;
import serial.TypeSerializer;

public final class SerializerLookup {
    public static TypeSerializer construct(KClass<?> kClass, TypeSerializer... typeArgumentSerializers) {
        return null;
    }

    public static TypeSerializer failNotRegistered(KClass<?> kClass) {
        throw new IllegalArgumentException("Serializer for class '" + kClass.getSimpleName() + "' is not found.\n"
                + "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.");
    }
}
