/*
 * Base for menu bars. The constructor inflates the given layout into this LinearLayout and passes
 * its root to the subclass's bindView. The bar implements click, item-click and checked-change
 * listener types itself. Each callback is forwarded to the matching listener only when one is set,
 * so events arriving before a setter is called are dropped.
 */
package com.priritra.view.menu.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

/**
 * 菜单栏基类：加载布局后交给子类bindView取得控件，并把子控件的点击、条目点击和单选切换转给对应的监听器。
 */
public abstract class BaseMenuBar extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	private OnTopBarListener mOnTopBarListener;
	private OnBottomBarListener mOnBottomBarListener;
	private OnTypeBarListener mOnTypeBarListener;

	/** 标题栏子控件点击 */
	public interface OnTopBarListener {
		void onChildrenClick(View child);
	}

	/** 底部栏选中项改变 */
	public interface OnBottomBarListener {
		void onChildrenChanged(RadioGroup parent, int checkedId);
	}

	/** 分类栏条目点击 */
	public interface OnTypeBarListener {
		void onChildrenItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	public BaseMenuBar(Context context, int layout) {
		super(context);
		init(layout);
	}

	public BaseMenuBar(Context context, AttributeSet attrs, int layout) {
		super(context, attrs);
		init(layout);
	}

	private void init(int layout) {
		// Inflated with this as the parent but not attached, so the layout's root parameters are
		// built for a LinearLayout; it is then added by hand.
		View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
		addView(view);
		// Runs inside the superclass constructor, before the subclass's field initializers; a
		// subclass field with an initializer would overwrite whatever bindView stored in it.
		bindView(view);
	}

	/**
	 * 取得布局中的控件
	 */
	public abstract View bindView(View view);

	/**
	 * 添加子控件到parent中，params为布局参数时按其添加
	 */
	public void addChildrenView(LinearLayout parent, View view, Object params) {
		// Anything else, including null, adds the view with the parent's default parameters.
		if (params instanceof ViewGroup.LayoutParams) {
			parent.addView(view, (ViewGroup.LayoutParams) params);
		} else {
			parent.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		if (mOnTopBarListener != null) {
			mOnTopBarListener.onChildrenClick(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mOnTypeBarListener != null) {
			mOnTypeBarListener.onChildrenItemClick(parent, view, position, id);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (mOnBottomBarListener != null) {
			mOnBottomBarListener.onChildrenChanged(group, checkedId);
		}
	}

	public void setOnTitleBarListener(OnTopBarListener listener) {
		this.mOnTopBarListener = listener;
	}

	public void setOnBottomBarListener(OnBottomBarListener listener) {
		this.mOnBottomBarListener = listener;
	}

	public void setOnTypeBarListener(OnTypeBarListener listener) {
		this.mOnTypeBarListener = listener;
	}
}
