// Stand-in for kotlinx.serialization's SerialDescriptor (renamed): serial name, kind and element
// names.
package descriptors;

import kotlinx.serialization.descriptors.SerialKind;

public class TypeDescriptor {
    public final String serialName;
    public final SerialKind kind;
    private final String[] elementNames;

    public TypeDescriptor(String serialName, SerialKind kind, String... elementNames) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementNames = elementNames;
    }

    public int elementCount() {
        return elementNames.length;
    }

    public String elementName(int index) {
        return elementNames[index];
    }
}
