package app.range;

import kotlin.collections.CharIterator;

/** Walks the chars from first to last by step, as IntProgressionIterator walks ints. */
public final class CharProgressionIterator extends CharIterator {
    private final IntProgressionIterator codes;

    public CharProgressionIterator(char first, char last, int step) {
        this.codes = new IntProgressionIterator(first, last, step);
    }

    @Override
    public final boolean hasNext() {
        return this.codes.hasNext();
    }

    @Override
    public final char nextChar() {
        return (char) this.codes.nextInt();
    }
}
