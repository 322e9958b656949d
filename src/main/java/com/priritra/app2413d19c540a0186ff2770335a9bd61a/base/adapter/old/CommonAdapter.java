/*
 * Older list adapter that keeps its own list of items and fills rows from one layout. When a row
 * is first inflated, it looks up each id in the to array once and stores the found views as the
 * row's tag. Each later getView reuses that tag and calls setViewValue on every found view with
 * the row's item. addData, setData and clearData change the items without notifying the list, so
 * callers must call notifyDataSetChanged themselves.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.old;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注：
 * 
 * 该适配器目前只适用增加和获取数据
 * <p>
 * 其它功能请用 {@link com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter}<br>
 * 
 * @param <DataType>
 */
public abstract class CommonAdapter<DataType> extends BaseAdapter {

	protected Context mContext;
	/**
	 * 数据集合
	 */
	private List<DataType> mData = new ArrayList<DataType>();

	/**
	 * Item布局资源id
	 */
	private int mResource;

	/**
	 * Item中需要显示数据的控件id
	 */
	private int[] mTo;

	/**
	 * 填充布局，用来加载布局文件生成View
	 */
	private LayoutInflater mInflater;

	public CommonAdapter(Context context, int resource, int[] to) {
		mContext = context;
		mResource = resource;
		mTo = to;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 绑定数据
	 * 
	 * @param position
	 * @param lstView
	 */
	private void bindView(int position, List<View> lstView) {
		// position must be inside the list. A null item leaves the row's views showing whatever a
		// recycled row held before, because nothing is reset.
		DataType item = mData.get(position);

		// 判断该数据是否为空
		if (item != null) {
			// 数据不为空则将该数据填充到指定的控件上
			for (int index = 0; index < lstView.size(); index++) {
				// Each child view receives the whole item, so setViewValue must tell the views
				// apart itself, for example by id or type.
				View view = lstView.get(index);
				// 判断视图是否为空指针
				if (view != null) {
					// 视图不为空则进行数据填充
					setViewValue(view, item);
				}
			}
		}
	}

	/**
	 * 向集合中添加数据源
	 * 
	 * @param data
	 */
	public void addData(List<DataType> data) {
		// Appends to the end of the list. data must not be null, because addAll needs a
		// collection.
		mData.addAll(data);
	}

	/**
	 * 清空集合里的数据
	 */
	public void clearData() {
		mData.clear();
	}

	/**
	 * 获取总共的个数
	 */
	@Override
	public int getCount() {
		return mData.size();
	}

	public List<DataType> getData() {
		return mData;
	}

	/**
	 * 获取集合中指定位置的数据对象
	 * 
	 * @param position
	 */
	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * 获取对其所对应的id
	 * 
	 * @param position
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取显示在屏幕上的每个Item
	 * 
	 * @param position
	 *            显示的Item所在集合的位置
	 * @param convertView
	 *            显示的Item所对应的View
	 * @param parent
	 *            显示的View所在的父容器
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		// 判断convertView是否为空,不为空则避免映射布局文件.
		if (convertView == null) {
			// 要显示的ItemView没有缓存起来,把布局填充(映射)成一个View
			view = mInflater.inflate(mResource, parent, false);
			// 将View缓存起来
			convertView = view;

			// 创建保存该ItemView上的控件集合
			List<View> viewList = new ArrayList<View>();

			// 绑定控件资源
			for (int index = 0; index < mTo.length; index++) {
				// findViewById returns null for an id missing from the layout. That null is still
				// added so the list keeps the order of mTo, and bindView skips it.
				View childView = view.findViewById(mTo[index]);
				// 将子View添加在该viewList中
				viewList.add(childView);
			}
			// 将该viewList设置在ItemView的tag上
			convertView.setTag(viewList);
		} else {
			// A recycled row already carries the view list stored as its tag when it was first
			// inflated.
			view = convertView;
		}

		// 直接获取convertView上的ViewList集合。
		List<View> viewList = (List<View>) convertView.getTag();
		// 填充数据
		bindView(position, viewList);

		return view;
	}

	/**
	 * 设置绑定数据源
	 * 
	 * @param data
	 */
	public void setData(List<DataType> data) {
		// Replaces the contents in place, so the list returned by getData stays the same object.
		mData.clear();
		mData.addAll(data);
	}

	/**
	 * 对指定的View进行设置值
	 * 
	 * @param view
	 * @param data
	 */
	protected abstract void setViewValue(View view, DataType data);

	/**
	 * 简单设置TextView的值
	 * 
	 * @param view
	 * @param text
	 */
	protected final void simpleSetTextView(TextView view, String text) {
		view.setText(TextUtils.isEmpty(text) ? "" : text);
	}

	/**
	 * 简单设置TextView为以Html形式转化后的值
	 * 
	 * @param view
	 * @param text
	 */
	protected final void simpleSetTextViewInHtml(TextView view, String text) {
		view.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
	}

}
