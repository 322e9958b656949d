/*
 * Contract for any object that can hand back its owning Activity.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces;

import android.app.Activity;

/**
 * Activity获取上下文的接口
 *
 *
 * */
public interface IContextGetter<T extends Activity> {
	T getActivityContext();
}
