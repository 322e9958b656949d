package com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache;

import java.util.List;
import java.util.Map;

/**
 *
 * 定制的缓存数据对象的接口
 *
 * @param <V>
 *            缓存的数据对象类型
 */
public interface ICache<V> {
	/**
	 * 缓存是否为空
	 *
	 * @return 缓存是否为空
	 */
	boolean isEmpty();

	/**
	 * 检查缓存中是否存在相同的key
	 *
	 * @param key
	 *            Key值
	 * @return 是否存在
	 */
	boolean isExist(String key);

	/**
	 * 根据键值获取缓存数据对象
	 *
	 * @param key
	 *            Key值
	 * @return 缓存数据对象
	 */
	V obtain(String key);

	/**
	 * 获取所有的缓存数据对象
	 *
	 * @return 所有缓存数据对象的集合
	 */
	Map<String, ?> obtainAll();

	/**
	 * 获取所有的缓存数据对象的Key键值
	 *
	 * @return 所有缓存数据对象的键值的集合
	 */
	List<String> obtainKeys();

	/**
	 * 根据键值删除对应的缓存数据对象
	 *
	 * @param key
	 *            Key值
	 */
	void remove(String key);

	/**
	 * 清除缓存中所有的对象
	 */
	void removeAll();

	/**
	 * 获取缓存数据对的数量
	 *
	 * @return 缓存数据对的数量
	 */
	int size();

	/**
	 * 缓存数据对象
	 *
	 * @param key
	 *            Key值
	 * @param value
	 *            缓存数据对象
	 */
	void store(String key, V value);
}
