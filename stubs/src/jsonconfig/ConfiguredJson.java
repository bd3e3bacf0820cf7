// Stand-in for kotlinx.serialization's JsonImpl (renamed): a Json built from a configuration.
package jsonconfig;

import modules.SerializerRegistry;

public final class ConfiguredJson extends JsonFormat {
    public ConfiguredJson(JsonSettings configuration, SerializerRegistry serializersModule) {
        super(configuration, serializersModule);
    }
}
