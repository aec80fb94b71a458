// Stand-in for minified Hilt component interfaces (not available here): b_2 is dagger.internal.LazyClassKeyMap (a = of: a map keyed by class names,
// looked up with the Class objects whose names they are).
package r8;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class b_2<V> extends AbstractMap<Class<?>, V> {
    private final Map<String, V> delegate;

    private b_2(Map<String, V> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <V> Map<Class<?>, V> a(Map delegate) {
        return new b_2<V>((Map<String, V>) delegate);
    }

    private static Object key(Object key) {
        return key instanceof Class ? ((Class<?>) key).getName() : key;
    }

    @Override
    public V get(Object key) {
        return delegate.get(key(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key(key));
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Set<Entry<Class<?>, V>> entrySet() {
        Map<Class<?>, V> loaded = new LinkedHashMap<>();
        for (Map.Entry<String, V> entry : delegate.entrySet()) {
            try {
                loaded.put(Class.forName(entry.getKey()), entry.getValue());
            } catch (ClassNotFoundException ignored) {
            }
        }
        return loaded.entrySet();
    }
}
