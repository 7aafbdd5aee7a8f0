// Stand-in for the game's registry: entries by id, iterated in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {

    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public T register(class_2960 id, T entry) {
        ids.put(entry, id);
        return entry;
    }

    /**
     * Unknown ids give null; the game's defaulted block registry returns air.
     */
    public T get(class_2960 id) {
        return ids.keySet().stream().filter(entry -> ids.get(entry).equals(id)).findFirst().orElse(null);
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    @Override
    public Iterator<T> iterator() {
        return ids.keySet().iterator();
    }
}
