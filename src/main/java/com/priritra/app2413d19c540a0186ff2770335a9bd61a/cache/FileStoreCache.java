/*
 * Stores string values as GZIP files through FileOperationManager and keeps the known keys in an
 * in-memory list. Emptiness, size, membership and key listing come only from that list. obtain
 * reads the file for a key directly, so a file written by an earlier run can be read but is not
 * counted until store is called for its key again.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.FileOperationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将数据GZIP写入文件的缓存实现
 *
 *
 */
public class FileStoreCache implements ICache<String> {
    /**
     * Keys stay in the order they were first stored, and store keeps duplicates out.
     */
    private List<String> storeKeys = null;
    private FileOperationManager mFileOperationManager = null;

    public FileStoreCache() {
        storeKeys = new ArrayList<>();
        mFileOperationManager = FileOperationManager.newInstance();
    }

    @Override
    public boolean isEmpty() {
        return storeKeys.isEmpty();
    }

    @Override
    public boolean isExist(String key) {
        return storeKeys.contains(key);
    }

    @Override
    public String obtain(String key) {
        return mFileOperationManager.readToGZIPFile(key);
    }

    @Override
    public Map<String, ?> obtainAll() {
        Map<String, String> objs = new HashMap<String, String>();
        for (String key : storeKeys) {
            objs.put(key, obtain(key).toString());
        }
        return objs;
    }

    @Override
    public List<String> obtainKeys() {
        // Returns the live list, so any change the caller makes alters this cache's bookkeeping.
        return storeKeys;
    }

    @Override
    public void remove(String key) {
        storeKeys.remove(key);
        mFileOperationManager.removeFiles(key);
    }

    @Override
    public void removeAll() {
        // remove() modifies storeKeys, so iterate over a copy
        for (String key : new ArrayList<>(storeKeys)) {
            remove(key);
        }
    }

    @Override
    public int size() {
        return storeKeys.size();
    }

    @Override
    public void store(String key, String value) {
        if (!storeKeys.contains(key))
            storeKeys.add(key);
        mFileOperationManager.writeToGZIPFile(key, value);
    }
}
