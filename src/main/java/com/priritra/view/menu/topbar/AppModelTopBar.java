/*
 * Builds a title bar from the model8 title bar layout. bindView looks up the middle area, its
 * title and search field, the left and right containers and seven buttons, and stores them in
 * fields. It also passes each button to ViewAdapterManager with the same two dimension resources.
 * Callers then use the getters to attach listeners, and the setters to show or hide buttons, set
 * the title, style the search field and change backgrounds. Those getters and setters read the
 * fields that bindView fills, so bindView must run on the inflated layout first; until then the
 * fields are null and setters that use them throw NullPointerException.
 */
package com.priritra.view.menu.topbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.menu.base.BaseMenuBar;
import com.viewpagerindicator.R;

/**
 * <p>
 * Title: AppModelTopBar.java
 * </p>
 * 
 * <p>
 * Description: 标题栏布局
 * </p>
 * 
 */
@SuppressLint("NewApi")
public class AppModelTopBar extends BaseMenuBar {
	
	/**
	 * Holds the middle area. setMiddleView can replace it, and the background setters act on
	 * whichever view it holds at the time of the call.
	 */
	private LinearLayout middleView;
	private TextView middleTitle;
	private EditText searchEdit;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	
	private Button shareButton;
	private Button commentButton;
	private Button backButton;
	private Button buyButton;
	private Button searchButton;
	private Button backLoginButton;
	private Button nearbyButton;

	/**
	 * Both constructors pass the same layout resource to BaseMenuBar; the second also passes on
	 * the attributes from XML inflation.
	 */
	public AppModelTopBar(Context context) {
		super(context, R.layout.model8_title_bar_layout);
	}
	
