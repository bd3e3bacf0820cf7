// Stand-in for androidx.collection's SimpleArrayMap as Firebase Messaging uses it (obfuscated u.l_2):
// a map whose field f is its size.
package u;

import java.util.HashMap;

public class l_2<K, V> extends HashMap<K, V> {
    public int f;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        f = size();
        return old;
    }
}
