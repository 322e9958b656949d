package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.AppModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.AppModelHelper;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache.FirstLevelCache;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.webview.AMWebViewFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceDimensManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceStorageManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.FileOperationManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.NetworkManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.menu.bottombar.AppModelPageIndicator;
import com.priritra.view.menu.topbar.AppModelTopBar;

/**
 * Fragment基础Activity类
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
	public static final String TAG = "BaseFragmentActivity";
	static final public int DEVICE_DIMENS_MANAGER = 0;
	static final public int DEVICE_STORAGE_MANAGER = 1;
	static final public int FILE_OPERATION_MANAGER = 2;
	static final public int NETWORK_MANAGER = 3;
	static final public int VIEW_ADAPTER_MANAGER = 4;

	private AppModelTopBar appModelTopBar;
	private AppModelPageIndicator appModelBottomBar;
	private FrameLayout contentContainer;

	private OnClickTopBarListener onClickTopBarListener;

	private Fragment mCurrentFragment;

	private String mCurrentFragmentTag;

	/**
	 * The handler and its callback are static, so every instance shares them and the last setter
	 * wins. While no callback is set, messages reach handleMessage and are ignored.
	 */
	private static Handler mainHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mCallback != null)
				mCallback.handleMessage(msg);
		}
	};

	private static HandleCallback mCallback;

	public interface HandleCallback {
		void handleMessage(Message msg);
	}

	private AppModel appModel;
	private AppModelHelper appModelHelper;
	private FirstLevelCache<Class<? extends Fragment>> fragmentBackCache;

	// 通过setContentViewToContainer加载到容器中的视图
	private View extraView = null;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A fragment's own request code carries its index: super decodes it and hands the result
		// to that fragment. The current fragment also gets every result, as sent.
		super.onActivityResult(requestCode, resultCode, data);
		if (mCurrentFragment != null) {
			mCurrentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 
	 * @Title: initSimple
	 * @Description: TODO(初始化简单类)
	 * @param @param savedInstanceState 设定文件
	 * @return void 返回类型
	 */
	private void initSimple(Bundle savedInstanceState) {
		appModel = (AppModel) getApplication();
		appModelHelper = new AppModelHelper(this);
		appModelHelper.onCreate(savedInstanceState);
		fragmentBackCache = new FirstLevelCache<Class<? extends Fragment>>();
	}

	/**
	 * 
	 * @Title: initWidget
	 * @Description: TODO(初始化控件)
	 * @param 设定文件
	 * @return void 返回类型
	 */
	private void initWidget() {

		appModelTopBar = (AppModelTopBar) findViewById(R.id.topBar);
		appModelTopBar.getBackButton().setOnClickListener(this);
		appModelTopBar.getShareButton().setOnClickListener(this);
		appModelTopBar.getCommentButton().setOnClickListener(this);
		appModelTopBar.getBuyButton().setOnClickListener(this);
		appModelTopBar.getSearchButton().setOnClickListener(this);
		appModelTopBar.getBackLogoButton().setOnClickListener(this);
		appModelTopBar.getNearByButton().setOnClickListener(this);

		contentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);

		appModelBottomBar = (AppModelPageIndicator) findViewById(R.id.bottomBar);

	}

	private void initialize(Bundle savedInstanceState) {
		Log.i(TAG, "BaseFragmentActivity----------initialize");
		Globals.initiailize(this);
		initSimple(savedInstanceState);
		initWidget();
	}

	/**
	 * 
	 * @Title: adapterFragmentContainer
	 * @Description: TODO(主题布局)
	 * @param 设定文件
	 * @return void 返回类型
	 */
	public void adapterFragmentContainer() {
		// Sets the container height before each draw to the screen height minus the visible bars
		// and the status bar. Example: a 1920 screen, 150 top bar, 144 bottom bar and 75 status
		// bar give 1551. A bar that is not VISIBLE counts as 0. Each call to this method registers
		// one more listener.
		getContentContainer().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				int appModelTopBarHeight = 0;
				int appModelBottomBarHeight = 0;
				appModelTopBarHeight = appModelTopBar.getVisibility() == View.VISIBLE ? appModelTopBar
						.getMeasuredHeight() : 0;
				appModelBottomBarHeight = appModelBottomBar.getVisibility() == View.VISIBLE ? appModelBottomBar
						.getMeasuredHeight() : 0;
				getContentContainer().getLayoutParams().height = DeviceDimensManager.newInstance(
						getApplicationContext()).getScreenHeight()
						- (appModelTopBarHeight + appModelBottomBarHeight + DeviceDimensManager.newInstance(
								getApplicationContext()).reflectStatusBarHeight());
				return true;
			}
		});
	}

	/**
	 * 
	 * @Title: addContent
	 * @Description: TODO(添加使用内容)
	 * @param @param view 设定文件
	 * @return void 返回类型
	 */
	public void addContent(View view) {
		getContentContainer().addView(view);
	}

	/**
	 * 
	 * @Title: addContentToContainer
	 * @Description: TODO(添加容器使用内容)
	 * @param @param view 设定文件
	 * @return void 返回类型
	 */
	public void addContentToContainer(View view, int index) {
		getContentContainer().addView(view, index);
	}

	/**
	 * 
	 * @Title: addContentToContainer
	 * @Description: TODO(添加容器使用内容)
	 * @param @param view 设定文件
	 * @return void 返回类型
	 */
	public void addContentToContainer(View view, int width, int height) {
		getContentContainer().addView(view, width, height);
	}

	/**
	 * 
	 * @Title: addContentToContainer
	 * @Description: TODO(添加容器使用内容)
	 * @param @param view 设定文件
	 * @return void 返回类型
	 */
	public void addContentToContainer(View view, int index, FrameLayout.LayoutParams params) {
		getContentContainer().addView(view, index, params);
	}

	/**
	 * 
	 * @Title: addContentToContainer
	 * @Description: TODO(添加容器使用内容)
	 * @param @param view 设定文件
	 * @return void 返回类型
	 */
	public void addContentToContainer(View view, FrameLayout.LayoutParams params) {
		getContentContainer().addView(view, params);
	}

	/**
	 * A null direction leaves the transaction without custom animations.
	 */
	public void fragmentUseAnimations(FragmentTransaction transaction, ActivitySceneManager.PopDirection direction) {
		if (direction != null) {
			ActivitySceneManager.AnimationCombination combination = direction.obtain();
			transaction.setCustomAnimations(combination.enterAnim, combination.exitAnim);
		}
	}

	/**
	 * 
	 * @Title: getAppModel
	 * @Description: TODO(获取App Model)
	 * @param @return 设定文件
	 * @return AppModel 返回类型
	 */
	public AppModel getAppModel() {
		return appModel;
	}

	/**
	 * 
	 * @Title: getAppModelBottomBar
	 * @Description: TODO(获得应用模块底部)
	 * @param @return 设定文件
	 * @return AppModelPageIndicator 返回类型
	 */
	public AppModelPageIndicator getAppModelBottomBar() {
		return appModelBottomBar;
	}

	/**
	 * 
	 * @Title: getAppModelHelper
	 * @Description: TODO(获取App Model Helper)
	 * @param @return 设定文件
	 * @return AppModelHelper 返回类型
	 */
	public AppModelHelper getAppModelHelper() {
		return appModelHelper;
	}

	/**
	 * 
	 * @Title: getAppModelTopBar
	 * @Description: TODO(获得AppModelTopBar)
	 * @param @return 设定文件
	 * @return AppModelTopBar 返回类型
	 */
	public AppModelTopBar getAppModelTopBar() {
		return appModelTopBar;
	}

	/**
	 * 
	 * @Title: getContentContainer
	 * @Description: TODO(获得content的容器)
	 * @param @return 设定文件
	 * @return FrameLayout 返回类型
	 */
	public FrameLayout getContentContainer() {
		return contentContainer;
	}

	/**
	 * 得到当前的Fragment
	 */
	public Fragment getCurrentFragment() {
		return mCurrentFragment;
	}

	public String getCurrentFragmentTag() {
		return mCurrentFragmentTag;
	}

	/**
	 * 获取通过setContentViewToContainer添加的视图
	 */
	public View getExtraView() {
		return extraView;
	}

	/**
	 * 
	 * @Title: getFragmentBackCache
	 * @Description: TODO(获取返回缓存)
	 * @param @return 设定文件
	 * @return FirstLevelCache<Class<? extends Fragment>> 返回类型
	 */
	public FirstLevelCache<Class<? extends Fragment>> getFragmentBackCache() {
		return fragmentBackCache;
	}

	/**
	 * 
	 * @Title: getMainHandler
	 * @Description: TODO(获取主Handler)
	 * @param @return 设定文件
	 * @return Handler 返回类型
	 */
	public Handler getMainHandler() {
		return mainHandler;
	}

	public OnClickTopBarListener getOnClickTopBarListener() {
		return onClickTopBarListener;
	}

	/**
	 * 
	 * @Title: getSystemManger
	 * @Description: TODO(获取系统管理层)
	 * @param @param type
	 * @param @return 设定文件
	 * @return Object 返回类型
	 */
	public Object getSystemManger(int type) {
		// Each known type returns a fresh newInstance result for that manager.
		Object object = null;
		switch (type) {
		case DEVICE_DIMENS_MANAGER:
			object = DeviceDimensManager.newInstance(this);
			break;
		case DEVICE_STORAGE_MANAGER:
			object = DeviceStorageManager.newInstance();
			break;
		case FILE_OPERATION_MANAGER:
			object = FileOperationManager.newInstance();
			break;
		case NETWORK_MANAGER:
			object = NetworkManager.newInstance(this);
			break;
		case VIEW_ADAPTER_MANAGER:
			object = ViewAdapterManager.newInstance(this);
			break;
		default:
			object = new IllegalArgumentException("CauseBy:not found the manager");
			break;
		}
		return object;
	}

	public void isAddBackStack(FragmentTransaction transaction, boolean isAddToBackStack) {
		if (isAddToBackStack) {
			transaction.addToBackStack(null);
		}
	}

	/**
	 * Does nothing until a listener is set. The clicked view's id, widened to long, is passed as
	 * the button argument.
	 */
	public void onClick(View view) {
		if (onClickTopBarListener != null) {
			switch (view.getId()) {
			case R.id.backBtn:
				onClickTopBarListener.onClickBack(this, view.getId());
				break;
			case R.id.shareBtn:
				onClickTopBarListener.onClickShare(this, view.getId());
				break;
			case R.id.commentBtn:
				onClickTopBarListener.onClickComment(this, view.getId());
				break;

			case R.id.buyButton:
				onClickTopBarListener.onClickBuy(this, view.getId());
				break;
			case R.id.nearbyButton:
				onClickTopBarListener.onClickNearBy(this, view.getId());
				break;
			case R.id.searchButton:
				onClickTopBarListener.onClickSearch(this, view.getId());
				break;
			case R.id.backLoginButton:
				onClickTopBarListener.onClickBackLogin(this, view.getId());
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "BaseFragmentActivity----------onCreate");
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.model8_activity_main);

		// Runs after setContentView, because initWidget finds the bars and container in that
		// layout.
		initialize(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "BaseFragmentActivity----------onDestroy");
		appModelHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "BaseFragmentActivity----------onPause");
		super.onPause();
		appModelHelper.onPause();
	}

	@Override
	protected void onResume() {
		Log.i(TAG, "BaseFragmentActivity----------onResume");
		super.onResume();
		appModelHelper.onResume();
	}

	@Override
	protected void onStart() {
		Log.i(TAG, "BaseFragmentActivity----------onStart");
		super.onStart();
		appModelHelper.onStart();
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "BaseFragmentActivity----------onStop");
		super.onStop();
		appModelHelper.onStop();
	}

	/**
	 * 
	 * @Title: saveBackFragment
	 * @Description: TODO(保存返回的fragment)
	 * @param @param fragmentTag
	 * @param @param currentFragment 设定文件
	 * @return void 返回类型
	 */
	public void saveBackFragment(String fragmentTag, Fragment currentFragment) {
		// The first class stored for a tag is kept, and later saves under the same tag are
		// ignored. A null tag or fragment does nothing.
		if (fragmentTag != null && currentFragment != null) {

			if (!fragmentBackCache.isExist(fragmentTag)) {
				Log.d(TAG, "Save Fragment:" + currentFragment.getClass().getName());
				fragmentBackCache.store(fragmentTag, currentFragment.getClass());
			}
		}
	}

	/**
	 * 
	 * @Title: saveBundleData
	 * @Description: TODO(保存Bundle传递的数据)
	 * @param @param tag
	 * @param @param bundle 设定文件
	 * @return void 返回类型
	 */
	public void saveBundleData(String tag, Bundle bundle) {
		// The bundle is keyed by fragment class name. A null bundle leaves whatever is already
		// stored under that tag unchanged.
		if (bundle != null) {
			Globals.fragmentBundle.store(tag, bundle);
		}
	}

	/**
	 * 
	 * @Title: setAppModelBottomBar
	 * @Description: TODO(设置应用模块底部)
	 * @param @param appModelBottomBar
	 * @return void 返回类型
	 */
	public void setAppModelBottomBar(AppModelPageIndicator appModelBottomBar) {
		this.appModelBottomBar = appModelBottomBar;
	}

	/**
	 * 
	 * @Title: setAppModelTopBar
	 * @Description: TODO(设置应用模型顶部条)
	 * @param @param appModelTopBar 设定文件
	 * @return void 返回类型
	 */
	public void setAppModelTopBar(AppModelTopBar appModelTopBar) {
		this.appModelTopBar = appModelTopBar;
	}

	/**
	 * Drawable alpha runs from 0 (transparent) to 255 (opaque).
	 */
	public void setBottomBarAlpha(int progress) {
		getAppModelBottomBar().getBackground().setAlpha(progress);
	}

	/**
	 * 
	 * @Title: setBottomBarVisible
	 * @Description: TODO(底部可见)
	 * @param @param visible
	 * @param @param inAnimationListener
	 * @param @param outAnimationListener 设定文件
	 * @return void 返回类型
	 */
	public void setBottomBarVisible(boolean visible, Animation.AnimationListener inAnimationListener,
			Animation.AnimationListener outAnimationListener) {
		// Visibility changes at once, so layout reacts before the animation ends. Both listeners
		// may be null.
		Animation in_animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_self_bottom);
		in_animation.setAnimationListener(inAnimationListener);
		Animation out_animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_self_bottom);
		out_animation.setAnimationListener(outAnimationListener);

		if (visible) {
			appModelBottomBar.setVisibility(View.VISIBLE);
			appModelBottomBar.startAnimation(in_animation);
		} else {
			appModelBottomBar.setVisibility(View.GONE);
			appModelBottomBar.startAnimation(out_animation);
		}
	}

	/**
	 * 
	 * @Title: setContainerParams
	 * @Description: TODO(设置容器)
	 * @param @param resId
	 * @param @param width
	 * @param @param height 设定文件
	 * @return void 返回类型
	 */
	public void setContainerParams(int resId, int width, int height) {
		getContentContainer().setBackgroundResource(resId);
		// Uses RelativeLayout params, so the container's parent must be a RelativeLayout.
		getContentContainer().setLayoutParams(new RelativeLayout.LayoutParams(width, height));
	}

	/**
	 * 
	 * @Title: setContentContainer
	 * @Description: TODO(设置主容器)
	 * @param @param contentContainer 设定文件
	 * @return void 返回类型
	 */
	public void setContentContainer(FrameLayout contentContainer) {
		this.contentContainer = contentContainer;
	}

	/**
	 * 
	 * @Title: setContentViewToContainer
	 * @Description: TODO(设置内容使用容器)
	 * @param @param id 设定文件
	 * @return void 返回类型
	 */
	public void setContentViewToContainer(int id) {
		// Inflated with the container as root but not attached, so the container's layout params
		// are applied. addContent then adds the view once.
		extraView = getLayoutInflater().inflate(id, getContentContainer(), false);
		addContent(extraView);
	}

	public void setCurrentFragment(Fragment mCurrentFragment) {
		this.mCurrentFragment = mCurrentFragment;
	}

	public void setCurrentFragmentTag(String mCurrentFragmentTag) {
		this.mCurrentFragmentTag = mCurrentFragmentTag;
	}

	/**
	 * 
	 * @Title: setMainHandleCallback
	 * @Description: TODO(设置主要回调)
	 * @param @param callback 设定文件
	 * @return void 返回类型
	 */
	public void setMainHandleCallback(HandleCallback callback) {
		mCallback = callback;
	}

	/**
	 * 
	 * @Title: setMainHandler
	 * @Description: TODO(设置主Handler)
	 * @param @param mainHandler 设定文件
	 * @return void 返回类型
	 */
	public void setMainHandler(Handler mainHandler) {
		// Replaces the handler for all instances. The static callback is only invoked by the
		// handler created here, not by one passed in.
		BaseFragmentActivity.mainHandler = mainHandler;
	}

	public void setOnClickTopBarListener(OnClickTopBarListener onClickTopBarListener) {
		this.onClickTopBarListener = onClickTopBarListener;
	}

	public void setTopBarAlpha(int progress) {
		getAppModelTopBar().getBackground().setAlpha(progress);
	}

	/**
	 * 
	 * @Title: setTopBarTitle
	 * @Description: TODO(设置顶部条标题)
	 * @param @param resId 资源Id
	 * @return void 返回类型
	 */
	public void setTopBarTitle(int resId) {
		setTopBarTitle(getString(resId));
	}

	public void setTopBarTitle(int resId, int color, int textSize) {
		setTopBarTitle(getString(resId), color, textSize);
	}

	/**
	 * 
	 * @Title: setTopBarTitle
	 * @Description: TODO(设置顶部条标题)
	 * @param @param title 资源标题文字
	 * @return void 返回类型
	 */
	public void setTopBarTitle(String title) {
		getAppModelTopBar().setTitle(title);
	}

	/**
	 * 
	 * @Title: setTopBarTitle
	 * @Description: TODO(设置顶部标题背景和颜色)
	 * @param @param title
	 * @param @param color 颜色值
	 * @param @param textSize 文字大小
	 * @return void 返回类型
	 */
	public void setTopBarTitle(String title, int color, int textSize) {
		getAppModelTopBar().setTitle(title, color, textSize);
	}

	/**
	 * 
	 * @Title: setTopBarVisible
	 * @Description: TODO(设置顶部条可见)
	 * @param @param visible
	 * @param @param inAnimationListener
	 * @param @param outAnimationListener 设定文件
	 * @return void 返回类型
	 */
	public void setTopBarVisible(boolean visible, Animation.AnimationListener inAnimationListener,
			Animation.AnimationListener outAnimationListener) {
		Animation out_animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_self_top);
		out_animation.setAnimationListener(outAnimationListener);
		Animation in_animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_self_top);
		in_animation.setAnimationListener(inAnimationListener);

		if (visible) {
			appModelTopBar.setVisibility(View.VISIBLE);
			appModelTopBar.startAnimation(in_animation);
		} else {
			appModelTopBar.setVisibility(View.GONE);
			appModelTopBar.startAnimation(out_animation);
		}
	}

	/**
	 * 
	 * @Title: switchFragment
	 * @Description: TODO(实例化fragment)
	 * @param @param className
	 * @param @param isBackStack 设定文件
	 * @return void 返回类型
	 */
	public void switchFragment(Class<? extends Fragment> className, boolean isBackStack) {
		switchFragment(className, isBackStack, null, null, false);
	}

	/**
	 * 
	 * @Title: switchFragment
	 * @Description: TODO(切换fragment)
	 * @param @param className
	 * @param @param isBackStack
	 * @param @param bundle
	 * @param @param direction
	 * @param @param isContent 设定文件
	 * @return void 返回类型
	 */
	public void switchFragment(Class<? extends Fragment> className, boolean isBackStack, Bundle bundle,
			ActivitySceneManager.PopDirection direction, boolean isContent) {
		Log.i(TAG, "BaseFragmentActivity----------switchFragment");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		Fragment lastFragment = mCurrentFragment;
		if (!CommonUtils.isEmpty(mCurrentFragmentTag)) {
			transaction.detach(fragmentManager.findFragmentByTag(mCurrentFragmentTag));
		}

		String fragmentTag = className.getName();
		saveBundleData(fragmentTag, bundle);
		// Called before add or attach, because custom animations apply only to operations added
		// after this call.
		fragmentUseAnimations(transaction, direction);
		Fragment newFragment = fragmentManager.findFragmentByTag(fragmentTag);

		if (newFragment == null) {
			newFragment = Fragment.instantiate(this, fragmentTag);
			transaction.add(R.id.fragmentContainer, newFragment, fragmentTag);
		} else {
			transaction.attach(newFragment);
		}
		isAddBackStack(transaction, isBackStack);
		// The commit is allowed after state is saved. A switch made then can be lost if the
		// activity is recreated. The fields below update at once, before the transaction actually
		// runs.
		transaction.commitAllowingStateLoss();

		mCurrentFragmentTag = fragmentTag;
		mCurrentFragment = newFragment;

		if (mCurrentFragment instanceof BaseContentActivity.IFragmentCanBackCallback && isContent) {
			// Only the class of the previous fragment is saved, keyed by the new fragment's tag.
			// If lastFragment is null, nothing is saved.
			saveBackFragment(mCurrentFragmentTag, lastFragment);
		}
	}

	/**
	 * @param isContent
	 * 
	 * @Title: switchFragmentToAnimation
	 * @Description: TODO(switch Fragment to the animation)
	 * @param @param className
	 * @param @param bundle Fragment class
	 * @return void 返回类型
	 */
	public void switchFragmentToAnimation(Class<? extends Fragment> className, Bundle bundle,
			ActivitySceneManager.PopDirection direction, boolean isContent) {
		switchFragment(className, false, bundle, direction, isContent);
	}

	public void switchFragmentToAnimation(Class<? extends Fragment> className,
			ActivitySceneManager.PopDirection direction, boolean isContent) {
		switchFragmentToAnimation(className, null, direction, isContent);
	}

	/**
	 * 
	 * @Title: switchWebViewFragment
	 * @Description: TODO(切换Web View Model层)
	 * @param @param webData
	 * @param @param direction 设定文件
	 * @return void 返回类型
	 */
	public void switchWebViewFragment(WebData webData, ActivitySceneManager.PopDirection direction) {
		switchFragmentToAnimation(AMWebViewFragment.class,
				getAppModelHelper().obtainSerializableBundle("web_data", webData), direction, false);
	}

	/**
	 * A no-op base for listeners that handle only some buttons. As a non-static inner class, it
	 * needs an enclosing activity instance to be created.
	 */
	public abstract class DefaultTopBarHandler implements OnClickTopBarListener {
		public void onClickBack(BaseFragmentActivity activity, long backBtn) {
		}

		public void onClickBackLogin(BaseFragmentActivity activity, long gobackLoginBtn) {
		}

		public void onClickBuy(BaseFragmentActivity activity, long buyBtn) {
		}

		public void onClickComment(BaseFragmentActivity activity, long commentBtn) {
		}

		public void onClickNearBy(BaseFragmentActivity activity, long nearbyBtn) {
		}

		public void onClickSearch(BaseFragmentActivity activity, long searchBtn) {
		}

		public void onClickShare(BaseFragmentActivity activity, long shareBtn) {
		}
	}

	/**
	 * The long argument of each callback carries the id of the clicked view.
	 */
	public interface OnClickTopBarListener {
		void onClickBack(BaseFragmentActivity activity, long backBtn);

		void onClickBackLogin(BaseFragmentActivity activity, long backLoginBtn);

		void onClickBuy(BaseFragmentActivity activity, long buyBtn);

		void onClickComment(BaseFragmentActivity activity, long commentBtn);

		void onClickNearBy(BaseFragmentActivity activity, long nearbyBtn);

		void onClickSearch(BaseFragmentActivity activity, long searchBtn);

		void onClickShare(BaseFragmentActivity activity, long shareBtn);
	}
}
