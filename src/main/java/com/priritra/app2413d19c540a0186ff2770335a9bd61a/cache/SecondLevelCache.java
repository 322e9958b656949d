/*
 * Keeps values behind SoftReference, so the garbage collector may reclaim them under memory
 * pressure, and tracks keys in a separate insertion-ordered list. Reads go through isExist, so a
 * reclaimed value behaves like a missing one.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最优缓存模型，优化第一级别的缓存方式<br>
 * <br>
 * 利用SoftRefernce(软引用)强制性回收不常用的对象 <br>
 *
 *
 * @param <V> 缓存的对象类型
 */
public class SecondLevelCache<V> implements ICache<V> {

    // 最大的缓存容量
    private static final int MAX_CAPACITY = 10;
    private List<String> keys = null;
    private Map<String, SoftReference<V>> caches = null;

    public SecondLevelCache() {
        keys = new ArrayList<>();
        caches = new HashMap<>();
    }

    @Override
    public boolean isEmpty() {
        return caches.isEmpty();
    }

    @Override
    public boolean isExist(String key) {
        // A key counts only while its referent is still held and CommonUtils.isEmpty does not flag
        // it.
        return caches.containsKey(key) ? !CommonUtils.isEmpty(caches.get(
                key).get()) : false;
    }

    @Override
    public V obtain(String key) {
        return isExist(key) ? caches.get(key).get() : null;
    }

    @Override
    public Map<String, ?> obtainAll() {
        Map<String, V> objs = new HashMap<String, V>();
        for (String key : keys) {
            // A key whose value has been reclaimed is still listed, so it maps to null here.
            objs.put(key, obtain(key));
        }
        return objs;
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
        // Capacity is checked before the put. With ten entries stored, even re-storing an existing
        // key wipes all ten and leaves just the one new entry.
        if (size() >= MAX_CAPACITY) {
            keys.clear();
            caches.clear();// 强制清除所有的缓存数据
        }
        if (!keys.contains(key))
            keys.add(key);
        caches.put(key, new SoftReference<V>(value));
    }

}
