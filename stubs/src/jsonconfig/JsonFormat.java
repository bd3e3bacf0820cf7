// Stand-in for kotlinx.serialization's Json (renamed): its configuration and serializers module;
// DEFAULT has the library's default configuration.
package jsonconfig;

import modules.SerializerRegistry;
import registry.EmptyRegistry;

public class JsonFormat {
    public static final JsonFormat DEFAULT = new JsonFormat(
            new JsonSettings(false, false, false, true, "    ", "type", false), EmptyRegistry.INSTANCE);

    public final JsonSettings configuration;
    public final SerializerRegistry serializersModule;

    public JsonFormat(JsonSettings configuration, SerializerRegistry serializersModule) {
        this.configuration = configuration;
        this.serializersModule = serializersModule;
    }
}
