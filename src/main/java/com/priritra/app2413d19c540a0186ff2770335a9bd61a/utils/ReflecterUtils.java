/*
 * Builds plain model objects from org.json data by reflection. The single-object toModel matches
 * public field names to JSON keys. The list toModel applies it to each object element of an array.
 * toModel2 turns an array into strings.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflecterUtils {

	/**
	 * JSON转Model：按名称填充public字段
	 */
	public static class JSONReflecter {

		/**
		 * 新建cls的实例，以JSON中同名的值填充其public字段（含继承的）；JSONArray/JSONObject字段保存原JSON，
		 * JSON中没有或为null的字段保持默认值。json为null时返回null
		 */
		public static Object toModel(JSONObject json, Class<?> cls) {
			if (json == null) {
				return null;
			}
			try {
				// Needs a no-argument constructor it can call; otherwise the
				// ReflectiveOperationException is rethrown below as IllegalArgumentException
				// carrying the class name.
				Object model = cls.getDeclaredConstructor().newInstance();
				for (Field field : cls.getFields()) {
					String name = field.getName();
					// isNull is true both for a missing key and for a JSON null, so such fields
					// keep what the constructor set.
					if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
						continue;
					}
					Class<?> type = field.getType();
					// Fields of any type not listed here are left untouched; values that can't be
					// converted get the opt default, e.g. a key holding "abc" gives 0 for an int
					// field and false for a boolean.
					if (type == String.class) {
						field.set(model, json.optString(name));
					} else if (type == int.class || type == Integer.class) {
						field.set(model, json.optInt(name));
					} else if (type == long.class || type == Long.class) {
						field.set(model, json.optLong(name));
					} else if (type == double.class || type == Double.class) {
						field.set(model, json.optDouble(name));
					} else if (type == float.class || type == Float.class) {
						// optDouble's NaN default carries through the cast as a float NaN.
						field.set(model, (float) json.optDouble(name));
					} else if (type == boolean.class || type == Boolean.class) {
						field.set(model, json.optBoolean(name));
					} else if (type == JSONArray.class) {
						field.set(model, json.optJSONArray(name));
					} else if (type == JSONObject.class) {
						field.set(model, json.optJSONObject(name));
					}
				}
				return model;
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(cls.getName(), e);
			}
		}

		/**
		 * 数组中每个JSONObject转为一个cls实例；array为null时返回空列表
		 */
		@SuppressWarnings("unchecked")
		public static <T> List<T> toModel(JSONArray array, Class<T> cls) {
			List<T> list = new ArrayList<T>();
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// Elements that are not JSON objects give null here and are skipped, so the
					// list can be shorter than the array.
					JSONObject json = array.optJSONObject(i);
					if (json != null) {
						list.add((T) toModel(json, cls));
					}
				}
			}
			return list;
		}

		/**
		 * 字符串数组转为列表；array为null时返回空列表
		 */
		public static List<String> toModel2(JSONArray array) {
			List<String> list = new ArrayList<String>();
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					list.add(array.optString(i));
				}
			}
			return list;
		}

	}

}
