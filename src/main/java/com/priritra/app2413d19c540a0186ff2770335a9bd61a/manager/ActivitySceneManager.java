/*
 * Static helpers that start or finish activities from the activity held by an AppModelHelper, then
 * apply the slide animation pair chosen by a PopDirection. Each start method builds an explicit
 * Intent to the target class and adds extras when given. It can also finish the current activity,
 * and it calls overridePendingTransition last so the pair applies to the transition just
 * requested. The shorter sceneTo overloads pass null options and extras to the full one, and
 * sceneToDelayed posts a sceneTo call to a Handler.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.AppModelHelper;

/**
 * Activity场景切换管理：启动、带结果启动、延时启动、结束和按Action启动，带切换动画
 */
public class ActivitySceneManager {

	/**
	 * 场景切换方向
	 */
	public enum PopDirection {
		// 新场景从右侧进入，旧场景向左退出
		RIGHT_TO_LEFT(R.anim.slide_in_from_right, R.anim.slide_out_to_left),
		// 新场景从左侧进入，旧场景向右退出
		LEFT_TO_RIGHT(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

		/**
		 * Animation resource ids: the first is played by the incoming screen, the second by the
		 * outgoing one.
		 */
		private final int enterAnim;
		private final int exitAnim;

		PopDirection(int enterAnim, int exitAnim) {
			this.enterAnim = enterAnim;
			this.exitAnim = exitAnim;
		}

		/**
		 * A new object is built on each call, so a caller can change its public fields without
		 * touching the enum constant.
		 */
		public AnimationCombination obtain() {
			return new AnimationCombination(enterAnim, exitAnim);
		}
	}

	/**
	 * 进入和退出动画的组合
	 */
	public static class AnimationCombination {
		public int enterAnim;
		public int exitAnim;

		public AnimationCombination(int enterAnim, int exitAnim) {
			this.enterAnim = enterAnim;
			this.exitAnim = exitAnim;
		}
	}

	private static void overrideTransition(Activity activity, PopDirection direction) {
		AnimationCombination combination = direction.obtain();
		// Android applies this override only when it is called right after startActivity or
		// finish, which is why every helper calls it last.
		activity.overridePendingTransition(combination.enterAnim, combination.exitAnim);
	}

	private static Intent obtainIntent(Activity activity, Class<? extends Activity> clazz, Bundle extras) {
		Intent intent = new Intent(activity, clazz);
		// With null extras the intent carries no extras, and the target's getIntent().getExtras()
		// then returns null.
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	public static void sceneTo(AppModelHelper helper, Class<? extends Activity> clazz, PopDirection direction,
			boolean isFinish) {
		sceneTo(helper, clazz, direction, null, null, isFinish);
	}

	public static void sceneTo(AppModelHelper helper, Class<? extends Activity> clazz, PopDirection direction,
			Bundle extras, boolean isFinish) {
		sceneTo(helper, clazz, direction, null, extras, isFinish);
	}

	/**
	 * @param options
	 *            startActivity的选项，可为null
	 * @param extras
	 *            以putExtras放入Intent，目标用getIntent().getExtras()读取，可为null
	 * @param isFinish
	 *            启动后是否结束当前Activity
	 */
	public static void sceneTo(AppModelHelper helper, Class<? extends Activity> clazz, PopDirection direction,
			Bundle options, Bundle extras, boolean isFinish) {
		Activity activity = helper.getActivity();
		// The options bundle goes to startActivity(Intent, Bundle), so null simply means no launch
		// options.
		activity.startActivity(obtainIntent(activity, clazz, extras), options);
		if (isFinish) {
			// Finishing happens before the override, and the chosen animation pair still applies
			// to the whole switch.
			activity.finish();
		}
		overrideTransition(activity, direction);
	}

	/**
	 * The request code reaches the activity's onActivityResult unchanged.
	 */
	public static void sceneToForResult(AppModelHelper helper, Class<? extends Activity> clazz,
			PopDirection direction, Bundle options, Bundle extras, boolean isFinish, int requestCode) {
		Activity activity = helper.getActivity();
		activity.startActivityForResult(obtainIntent(activity, clazz, extras), requestCode, options);
		if (isFinish) {
			activity.finish();
		}
		overrideTransition(activity, direction);
	}

	/**
	 * 在handler上延时delayMillis毫秒后切换
	 */
	public static void sceneToDelayed(final AppModelHelper helper, final Class<? extends Activity> clazz,
			final PopDirection direction, final boolean isFinish, Handler handler, long delayMillis) {
		// The runnable runs on the handler's thread after delayMillis. It uses the four-argument
		// sceneTo, so this path never passes options or extras.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sceneTo(helper, clazz, direction, isFinish);
			}
		}, delayMillis);
	}

	/**
	 * 结束当前Activity
	 */
	public static void sceneToFinish(AppModelHelper helper, PopDirection direction) {
		Activity activity = helper.getActivity();
		activity.finish();
		overrideTransition(activity, direction);
	}

	/**
	 * 以action和uri启动，例如Intent.ACTION_VIEW打开网址，"android.intent.action.CALL"拨打"tel:"号码
	 */
	public static void sceneToAction(AppModelHelper helper, String action, PopDirection direction, String uri) {
		Activity activity = helper.getActivity();
		// This is an implicit intent with no target class. If no installed activity handles the
		// action and uri, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(action, Uri.parse(uri)));
		overrideTransition(activity, direction);
	}
}