	public AppModelTopBar(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.model8_title_bar_layout);
	}
	
	/**
	 * Every button bound below is handed the same width and height dimension resources, so all of
	 * them go through one identical adapter call.
	 */
	private void setButtonAdapterDimens(View view) {
		ViewAdapterManager.newInstance(getContext()).adapteToDensityDpi(view, R.dimen.model8_top_bar_btn_width, R.dimen.model8_top_bar_btn_height);
	}
	
	/**
	 * 根据不同结构添加相应的控件到左侧位置
	 * 
	 * @param view
	 * @param params
	 */
	public void addLeftLayoutView(View view, Object params) {
		// Delegates to the inherited addChildrenView with the left container; params goes through
		// unchanged, so its form is whatever addChildrenView expects.
		addChildrenView(leftLayout, view, params);
	}
	
	/**
	 * 根据不同结构添加相应的控件到右侧位置
	 * 
	 * @param view
	 * @param params
	 */
	public void addRightLayoutView(View view, Object params) {
		addChildrenView(rightLayout, view, params);
	}
	
	@Override
	public View bindView(View view) {
		// Each lookup is cast to the widget type used by its field. If the layout lacks an id, the
		// field stays null and later calls that use it fail with NullPointerException.
		middleView = (LinearLayout) view.findViewById(R.id.middleView);
		middleTitle = (TextView) view.findViewById(R.id.middleTitle);
		searchEdit = (EditText) view.findViewById(R.id.searchEdit);
		leftLayout = (LinearLayout) view.findViewById(R.id.leftLayout);
		rightLayout = (LinearLayout) view.findViewById(R.id.rightLayout);
		
		backButton = (Button) view.findViewById(R.id.backBtn);
		shareButton = (Button) view.findViewById(R.id.shareBtn);
		commentButton = (Button) view.findViewById(R.id.commentBtn);
		buyButton = (Button) view.findViewById(R.id.buyButton);
		searchButton = (Button) view.findViewById(R.id.searchButton);
		backLoginButton = (Button) view.findViewById(R.id.backLoginButton);
		nearbyButton = (Button) view.findViewById(R.id.nearbyButton);
		
		// Sizing runs only here, at bind time. Views added later through addLeftLayoutView or
		// addRightLayoutView do not pass through it.
		setButtonAdapterDimens(shareButton);
		setButtonAdapterDimens(commentButton);
		setButtonAdapterDimens(backButton);
		setButtonAdapterDimens(buyButton);
		setButtonAdapterDimens(searchButton);
		setButtonAdapterDimens(backLoginButton);
		setButtonAdapterDimens(nearbyButton);
		// Returns the same view it was given, changed only by the button sizing above.
		return view;
	}

	/**
	 * 获取标题栏返回按钮
	 * 
	 * @return
	 */
	public Button getBackButton() {
		// The getters return the bound widgets themselves, so listeners and changes made by
		// callers act on the live bar; before bindView they return null.
		return backButton;
	}
	
	/**
	 * 获取标题栏返回主登陆界面按钮
	 * 
	 * @return
	 */
	public Button getBackLogoButton() {
		// Returns backLoginButton, the same button that setBackLoginButtonVisible toggles.
		return backLoginButton;
	}
	
	/**
	 * 获取标题栏购买按钮
	 * 
	 * @return
	 */
	public Button getBuyButton() {
		return buyButton;
	}
	
	/**
	 * 获取标题栏评论按钮
	 * 
	 * @return
	 */
	public Button getCommentButton() {
		return commentButton;
	}
	
	/**
	 * 获取标题栏左侧布局
	 * 
	 * @return
	 */
	public LinearLayout getLeftLayout() {
		return leftLayout;
	}
	
	/**
	 * 获取标题栏中间布局
	 * 
	 * @return
	 */
	public LinearLayout getMiddleView() {
		return middleView;
	}
	
	/**
	 * 获取附近按钮
	 * 
	 * @return
	 */
	public Button getNearByButton() {
		return nearbyButton;
	}

	/**
	 * 获取标题栏右侧布局
	 * 
	 * @return
	 */
	public LinearLayout getRightLayout() {
		return rightLayout;
	}
	
	/**
	 * 获取标题栏搜索按钮
	 * 
	 * @return
	 */
	public Button getSearchButton() {
		return searchButton;
	}
	
	/**
	 * 获取标题栏搜索编辑框
	 * 
	 * @return
	 */
	public EditText getSearchEdit() {
		return searchEdit;
	}
	
	/**
	 * 获取标题栏分享按钮
	 * 
	 * @return
	 */
	public Button getShareButton() {
		return shareButton;
	}
	
	/**
	 * 设置标题栏参数
	 * 
	 * @param width
	 * 			布局宽度
	 * @param height
	 * 			布局高度
	 */
	public void setAppModelTitleBarParams(int width, int height) {
		// Replaces the bar's layout params outright, so any margins or weight set earlier are
		// dropped. Width and height take pixels or the MATCH_PARENT and WRAP_CONTENT constants.
		setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}
	
	/**
	 * 控制标题栏返回按钮可见性
	 * 
	 * @param visible
	 */
	public void setBackButtonVisible(boolean visible) {
		// false uses GONE rather than INVISIBLE, so the hidden button gives up its space and its
		// neighbours close up. The other boolean visibility setters below follow the same rule.
		if (visible) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 控制标题栏返回主登陆界面按钮可见性
	 * 
	 * @param visible
	 */
	public void setBackLoginButtonVisible(boolean visible) {
		if (visible) {
			backLoginButton.setVisibility(View.VISIBLE);
		} else {
			backLoginButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置标题栏中间布局背景
	 * 
	 * @param resId
	 * 			图片资源的id号
	 */
	public void setBackgroundToMiddle(int resId) {
		middleView.setBackgroundResource(resId);
	}
	
	/**
	 * 设置标题栏中间布局背景
	 * 
	 * @param bitmap
	 */
	public void setBackgroundToMiddle(Bitmap bitmap) {
		// Wraps the bitmap as a drawable through CommonUtils and reuses the Drawable overload.
		setBackgroundToMiddle(CommonUtils.obtainDrawable(getContext(), bitmap));
	}
	
	/**
	 * 设置标题栏中间布局背景
	 * 
	 * @param drawable
	 */
	public void setBackgroundToMiddle(Drawable drawable) {
		if (CommonUtils.supportDefaultVersion()) {
			middleView.setBackgroundDrawable(drawable);
		} else {
			middleView.setBackgroundDrawable(drawable);
		}
	}
	
	/**
	 * 设置标题栏中间布局标题和搜索编辑框可见性
	 * 
	 * @param titleVisibility
	 * @param searchVisibility
	 */
	public void setBothMiddleVisibility(int titleVisibility, int searchVisibility) {
		// Takes View visibility constants rather than booleans, so a caller can pass INVISIBLE to
		// keep the space. For example, (View.GONE, View.VISIBLE) swaps the title for the search
		// field.
		setTitleVisibility(titleVisibility);
		setSearchEditVisibility(searchVisibility);
	}
	
	/**
	 * 控制标题栏购买按钮可见性
	 * 
	 * @param visible
	 */
	public void setBuyButtonVisible(boolean visible) {
		if (visible) {
			buyButton.setVisibility(View.VISIBLE);
		} else {
			buyButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 控制标题栏评论按钮可见性
	 * 
	 * @param visible
	 */
	public void setCommentButtonVisible(boolean visible) {
		if (visible) {
			commentButton.setVisibility(View.VISIBLE);
		} else {
			commentButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置标题栏中间布局
	 * 
	 * @param middleView
	 */
	public void setMiddleView(LinearLayout middleView) {
		// Only the field is replaced; the earlier middle view stays in the layout. Later
		// background calls go to the new view, which also gets this bar as its click listener.
		this.middleView = middleView;
		this.middleView.setOnClickListener(this);
	}
	
	/**
	 * 控制标题栏附近按钮可见性
	 * 
	 * @param visible
	 */
	public void setNearbyButtonVisible(boolean visible) {
		if (visible) {
			nearbyButton.setVisibility(View.VISIBLE);
		} else {
			nearbyButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 控制标题栏搜索按钮可见性
	 * 
	 * @param visible
	 */
	public void setSearchButtonVisible(boolean visible) {
		if (visible) {
			searchButton.setVisibility(View.VISIBLE);
		} else {
			searchButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置搜索编辑框的背景
	 * 
	 * @param resId
	 * 			图片资源的id号
	 */
	public void setSearchEditDrawable(int resId) {
		// Replaces the search field's whole background with the drawable that CommonUtils loads
		// from the resource id.
		searchEdit.setBackgroundDrawable(CommonUtils.obtainDrawable(getContext(), resId));
	}
	
	/**
	 * 设置标题栏搜索编辑框内部的图片
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setSearchEditDrawblesBounds(int left, int top, int right, int bottom) {
		// Takes drawable resource ids. A 0 leaves that side empty, and each drawable is drawn at
		// its own intrinsic size.
		searchEdit.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}
	
	/**
	 * 设置标题栏搜索编辑框内部的图片
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setSearchEditDrawblesBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		searchEdit.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}
	
	/**
	 * 设置标题栏搜索编辑框默认的内容
	 * 
	 * @param resId 
	 * 			提示文字资源的id号
	 */
	public void setSearchEditHint(int resId) {
		searchEdit.setHint(resId);
	}
	
	/**
	 * 设置标题栏搜索编辑框的监听器
	 * 
	 * @param watcher
	 */
	public void setSearchEditListener(TextWatcher watcher) {
		// Adds rather than replaces: each call registers one more watcher, and earlier watchers
		// keep receiving text changes.
		searchEdit.addTextChangedListener(watcher);
	}
	
	/**
	 * 控制标题栏搜索编辑框可见性
	 * 
	 * @param visibility
	 */
	public void setSearchEditVisibility(int visibility) {
		searchEdit.setVisibility(visibility);
	}
	
	/**
	 * 控制标题栏分享按钮可见性
	 * 
	 * @param visible
	 */
	public void setShareButtonVisible(boolean visible) {
		if (visible) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置标题栏中间布局标题
	 * 
	 * @param resId
	 * 			标题文字资源的id号
	 */
	public void setTitle(int resId) {
		// Resolves the string and falls through to the String overload, so the title ends up as
		// black text at size 16.
		setTitle(getResources().getString(resId));
	}
	
	/**
	 * 设置标题栏中间布局标题
	 * 
	 * @param resId
	 * 			标题文字资源的id号
	 * @param color
	 *          颜色值
	 * @param textSize
	 * 			文本大小
	 */
	public void setTitle(int resId, int color, int textSize) {
		setTitle(getResources().getString(resId), color, textSize);
	}
	
	/**
	 * 设置标题栏中间布局标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// The defaults are Color.BLACK and 16. One-argument setTextSize reads the size as scaled
		// pixels, so 16 here means 16sp.
		setTitle(title, Color.BLACK, 16);
	}
	
	/**
	 * 设置标题栏中间布局标题
	 * 
	 * @param title
	 * 			标题
	 * @param color
	 *          颜色值
	 * @param textSize
	 * 			文本大小         
	 */
	public void setTitle(String title, int color, int textSize) {
		middleTitle.setText(title);
		middleTitle.setTextColor(color);
		middleTitle.setTextSize(textSize);
	}
	
	/**
	 * 控制标题栏中间布局标题可见性
	 * 
	 * @param visibility
	 */
	public void setTitleVisibility(int visibility) {
		middleTitle.setVisibility(visibility);
	}

	/**
	 * 设置标题栏上按钮的背景
	 * 
	 * @param button
	 * @param resId
	 *          图片资源的id号
	 */
	public void setTopBarButtonBackground(Button button, int resId) {
		// Works on any button passed in, including ones added through the left and right
		// containers, not only the buttons bound here.
		if (CommonUtils.supportDefaultVersion()) {
			button.setBackgroundDrawable(CommonUtils.obtainDrawable(getContext(), resId));
		} else {
			button.setBackgroundDrawable(CommonUtils.obtainDrawable(getContext(), resId));
		}
	}
	
}
