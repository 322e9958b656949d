/*
 * Fills one RadioGroup with buttons inflated from a layout the caller gives, either as bottom menu
 * items or as category tabs. bindView finds the group and registers the bar as its checked-change
 * listener, so each selection reaches BaseMenuBar and from there any OnBottomBarListener. Buttons
 * are found again by tag; for bottom menus this is the tag the menu type supplies.
 */
package com.priritra.view.menu.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.menu.base.BaseMenuBar;
import com.priritra.view.menu.factory.AbMenuFactory.MenuType;
import com.viewpagerindicator.R;

import java.util.List;

/**
 * 单选按钮组成的底部菜单栏和分类指示器，选中项改变时通知OnBottomBarListener
 */
public class AppModelPageIndicator extends BaseMenuBar {

	/** 菜单图标相对文字的位置 */
	public enum DrawableLocation {
		TOP, LEFT, RIGHT, BOTTOM
	}

	/**
	 * Set by bindView during construction and used by every add and lookup.
	 */
	private RadioGroup mRadioGroup;

	public AppModelPageIndicator(Context context) {
		super(context, R.layout.model8_page_indicator_layout);
	}

	public AppModelPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.model8_page_indicator_layout);
	}

	/**
	 * 添加底部菜单，每个按钮的id为菜单id，标签为菜单标签
	 */
	public void addBottomMenu(List<BottomMenu> bottomMenus, int radioLayout) {
		for (BottomMenu menu : bottomMenus) {
			BottomMenu.Params params = menu.getParams();
			RadioButton rb = inflateRadioButton(radioLayout);
			rb.setId(params.getId());
			rb.setTag(params.getTag());
			rb.setText(params.getName());
			Drawable drawable = CommonUtils.obtainDrawable(getContext(), params.getDrawableId());
			// TOP and any other value put the icon above the text; a null location throws
			// NullPointerException at the switch.
			switch (params.getLocation()) {
			case LEFT:
				rb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				break;
			case RIGHT:
				rb.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				break;
			case BOTTOM:
				rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
				break;
			default:
				rb.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
			}
			// A width of 0 with weight 1 splits the row into equal shares, one per menu.
			mRadioGroup.addView(rb, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	/**
	 * 添加分类指示，每个按钮的id为其序号，标签为其标题
	 * 
	 * @return 所有按钮的总宽度
	 */
	public int addIndicator(List<String> indicators, int radioLayout, View.OnClickListener listener) {
		int totalWidth = 0;
		for (int i = 0; i < indicators.size(); i++) {
			RadioButton rb = inflateRadioButton(radioLayout);
			// Ids are the list positions 0 to n-1.
			rb.setId(i);
			rb.setTag(indicators.get(i));
			rb.setText(indicators.get(i));
			rb.setOnClickListener(listener);
			mRadioGroup.addView(rb, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT, 1f));
			// measure(0, 0) passes an UNSPECIFIED spec, so each button reports its natural width;
			// e.g. widths of 80, 96 and 64 return 240.
			rb.measure(0, 0);
			totalWidth += rb.getMeasuredWidth();
		}
		return totalWidth;
	}

	@Override
	public View bindView(View view) {
		mRadioGroup = (RadioGroup) view.findViewById(R.id.indicatorGroup);
		mRadioGroup.setOnCheckedChangeListener(this);
		return view;
	}

	public Object getBottomMenuTag(MenuType type) {
		// This is the same value BottomMenuFactory stores as a button's tag, so
		// getRadioButton(getBottomMenuTag(type)) finds that menu's button.
		return type.obtainTag();
	}

	public RadioButton getRadioButton(Object tag) {
		// findViewWithTag matches with equals and returns null when no button has the tag.
		return (RadioButton) mRadioGroup.findViewWithTag(tag);
	}

	private RadioButton inflateRadioButton(int radioLayout) {
		return (RadioButton) LayoutInflater.from(getContext()).inflate(radioLayout, mRadioGroup, false);
	}

	/**
	 * 选中标签对应的按钮并为其设置点击监听
	 */
	public void setCheckedMain(Object tag, View.OnClickListener listener) {
		RadioButton rb = getRadioButton(tag);
		// The listener is set before checking; checking fires the group's checked-change callback.
		// An unknown tag gives a null button and a NullPointerException here.
		rb.setOnClickListener(listener);
		rb.setChecked(true);
	}
}
