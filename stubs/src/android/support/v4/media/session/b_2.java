// Stand-in for the renamed kotlinx.serialization lookup of a serializer by KType (merged into
// b_2 by the shrinker): the generated or built-in serializer of the type's class, else null, or
// the not-found error when fail is set.
package android.support.v4.media.session;

import builtins.BuiltinSerializers;
import builtins.SerializerLookup;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import modules.SerializerRegistry;
import serial.TypeSerializer;

public final class b_2 {
    public static TypeSerializer K(SerializerRegistry module, KType type, boolean fail) {
        if (!(type.getClassifier() instanceof KClass)) {
            return null;
        }
        KClass<?> kClass = (KClass<?>) type.getClassifier();
        TypeSerializer serializer = SerializerLookup.construct(kClass);
        if (serializer == null) {
            serializer = BuiltinSerializers.byClass.get(kClass);
        }
        if (serializer == null && fail) {
            return SerializerLookup.failNotRegistered(kClass);
        }
        return serializer;
    }
}
