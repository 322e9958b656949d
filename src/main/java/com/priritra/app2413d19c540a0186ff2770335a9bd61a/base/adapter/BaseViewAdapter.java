/*
 * Base list adapter that holds the row items and inflates each row from one layout resource
 * through the activity's helper. Binding each row is left to onLoadInflaterData. refreshData
 * merges paged results: page 1 replaces the list, later pages append, and every call ends with
 * notifyDataSetChanged. The context passed in must be a BaseFragmentActivity, because
 * getActivityContext casts it and getView inflates through it.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces.IContextGetter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces.ILoadViewData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewAdapter<T extends List<V>, V> extends
		BaseAdapter implements IContextGetter<BaseFragmentActivity>,
		ILoadViewData<T, V> {

	private List<V> data = new ArrayList<V>();
	private ImageLoader imageLoader;
	private Context context;
	private int resource;

	public BaseViewAdapter(Context context, T data, int resource) {
		// The list passed in is kept as is, with no copy, so refreshData's clear and add change
		// that same list object.
		this.data = data;
		this.resource = resource;
		this.context = context;
		this.imageLoader = new ImageLoader();
	}

	/**
	 * 获取当前的上下文
	 */
	@Override
	public BaseFragmentActivity getActivityContext() {
		return (BaseFragmentActivity) context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public List<V> getData() {
		return data;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("BaseViewAdapter", "getView");
		View view = convertView;

		// Recycled rows skip inflation, but the binding below runs on every call, so
		// onLoadInflaterData must set every field it uses, including ones left from an earlier
		// item.
		if (view == null) {
			view = this.getActivityContext().getAppModelHelper()
					.inflateView(resource, parent, false);
		}

		this.onLoadInflaterData(view, data.get(position), position);

		return view;
	}

	@Override
	public boolean refreshData(int page, T data) {

		// The result is true whenever data is non-null, even for an empty later page. A null list
		// returns false but still notifies the view.
		boolean isRefreshSuccess = false;
		// 判断如果不为空
		if (data != null) {

			isRefreshSuccess = true;

			// 判断是不是第一页
			if (page == 1) {
				this.data.clear();
				this.data.addAll(data);
			}

			// 不是首页
			else if (page > 1) {

				// 判断后续页的数据是否为空
				if (!data.isEmpty()) {

					// Later pages append in order, so 20 items from page 1 plus 20 from page 2
					// give 40 rows. A page of 0 or below leaves the list unchanged but still
					// notifies.
					for (int i = 0; i < data.size(); i++) {

						this.data.add(data.get(i));
					}

				}
			}

			notifyDataSetChanged();

		} else {

			// 通知刷新
			notifyDataSetChanged();
		}

		return isRefreshSuccess;
	}

	/**
	 * 普通方法简化设置text
	 * 
	 * @param tv
	 * @param text
	 */
	protected final void simpleSetTextView(TextView tv, String text) {
		// Null or empty text is shown as an empty string, so the view never keeps the previous
		// row's text.
		tv.setText(TextUtils.isEmpty(text) ? "" : text);
	}

	/**
	 * 普通方法简化设置html的text
	 * 
	 * @param tv
	 * @param text
	 */
	protected final void simpleSetTextViewInHtml(TextView tv, String text) {
		tv.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
	}
}
