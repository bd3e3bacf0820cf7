package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
* Map kept as a linked list of nodes in insertion order. Iterators in use are notified when a node is removed.
*
* @param <K> The type of the keys to be searched.
* @param <V> The type of the values to be retrieved.
*/
public class BaseLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
	public final WeakHashMap<ModificationListener<K, V>, Boolean> iterators; // This only keeps a list of all iterators currently running, so we keep all links secure.
    public int size; // The size of the whole entry.
    public Node<K, V> head, tail; // The first and the last node in the linked list.

	/**
	 * Creates an empty instance.
	 */
    public BaseLinkedMap() {
    	// Weak keys let iterators that are no longer referenced drop out without being
    	// unregistered.
    	this.iterators = new WeakHashMap<>();
        this.size = 0;
    }

    /**
     * Searches for a Node.
     * @param key - the key that defines the Node
     * @return The Node with the key passed as argument or <b>null</b> otherwise.
     */
    public Node<K, V> findEntry(final Object key) {
        Node<K, V> node = null;
        // Walks from head in O(n) and stops at the first node whose key equals the argument.
        for (node = this.head; node != null && !node.key.equals(key); node = node.next);
        return node;
    }
    
    /**
     * Inserts in the end of the map a new entry with a key passed as argument and a value if there is no key value pair with the same key.
     * @param key - the key that defines the entry.
     * @param value - the value of the entry.
     * @return the value already existing with key passed as argument, or <b>null</b> if the Map doesn't have any entry with that key.
     */
    public V put(final K key, final V value) {
        // put never overwrites. An existing key keeps its value, unlike java.util.Map.put.
        final Node<K, V> existingNode = this.findEntry(key);
        if (existingNode != null) return existingNode.value;
        final Node<K, V> newNode = new Node<>(key, value);
        this.size++;
        // On an empty list the new node becomes both head and tail.
        if (this.tail == null) {
            this.head = this.tail = newNode;
        } else {
            this.tail.next = newNode;
            newNode.prev = this.tail;
            this.tail = newNode;
        }
        return null;
    }
    
    /**
     * Removes a Node from the linked list, notifying the running iterators. Then it returns the "value" of the node if exists
     * @param key - the key that defines the Node
     * @return the value in the entry with the key, or <b>null</b> if there isn't an entry with the key defined. 
     */
    public V remove(final Object key) {
        final Node<K, V> node = this.findEntry(key);
        if (node == null) return null;
        this.size--;
        // Iterators are notified before the links are cut, so they can still read node.next and
        // node.prev to step past it.
        if (!this.iterators.isEmpty()) this.iterators.keySet().forEach((iterator) -> iterator.onEntryRemoved(node));
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            this.head = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            this.tail = node.prev;
        }
        // Cleared so the detached node keeps no references into the list.
        node.next = node.prev = null;
        return node.value;
    }
    
    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        if (obj instanceof BaseLinkedMap) {
            final BaseLinkedMap<?, ?> list = (BaseLinkedMap) obj;
            // Different sizes are never equal. Equal sizes are compared entry by entry in order,
            // so the same entries in another order are unequal.
            if (this.size == list.size) {
                final Iterator<Map.Entry<K, V>> it0 = this.iterator();
                final Iterator<?> it1 = list.iterator();
                while (it0.hasNext() && it1.hasNext()) {
                    final Map.Entry<K, V> o0 = it0.next();
                    final Object o1 = it1.next();
                    if ((o0 == null && o1 != null) || (o0 != null && !o0.equals(o1))) {
                        return false;
                    }
                }
                // Equal only if both iterators run out at the same time.
                return !it0.hasNext() && !it1.hasNext();
            }
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        // The sum of entry hashes is order-independent, so maps that are equal always get equal
        // hashes.
        int hashcode = 0;
        final Iterator<?> iterator = this.iterator();
        while (iterator.hasNext()) hashcode += iterator.next().hashCode();
        return hashcode;
    }

    /**
     * @return An iterator from the start of the list to the end, registered so that it is notified of removals.
     * @see Iterable#iterator()
     */
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Every call registers a new iterator, including the ones used by equals, hashCode and
        // toString.
        final EntryIterator<K, V> entryIterator = new EntryIterator<>(this.head, this.tail, 0);
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("[");
        final Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            // Adds a separator only between entries. An empty map gives "[]".
            if (iterator.hasNext()) builder.append(", ");
        }
        return builder.append("]").toString();
    }
}
