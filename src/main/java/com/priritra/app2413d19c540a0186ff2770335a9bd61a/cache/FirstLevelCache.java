/*
 * Holds values by strong reference in a HashMap and tracks keys in insertion order in a separate
 * list. Nothing is ever evicted, so entries stay until remove or removeAll is called.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最基本的缓存
 *
 * @param <V> 缓存的对象类型
 */
public class FirstLevelCache<V> implements ICache<V> {

    private List<String> keys = null;
    private Map<String, V> caches = null;

    public FirstLevelCache() {
        keys = new ArrayList<>();
        caches = new HashMap<>();
    }

    @Override
    public boolean isEmpty() {
        return caches.isEmpty();
    }

    @Override
    public boolean isExist(String key) {
        // A key whose value CommonUtils.isEmpty reports as empty counts as absent, although obtain
        // still returns that value.
        return caches.containsKey(key)
                && !CommonUtils.isEmpty(caches.get(key));
    }

    @Override
    public V obtain(String key) {
        return caches.get(key);
    }

    @Override
    public Map<String, ?> obtainAll() {
        // Hands out the backing map itself rather than a copy.
        return caches;
    }

    @Override
    public List<String> obtainKeys() {
        return keys;
    }

    @Override
    public void remove(String key) {
        keys.remove(key);
        caches.remove(key);
    }

    @Override
    public void removeAll() {
        // Iterates over a copy because remove deletes from keys during the loop.
        for (String key : new ArrayList<>(keys)) {
            remove(key);
        }
    }

    @Override
    public int size() {
        return caches.size();
    }

    @Override
    public void store(String key, V value) {
        if (!keys.contains(key))
            keys.add(key);
        caches.put(key, value);
    }

}
