package util.linkedmap;

/**
 * Told by a linked map of each node it removes, before the node is unlinked.
 *
 * @param <K> The type of the keys.
 * @param <V> The type of the values.
 */
public interface ModificationListener<K, V> {
    void onEntryRemoved(Node<K, V> node);
}
