// Stand-in for kotlinx.serialization's ContextDescriptor (renamed): the class it stands for.
package descriptors;

import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.SerialKind;

public final class ContextualDescriptor extends TypeDescriptor {
    public final KClass<?> kClass;

    public ContextualDescriptor(TypeDescriptor original, KClass<?> kClass) {
        super("kotlinx.serialization.ContextualSerializer<" + original.serialName + ">", SerialKind.CONTEXTUAL.INSTANCE);
        this.kClass = kClass;
    }
}
