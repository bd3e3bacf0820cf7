/*
 * Runs the same checks on BaseLinkedMap and its IndexedLinkedMap subclass: an iterator that skips
 * entries removed before it reaches them, and equality, hashing and entry comparison in the manner
 * of java.util.Map. filled puts keys and values pairwise and returns the map.
 */
package util.linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class LinkedMapTest {
    /**
     * Keys drive the loop, so surplus values are ignored and too few throw
     * ArrayIndexOutOfBoundsException.
     */
    static <K, V> BaseLinkedMap<K, V> filled(BaseLinkedMap<K, V> map, K[] keys, V[] values) {
        for (int i = 0; i < keys.length; i++) map.put(keys[i], values[i]);
        return map;
    }

    @Test
    public void iteratorStepsPastEntriesRemovedWhileItWalks() {
        for (BaseLinkedMap<String, Integer> map : List.of(new BaseLinkedMap<String, Integer>(), new IndexedLinkedMap<String, Integer>())) {
            filled(map, new String[] {"a", "b", "c", "d"}, new Integer[] {1, 2, 3, 4});
            // Re-putting "a" returns the old value 1 and keeps "a" first, as the printed order
            // below shows.
            assertEquals(Integer.valueOf(1), map.put("a", 9));
            List<String> seen = new ArrayList<>();
            Iterator<Map.Entry<String, Integer>> it = map.iterator();
            seen.add(it.next().getKey());
            map.remove("b"); // the next entry
            seen.add(it.next().getKey());
            map.remove("d"); // the last entry
            assertFalse(it.hasNext());
            assertEquals(List.of("a", "c"), seen);
            assertEquals("[a=1, c=3]", map.toString());
            assertNull(map.findEntry("b"));
        }
    }

    @Test
    public void entriesFollowMapEntryEqualityAndHashing() {
        BaseLinkedMap<String, Integer> base = filled(new BaseLinkedMap<>(), new String[] {"x", "y"}, new Integer[] {1, null});
        BaseLinkedMap<String, Integer> indexed = filled(new IndexedLinkedMap<>(), new String[] {"x", "y"}, new Integer[] {1, null});
        assertEquals(base, indexed);
        // The hash is the sum of entry hashes; the null value hashes to 0, so the "y" entry adds
        // only "y".hashCode().
        assertEquals(Map.entry("x", 1).hashCode() + "y".hashCode(), base.hashCode());
        assertEquals(new AbstractMap.SimpleEntry<>("y", null), base.findEntry("y"));
        assertEquals(base.findEntry("x"), new AbstractMap.SimpleEntry<>("x", 1));
        // The same entries in another order are not equal, so equality here depends on order,
        // unlike java.util.AbstractMap.
        assertFalse(base.equals(filled(new BaseLinkedMap<>(), new String[] {"y", "x"}, new Integer[] {null, 1})));
    }
}
