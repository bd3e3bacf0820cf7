/*
 * Abstract iterable over chars from a start to an inclusive end with a fixed step of 1, handing
 * iteration to CharProgressionIterator with the stored bounds and step.
 */
package app.range;

import java.util.Iterator;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;

public abstract class CharProgression implements Iterable, KMappedMarker {
    @NotNull
    public static final CharProgressionCompanion Companion = new CharProgressionCompanion(null);

    public final int step;
    public final char last;
    public final char first;

    /**
     * With start 'c' and end 'a', last stays 'a', leaving first greater than last.
     */
    public CharProgression(char start, char endInclusive) {
        this.first = start;
        // Step is always 1, so the last element is aligned to the step from the start
        this.last = (char) ProgressionUtilKt.getProgressionLastElement(start, endInclusive, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator, so the progression can be traversed more than once.
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
