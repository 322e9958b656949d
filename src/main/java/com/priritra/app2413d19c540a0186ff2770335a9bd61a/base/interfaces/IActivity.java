package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces;

/**
 * Activity的接口
 *
 *
 * */
public interface IActivity {
	/**
	 * 短时间Toast显示
	 *
	 * @param msg
	 *            显示的内容
	 */
	void showShortToast(String msg);

	/**
	 * 长时间Toast显示
	 *
	 * @param msg
	 *            显示的内容
	 */
	void showLongToast(String msg);

	/**
	 * 短时间Toast显示
	 *
	 * @param resId
	 *            资源ID
	 */
	void showShortToast(int resId);

	/**
	 * 长时间Toast显示
	 *
	 * @param resId
	 *            资源ID
	 */
	void showLongToast(int resId);
}
