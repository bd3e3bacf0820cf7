// Stand-in for kotlinx.serialization's SerializersModule (renamed): contextual providers by class
// and polymorphic subclass serializers by base class.
package modules;

import kotlin.reflect.KClass;
import serial.TypeSerializer;

import java.util.Map;

public class SerializerRegistry {
    public final Map<KClass<?>, Object> contextualProviders;
    public final Map<KClass<?>, Map<KClass<?>, TypeSerializer>> polymorphicSerializers;

    public SerializerRegistry(Map<KClass<?>, Object> contextualProviders, Map<KClass<?>, Map<KClass<?>, TypeSerializer>> polymorphicSerializers) {
        this.contextualProviders = contextualProviders;
        this.polymorphicSerializers = polymorphicSerializers;
    }
}
