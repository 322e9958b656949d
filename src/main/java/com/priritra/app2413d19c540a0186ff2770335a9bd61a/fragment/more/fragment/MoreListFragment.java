/*
 * Builds the "more" screen: a login button and a menu bar filled from Globals.moreMenus. The
 * button reads the stored user name when logged in and the login text otherwise, and it opens
 * LoginActivity or AccountInfoActivity with REQUEST_CODE. Menu taps are chosen by each item's
 * params id, not its position, and the order and cart items require a login first.
 * onActivityResult updates the button label after a login or logout.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.ShoppingCartActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.about.AboutUsActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.AccountInfoActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.NewMyOrderActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.recommend.AppRecommendActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.video.fragment.VideoListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ActivityJumper;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.menu.base.BaseMenuBar;
import com.priritra.view.menu.more.MoreMenu;
import com.priritra.view.menu.more.MoreMenuBar;

import java.util.List;

public class MoreListFragment extends BaseFragment<List<MoreMenu>> {

	public static final String TAG = "MoreListFragment";
	/** 更多列表 */
	private List<MoreMenu> moreMenus;
	private MoreMenuBar mMoreMenuBar;
	private Button moreLoginBtn;

	public MoreListFragment() {
		super(R.layout.model8_fragment_more);
	}

	@Override
	public List<MoreMenu> onLoadData() {
		return Globals.moreMenus;
	}

	@Override
	public void onLoadFragmentChildren(View contentView, LayoutInflater mInflater, final List<MoreMenu> data) {
		// Kept in a field for the menu bar; the click listener reads the final data parameter,
		// which is the same list.
		moreMenus = data;
		moreLoginBtn = (Button) contentView.findViewById(R.id.moreLoginBtn);
		mMoreMenuBar = (MoreMenuBar) contentView.findViewById(R.id.moreMenuBar);
		moreLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//判断是否登入
				if (!CommonUtils.isLogin()) {
					ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper(), LoginActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
							null, null, false, REQUEST_CODE);
				} else {
					ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper(), AccountInfoActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
							null, null, false, REQUEST_CODE);
				}
			}
		});
		// Pushes the menu layout down by the default top padding dimension.
		contentView.findViewById(R.id.moreMenuLayout).setPadding(0,
				getActivityContext().getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		// Sets the starting label; later changes come only from onActivityResult.
		if (CommonUtils.isLogin()) {
			moreLoginBtn.setText(Globals.preferenceUtils.getUserName());
		} else {
			moreLoginBtn.setText(getString(R.string.login_btn_txt));
		}
		mMoreMenuBar.addMoreMenus(moreMenus);
		mMoreMenuBar.setOnTypeBarListener(new BaseMenuBar.OnTypeBarListener() {
			@Override
			public void onChildrenItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Chooses by the item's id, so an item at position 2 whose params id is 35 opens
				// AppRecommendActivity. Ids not listed do nothing.
				switch (data.get(position).getParams().getId()) {
				case 39:	
					ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), AboutUsActivity.class,
							ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
					break;
				case 34:
					// Orders need a login; otherwise the login screen opens with REQUEST_CODE, and
					// the button is relabelled on success.
					if (CommonUtils.isLogin()){
						ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), NewMyOrderActivity.class,
								ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
					}else{
						ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper(), LoginActivity.class,
								ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, null, null, false, REQUEST_CODE);
					}
					break;
				case 35:
					ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), AppRecommendActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
							false);
					break;

					//购物车
				case 40:
					if (CommonUtils.isLogin()){
						// Only the cart branch sets the shared title, using the item's name.
						BaseContentActivity.titleStr = data.get(position).getParams().getName();
						ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(), ShoppingCartActivity.class,
								ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
					}else{
						ActivitySceneManager.sceneToForResult(getActivityContext().getAppModelHelper(), LoginActivity.class,
								ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, null, null, false, REQUEST_CODE);
					}
					break;
				case 36:
					// Switches fragments inside the current activity instead of starting a new
					// one.
					getActivityContext().switchFragmentToAnimation(VideoListFragment.class, null, false);
					break;
				case 37:
					ActivityJumper.jumpToCodeScanActivity(getActivity());
					break;
				}
			}
		});
	}

	/**
	 * LoginFragment returns this constant, and MainFragment keeps the same two values.
	 */
	public static final int RESULT_LOGIN_OK = 1200;
	public static final int REQUEST_CODE = 1300;

	//登入返回结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result code leaves the button text unchanged.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == RESULT_LOGIN_OK) {
				moreLoginBtn.setText(data.getStringExtra("user_name"));
			} else if (resultCode == AccountInfoActivity.RESULT_LOGOUT) {
				// On logout the label comes from R.string.login_activity_title.
				moreLoginBtn.setText(getString(R.string.login_activity_title));
			}
		}
	}

	/**
	 * Only delegates to BaseFragment.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
