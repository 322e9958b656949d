/*
 * Base for list screens that connects a pull-to-refresh ListView to paged loading.
 * onLoadFragmentChildren finds the list, registers this fragment as refresh and item-click
 * listener, sets the adapter from createAdapter, and resets the page to 1. A pull down resets the
 * page to 1 and a pull up adds one, then the matching subclass hook receives that page. The
 * protected mBaseJsonHandler carries a response to the list: onSuccess parses through
 * onRequestSuccess, and onUpdateExecute passes the result to onUpdate, which hands the page and
 * list to the adapter.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceDimensManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Ad;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.AdNavigationView;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * list界面父类
 * 
 * @param <T>
 */
@SuppressLint("InflateParams")
public abstract class BaseRefreshListFragment<T> extends BaseFragment<T>
		implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

	public static final String TAG = "BaseRefreshListFragment";

	/** 当前页码，默认第一页 */
	private int page = 1;
	/** 是否刷新成功 */
	private boolean isRefreshSuccess = false;
	/** 拉动刷新控件 */
	private PullToRefreshListView mPullToRefreshListView;

	/** 刷新界面根节点布局 */
	private RelativeLayout refresh_layout;

	// 当前列表的内部适配器
	private BaseViewAdapter<List<T>, T> mBaseListAdapter;

	private TextView emptyText;
	
	private AdNavigationView adNavigationView;
	
	/**
	 * onRequestSuccess's result reaches onUpdateExecute, which casts it to List<T>, so
	 * onRequestSuccess must return a list of T or null.
	 */
	protected HttpJsonHandler mBaseJsonHandler = new HttpJsonHandler() {

		@Override
		public void onFailed(
				HttpExecutor.OnNetworkReadListener.NetworkErrorType errorType) {
			// A failed pull-up gives its page back, so the next pull-up asks for it again.
			if (page > 1) {
				page--;
			}
			// The rest is skipped once the fragment has no activity.
			if (!CommonUtils.isEmpty(getActivityContext())) {
				// Completing the refresh is posted to the activity's main handler, so the widget
				// is updated on that handler's thread rather than the caller's.
				getActivityContext().getMainHandler().post(new Runnable() {

					@Override
					public void run() {
						// 完成刷新
						mPullToRefreshListView.onRefreshComplete();
					}
				});

				// 请求数据失败，关闭dialog
				FastDialogBuilder.dismissProgressDialog();
				getActivityContext().getAppModelHelper()
						.showHandlerToast(R.string.list_refresh_load_data_failed, Toast.LENGTH_SHORT);
			}
		}

		@Override
		public Object onSuccess(JSONObject jsonObject) throws JSONException {
			// The progress dialog is dismissed before parsing, so it closes even when
			// onRequestSuccess throws.
			FastDialogBuilder.dismissProgressDialog();
			return onRequestSuccess(jsonObject);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onUpdateExecute(Object data) {
			onUpdate((List<T>) data);
		}

	};

	public BaseRefreshListFragment() {
		// Every list screen uses this layout, and it must contain the refresh_layout and
		// refreshList ids looked up in onLoadFragmentChildren.
		super(R.layout.model8_pull_to_refresh_listview);
	}

	/**
	 * 创建适配器 (子类继承后返回一个适配器)
	 * 
	 * @return
	 */
	public abstract ListAdapter createAdapter();

	public int getCurrentPage() {
		return page;
	}

	/**
	 * 获取Fragment中的empty Layout控件
	 */
	public TextView getEmptyView() {
		return emptyText;
	}

	/**
	 * 获取拉动刷新控件
	 * 
	 * @return
	 */
	public PullToRefreshListView getPullToRefreshListView() {
		return mPullToRefreshListView;
	}

	public RelativeLayout getRefresh_layout() {
		return refresh_layout;
	}
	
	public void initAdPager(List<Ad> ads) {
		
		BaseContentActivity activity = getActivityContext();
		
		// Does nothing when the activity is gone or ads is empty. It must run after
		// onLoadFragmentChildren, because it needs the list widget.
		if (!CommonUtils.isEmpty(activity) && !CommonUtils.isEmpty(ads)) {
			// The layout is inflated against the list for its layout params but is not attached;
			// only the AdNavigationView inside it becomes a header.
			View adLayout = activity.getAppModelHelper().inflateView(R.layout.model8_ad_navigation_layout, mPullToRefreshListView.getRefreshableView(), false);
			adNavigationView = (AdNavigationView) adLayout.findViewById(R.id.adNavigation);
			adNavigationView.setPadding(0, 0, 0, (int) DeviceDimensManager.newInstance(getActivity()).toPixel(5.0F));
			adNavigationView.addAds(ads);
			adNavigationView.startAutoSlide();
			mPullToRefreshListView.getRefreshableView().addHeaderView(adNavigationView);
		}
	}
	
	/**
	 * setEmptyView needs this to have run first, because emptyText is null until then.
	 */
	public void initEmptyView() {
		LayoutInflater inflater = getActivityContext().getLayoutInflater();
		View emptyLayout = inflater.inflate(R.layout.model8_list_empty, null);
		emptyLayout.setVisibility(View.GONE);
		emptyText = (TextView) emptyLayout.findViewById(R.id.emptyText);
		emptyText.setText(R.string.not_data_txt);
		// 列表为空时显示
		mPullToRefreshListView.setEmptyView(emptyLayout);
	}

	public void notifyMinusPage() {
		// Sets page back to 1, not to page minus one.
		page = 1;
	}

	public void notifyPlusPage() {
		// onFailed gives the page back when the request fails.
		page++;
	}
	
	@Override
	public void onDestroyView() {
		// Stops the auto slide and releases the ad views before the view is destroyed. Clearing
		// the field makes a repeated call skip this block.
		if (adNavigationView != null) {
			adNavigationView.stopSlide();
			adNavigationView.releaseViews();
			adNavigationView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public T onLoadData() {
		// No fragment data by default, so onLoadRefreshListFragment receives null unless a
		// subclass overrides this.
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onLoadFragmentChildren(View view, LayoutInflater inflater,
			T data) {

		refresh_layout = (RelativeLayout) view
				.findViewById(R.id.refresh_layout);

		// 赋予控件
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.refreshList);
		// 设置监听
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setOnItemClickListener(this);
		
		mPullToRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
		// 设置统一距离顶部的padding
		refresh_layout.setPadding(0, getActivityContext().getResources()
				.getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);

		// 获取到适配器
		mBaseListAdapter = (BaseViewAdapter<List<T>, T>) createAdapter();

		// 设置到listview上面
		mPullToRefreshListView.setAdapter(mBaseListAdapter);

		// 重建的列表(如返回时)从第一页重新加载
		page = 1;
		// Runs after the page reset, so the subclass's first load sees page 1.
		onLoadRefreshListFragment(view, mPullToRefreshListView, data);
	}

	/**
	 * Fragment初始化完成后调用
	 * 
	 * @param view
	 * @param pullToRefreshListView
	 * @param data
	 */
	public abstract void onLoadRefreshListFragment(View view,
			PullToRefreshListView pullToRefreshListView, T data);

	/**
	 * 告诉子类， 执行旧数据刷新
	 */
	public abstract void onPullDownRefresh(int currentPage);

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// 重置为第一页
		notifyMinusPage();

		// 调用子类刷新
		onPullDownRefresh(getCurrentPage());
	}

	/**
	 * 告诉子类， 执行新数据刷新
	 */
	public abstract void onPullUpToRefresh(int currentPage);

	/**
	 * 上拉加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		// 数据加一
		notifyPlusPage();

		// 调用子类刷新
		onPullUpToRefresh(getCurrentPage());
	}

	/**
	 * 当请求成功后调用
	 * 
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public abstract Object onRequestSuccess(JSONObject jsonObject)
			throws JSONException;

	/**
	 * 更新刷新显示的数据内容 （该方法是在mPullToRefreshListView.onRefreshComplete();之前执行）<br>
	 * 所以在子类中可根据 刷新的状态来判断进行以后的操作
	 * 
	 * @param data
	 */
	protected void onUpdate(List<T> data) {

		// The adapter replaces its rows for page 1 and appends for later pages. For example, after
		// one pull up the page is 2, so 20 new items follow the existing 20. A null list leaves
		// the rows as they were.
		if (mBaseListAdapter != null) {

			this.isRefreshSuccess = mBaseListAdapter.refreshData(
					getCurrentPage(), data);
		}

		// 完成刷新
		mPullToRefreshListView.onRefreshComplete();
	}

	/**
	 * 设置当前页码
	 * 
	 * @param page
	 */
	public void setCurrentPager(int page) {
		// Sets the page the next pull up builds on; that pull asks for this value plus 1.
		this.page = page;
	}

	/**
	 * 根据ResID 设置Fragment中的empty Layout控件
	 * 
	 * @param resId
	 */
	public void setEmptyView(int resId) {
		// Resolves the string through the host activity, so the fragment must be attached and
		// initEmptyView must already have run.
		setEmptyView(getActivityContext().getString(resId));
	}

	/**
	 * 设置Fragment中的empty Layout控件
	 * 
	 * @param text
	 */
	public void setEmptyView(CharSequence text) {
		getEmptyView().setText(text);
	}

	/**
	 * 设置拉动刷新控件
	 * 
	 * @param pullToRefreshListView
	 */
	public void setPullToRefreshListView(
			PullToRefreshListView pullToRefreshListView) {
		// Only the field changes; the listeners and adapter set in onLoadFragmentChildren are not
		// moved onto the new widget.
		this.mPullToRefreshListView = pullToRefreshListView;
	}

	public void setRefresh_layout(RelativeLayout refresh_layout) {
		this.refresh_layout = refresh_layout;
	}

}
