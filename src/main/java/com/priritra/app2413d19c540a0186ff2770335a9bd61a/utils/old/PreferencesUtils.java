/*
 * Lazily creates one shared holder of the default SharedPreferences and hands that same object to
 * every later caller.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.old;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesUtils {

	private static PreferencesUtils preferencesUtils = null;

	private SharedPreferences sharedPreferences;

	private PreferencesUtils(Context context) {
		// The default preferences of the given context are looked up once, here.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * 只保存第一次传入的context
	 */
	public static PreferencesUtils getInstance(Context context) {
		if (preferencesUtils == null) {
			preferencesUtils = new PreferencesUtils(context);
		}
		return preferencesUtils;
	}

}
