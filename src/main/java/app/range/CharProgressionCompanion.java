package app.range;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** CharProgression's companion object; it holds nothing. */
public final class CharProgressionCompanion {
    public CharProgressionCompanion(DefaultConstructorMarker marker) {
    }
}
