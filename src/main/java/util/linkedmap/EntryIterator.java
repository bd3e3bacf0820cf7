package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks the nodes from a first to a last one. A node removed from the map while the walk is on is
 * stepped over.
 *
 * @param <K> The type of the keys.
 * @param <V> The type of the values.
 */
public final class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>>, ModificationListener<K, V> {
    public Node<K, V> next, last;
    public int index; // The position of the next node.

    public EntryIterator(final Node<K, V> first, final Node<K, V> last, final int index) {
        this.next = first;
        this.last = last;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public Map.Entry<K, V> next() {
        final Node<K, V> node = this.next;
        if (node == null) throw new NoSuchElementException();
        this.next = node == this.last ? null : node.next;
        this.index++;
        return node;
    }

    @Override
    public void onEntryRemoved(final Node<K, V> node) {
        // Called while the node still holds its links.
        if (node == this.next) this.next = node == this.last ? null : node.next;
        if (node == this.last) this.last = node.prev;
    }
}
