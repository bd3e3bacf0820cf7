// Stand-in for kotlinx.serialization's JsonConfiguration (renamed; its constructor is internal).
package jsonconfig;

/**
 * Holds only seven settings; kotlinx.serialization's JsonConfiguration also has others, such as
 * coerceInputValues.
 */
public final class JsonSettings {
    public final boolean encodeDefaults;
    public final boolean ignoreUnknownKeys;
    public final boolean isLenient;
    public final boolean explicitNulls;
    public final String prettyPrintIndent;
    public final String classDiscriminator;
    public final boolean prettyPrint;

    public JsonSettings(boolean encodeDefaults, boolean ignoreUnknownKeys, boolean isLenient, boolean explicitNulls,
                        String prettyPrintIndent, String classDiscriminator, boolean prettyPrint) {
        this.encodeDefaults = encodeDefaults;
        this.ignoreUnknownKeys = ignoreUnknownKeys;
        this.isLenient = isLenient;
        this.explicitNulls = explicitNulls;
        this.prettyPrintIndent = prettyPrintIndent;
        this.classDiscriminator = classDiscriminator;
        this.prettyPrint = prettyPrint;
    }
}
