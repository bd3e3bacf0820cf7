/*
 * Checks that a CharProgression walks characters inclusively from first to last, yields nothing
 * when first is above last and one character when they are equal, and that an exhausted iterator
 * throws NoSuchElementException.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CharProgressionTest {
    @Test
    public void charRangeIsWalkedOnceFromFirstToLast() {
        StringBuilder chars = new StringBuilder();
        // Each progression is built as an empty anonymous subclass.
        for (Object c : new CharProgression('a', 'e') {}) chars.append(c);
        assertEquals("abcde", chars.toString());
        Iterator<?> empty = new CharProgression('e', 'a') {}.iterator();
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::next);
        Iterator<?> one = new CharProgression('q', 'q') {}.iterator();
        // The char 'q' is boxed to a Character, so it equals the iterator's element.
        assertEquals('q', one.next());
        assertThrows(NoSuchElementException.class, one::next);
    }
}
