package util.linkedmap;

import java.util.Map;
import java.util.Objects;

/**
 * One entry of a linked map, linked to its neighbours. Equal to any Map.Entry with an equal key and
 * value, and hashed as Map.Entry requires.
 *
 * @param <K> The type of the key.
 * @param <V> The type of the value.
 */
public final class Node<K, V> implements Map.Entry<K, V> {
    public final K key;
    public V value;
    public Node<K, V> next, prev;

    public Node(final K key, final V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return this.key;
    }

    @Override
    public V getValue() {
        return this.value;
    }

    @Override
    public V setValue(final V value) {
        final V oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Map.Entry)) return false;
        final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        return Objects.equals(this.key, entry.getKey()) && Objects.equals(this.value, entry.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.key) ^ Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
