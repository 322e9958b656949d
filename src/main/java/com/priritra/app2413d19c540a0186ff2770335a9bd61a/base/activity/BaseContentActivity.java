/*
 * Adds fragment-level back navigation and top-bar button control to the fragment host. onCreate
 * styles the top bar, keeps references to both bars and sets itself as the top-bar click listener.
 * A fragment implementing IFragmentCanBackCallback calls registerFragmentCanBack, which swaps the
 * visible bottom bar for a back button. Each later back click restores the fragment class cached
 * under the callback's key and drops that entry. Once the cache empties, the bottom bar returns.
 * Without a registration, back finishes the scene.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.nearby.NearbyFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.menu.bottombar.AppModelPageIndicator;
import com.priritra.view.menu.topbar.AppModelTopBar;

/**
 * 基础抽象内容Activity类
 * 
 */
public abstract class BaseContentActivity extends GestureDetectorActivity implements
		BaseFragmentActivity.OnClickTopBarListener {
	public static final int NOTIFY_CANBACKABLE = 3387;
	public static final int NOTIFY_UNCANBACKABLE = 3388;

	/**
	 * Both bar references are set in onCreate, so the register and unregister methods must only
	 * run after it.
	 */
	private AppModelTopBar mAppModelTopBar;
	private AppModelPageIndicator mAppModelBottomBar;

	/**
	 * 是否显示顶部条
	 */
	public boolean isShowTop = true;

	/**
	 * 是否显示底部条
	 */
	public boolean isShowBottom = true;

	/**
	 * fragment是否可以返回
	 */
	private boolean canBack = true;

	/**
	 * 需要注册返回
	 */
	private boolean isRegisterFragmentCanBack = false;

	/**
	 * Key from the last registered callback, used to look up and remove the entry in the fragment
	 * back cache.
	 */
	private String canBackClassName;

	public static String titleStr = "";

	/**
	 * 
	 * 父类Activity调用用来得到fragment可否back信息
	 */
	public interface IFragmentCanBackCallback {
		/**
		 * 返回用作回退缓存键的名称
		 */
		public String onCanBack();

		/**
		 * 是否能return
		 */
		public boolean onCanBackable();

	}

	/**
	 * canBack is overwritten here with whether the key is still cached, so the callback's
	 * onCanBackable value only matters at registration.
	 */
	private boolean checkFragmentCanBack() {
		canBack = getFragmentBackCache().isExist(canBackClassName);

		return canBack;

	}

	private Button bombBar;

	/**
	 * bombBar is set only by initBombBall, which must be called before this or visibleBombBall.
	 */
	public void hideBombBall() {
		Animation animation_out = AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
		bombBar.setVisibility(View.GONE);
		bombBar.startAnimation(animation_out);
	}

	public void initBombBall(View.OnClickListener listener) {
		bombBar = (Button) findViewById(R.id.bombBar);
		bombBar.setOnClickListener(listener);
	}

	@Override
	public void onClickBack(BaseFragmentActivity activity, long backBtn) {
		// With no fragment registered, back pops the whole activity scene, animating left to
		// right.
		if (!isRegisterFragmentCanBack) {
			ActivitySceneManager.sceneToFinish(getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
		} else {
			// If the key is no longer cached, the click does nothing and the back button stays
			// shown.
			if (checkFragmentCanBack()) {
				// isContent is false, so this switch does not record a new back entry for the
				// restored fragment.
				switchFragmentToAnimation(getFragmentBackCache()
						.obtain(canBackClassName), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT, false);
				getFragmentBackCache().remove(canBackClassName);
				// Emptying the cache hides the back button and slides the bottom bar back in.
				if (getFragmentBackCache().isEmpty())
					unregisterFragmentCanBack();
			}
		}
	}

	@Override
	public void onClickBackLogin(BaseFragmentActivity activity, long gobackLoginBtn) {

	}

	@Override
	public void onClickBuy(BaseFragmentActivity activity, long buyBtn) {

	}

	@Override
	public void onClickComment(BaseFragmentActivity activity, long commentBtn) {

	}

	@Override
	public void onClickNearBy(BaseFragmentActivity activity, long nearbyBtn) {
		// A null direction means no custom transition, and isContent false keeps the nearby
		// fragment out of the back cache.
		switchFragmentToAnimation(NearbyFragment.class, null, false);
	}

	@Override
	public void onClickSearch(BaseFragmentActivity activity, long searchBtn) {

	}

	@Override
	public void onClickShare(BaseFragmentActivity activity, long shareBtn) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate inflates the layout and finds the bars, so getAppModelTopBar returns null
		// before it.
		super.onCreate(savedInstanceState);
		setTopBarVisible(true, null, null);
		if (CommonUtils.supportDefaultVersion()) {
			getAppModelTopBar().setBackgroundDrawable(CommonUtils.obtainDrawable(this,R.drawable.bg_top_bar_details));
			
			getAppModelTopBar().getBackButton().setBackgroundDrawable(CommonUtils.obtainDrawable(this,R.drawable.selector_top_bar_back2));
		} else {
			getAppModelTopBar().setBackgroundDrawable(CommonUtils.obtainDrawable(this,R.drawable.bg_top_bar_details));
			getAppModelTopBar().getBackButton().setBackgroundDrawable(CommonUtils.obtainDrawable(this,R.drawable.selector_top_bar_back2));
		}
		mAppModelTopBar = getAppModelTopBar();
		mAppModelBottomBar = getAppModelBottomBar();
		setOnClickTopBarListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key always finishes the scene and does not consult the fragment back
		// cache.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivitySceneManager.sceneToFinish(getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * 注册退回按钮
	 */
	public void registerBackButton() {
		mAppModelTopBar.setBackButtonVisible(true);
	}

	/**
	 * 注册退登按钮
	 */
	public void registerBackLoginButton() {
		mAppModelTopBar.setBackLoginButtonVisible(true);
	}

	public void registerBuyButton() {
		mAppModelTopBar.setBuyButtonVisible(true);
	}

	public void registerCommentButton() {
		mAppModelTopBar.setCommentButtonVisible(true);
	}

	/**
	 * 当fragment注册在当前Activity中,来显示back按钮
	 */
	public void registerFragmentCanBack(IFragmentCanBackCallback callback) {
		// The key and canBack are replaced even when the condition below fails and nothing is
		// registered.
		canBackClassName = callback.onCanBack();
		canBack = callback.onCanBackable();
		// Registers only while the bottom bar is visible. A second registration after the bar is
		// hidden just updates the key, so the existing back button keeps working.
		if (mAppModelBottomBar.getVisibility() == View.VISIBLE && canBack) {
			isRegisterFragmentCanBack = true;
			registerBackButton();
			setBottomBarVisible(false, null, null);
		}

	}

	/**
	 * 注册Nearby按钮
	 */
	public void registerNearbyButton() {
		mAppModelTopBar.setNearbyButtonVisible(true);
	}

	/**
	 * 注册title中的Search按钮
	 */
	public void registerSearchButton() {
		mAppModelTopBar.setSearchButtonVisible(true);
	}

	/**
	 * 注册Share按钮
	 */
	public void registerShareButton() {
		mAppModelTopBar.setShareButtonVisible(true);
	}

	/**
	 * 禁止退回按钮
	 */
	public void unregisterBackButton() {
		mAppModelTopBar.setBackButtonVisible(false);
	}

	/**
	 * 禁止退出登录
	 */
	public void unregisterBackLoginButton() {
		mAppModelTopBar.setBackLoginButtonVisible(false);
	}

	public void unregisterBuyButton() {
		mAppModelTopBar.setBuyButtonVisible(false);
	}

	public void unregisterCommentButton() {
		mAppModelTopBar.setCommentButtonVisible(false);
	}

	/**
	 * 禁止fragment注册到当前Activity
	 */
	public void unregisterFragmentCanBack() {
		Log.i("GestureDetectorActivity", "unregisterFragmentCanBack");
		isRegisterFragmentCanBack = false;
		unregisterBackButton();
		// Re-shows the bottom bar with its slide-in animation and no listeners.
		setBottomBarVisible(true, null, null);
	}

	/**
	 * 禁止Nearby按钮
	 */
	public void unregisterNearbyButton() {
		mAppModelTopBar.setNearbyButtonVisible(false);
	}

	/**
	 * 禁止title中的Search按钮
	 */
	public void unregisterSearchButton() {
		mAppModelTopBar.setSearchButtonVisible(false);
	}

	/**
	 * 禁止Share按钮
	 */
	public void unregisterShareButton() {
		mAppModelTopBar.setShareButtonVisible(false);
	}

	/**
	 * Shows the button and plays the overshoot animation on it, the reverse of hideBombBall's
	 * fade.
	 */
	public void visibleBombBall() {
		Animation animation_out = AnimationUtils.loadAnimation(this, R.anim.slide_out_self_overshoot);
		bombBar.setVisibility(View.VISIBLE);
		bombBar.startAnimation(animation_out);
	}

}
