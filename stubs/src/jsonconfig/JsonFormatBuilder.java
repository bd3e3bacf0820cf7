// Stand-in for kotlinx.serialization's JsonBuilder (renamed; its constructor is internal).
package jsonconfig;

public final class JsonFormatBuilder {
    public boolean encodeDefaults;
    public boolean explicitNulls;
    public boolean ignoreUnknownKeys;
    public boolean isLenient;
}
