// Stand-in for kotlinx.serialization's EmptySerializersModule (renamed).
package registry;

import java.util.Collections;

import modules.SerializerRegistry;

public final class EmptyRegistry extends SerializerRegistry {
    public static final EmptyRegistry INSTANCE = new EmptyRegistry();

    private EmptyRegistry() {
        super(Collections.emptyMap(), Collections.emptyMap());
    }
}
