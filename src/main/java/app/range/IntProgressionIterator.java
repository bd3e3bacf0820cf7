/*
 * Iterates ints from start toward end by a signed step, yielding end as the final value. nextInt
 * stops only when next equals last, so end must be reachable from start in whole steps.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int next;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        boolean inRange;
        if (step > 0) {
            inRange = start <= end;
        } else {
            inRange = start >= end;
        }
        this.hasMore = inRange;
        // Example: start 1, end 7, step 3 yields 1, 4, 7. Start 5, end 1, step 1 is empty: next is
        // set to end, so a call to nextInt finds current equal to last with hasMore false and
        // throws.
        this.next = this.hasMore ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int current = this.next;
        if (current == this.last) {
            // The last element is returned once, then the iterator is exhausted
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next += this.step;
        }
        return current;
    }
}
