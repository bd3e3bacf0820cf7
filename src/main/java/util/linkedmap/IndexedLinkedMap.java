package util.linkedmap;

import java.util.HashMap;

/**
* Linked map that additionally keeps a hash index of its nodes for direct lookup by key.
*
* @param <K> The type of the keys to be searched.
* @param <V> The type of the values to be retrieved.
*/
public final class IndexedLinkedMap<K, V> extends BaseLinkedMap<K, V> {
	/**
	 * Must hold exactly the keys in the linked list. put and remove update both.
	 */
	public final HashMap<K, Node<K, V>> index;

	/**
	 * Creates an empty instance.
	 */
    public IndexedLinkedMap() {
        super();
        this.index = new HashMap<K, Node<K, V>>();
    }

    /**
     * Searches for a Node with a "key" given.
     * @param key - the key that defines the Node
     * @return The Node with the key passed as argument, <b>null</b> otherwise.
     */
    @Override
    public final Node<K, V> findEntry(final Object key) {
        // Hash lookup in place of the linear list walk in the base class.
        return this.index.get(key);
    }

    /**
     * Inserts in the end of the map a new entry with a key passed as argument and a value if there is no key value pair with the same key.
     * @param key - the key that defines the entry.
     * @param value - the value of the entry.
     * @return the value already existing with key passed as argument, or <b>null</b> if the Map doesn't have any entry with that key.
     */
    @Override
    public final V put(final K key, final V value) {
        // For an existing key, returns the stored value without replacing it. The list and the
        // index stay unchanged.
        final Node<K, V> existingNode = findEntry(key);
        if (existingNode != null) return existingNode.value;
        final Node<K, V> newNode = new Node<>(key, value);
        this.size++;
        if (this.tail == null) {
            this.head = this.tail = newNode;
        } else {
            this.tail.next = newNode;
            newNode.prev = this.tail;
            this.tail = newNode;
        }
        // Indexed only after linking, so the index never refers to an unlinked node.
        this.index.put(key, newNode);
        return null;
    }

    /**
     * Removes a Node from the linked list and from the index. Then it returns the "value" of the node if exists
     * @param key - the key that defines the Node
     * @return the value in the entry with the key, or <b>null</b> if there isn't an entry with the key defined. 
     */
    @Override
    public final V remove(final Object key) {
        // The base remove finds the node through this index, so it must run before the key is
        // dropped from the index.
        final V oldValue = super.remove(key);
        this.index.remove(key);
        return oldValue;
    }
}
