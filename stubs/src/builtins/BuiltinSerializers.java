// Stand-in for kotlinx.serialization's table of built-in primitive serializers (renamed).
package builtins;

import descriptors.TypeDescriptor;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialKind;
import serial.TypeSerializer;

import java.util.HashMap;
import java.util.Map;

public final class BuiltinSerializers {
    public static final Map<KClass<?>, TypeSerializer> byClass = new HashMap<>();

    static {
        // Only five classes are listed; kotlinx.serialization's built-in table also covers Char,
        // Byte, Short, Float, Unit and more.
        put(String.class, "kotlin.String", PrimitiveKind.STRING.INSTANCE);
        put(Integer.class, "kotlin.Int", PrimitiveKind.INT.INSTANCE);
        put(Long.class, "kotlin.Long", PrimitiveKind.LONG.INSTANCE);
        put(Double.class, "kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);
        put(Boolean.class, "kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);
    }

    private static void put(Class<?> type, String name, SerialKind kind) {
        byClass.put(Reflection.getOrCreateKotlinClass(type), new TypeSerializer(new TypeDescriptor(name, kind)));
    }
}
