/*
 * Shows a Weibo post in a web view fragment and lets the user comment on it: onCreate keeps the
 * "WeiBoId" extra in weiboId and loads the "weiBoUrl" extra with progress shown, and the comment
 * button opens CommentActivity with a CommentData of request type 1 for that id.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.comment.CommentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CommentData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;

/**
 * 微博详情 Activity
 */
public class WeiboDetailActivity extends BaseContentActivity {

	/**
	 * Read once in onCreate and used only as the comment target; 0 if the extra is missing.
	 */
	private int weiboId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		registerCommentButton();
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.detail_weibo_title, Color.BLACK, 20);
		getAppModelTopBar().getBackButton().setBackgroundResource(
				R.drawable.selector_top_bar_back);
		
		Bundle bd  = getIntent().getExtras();
		weiboId = bd.getInt("WeiBoId");
		 String weiboUrl = bd.getString("weiBoUrl");
		 WebData wData = new WebData();
		 wData.data = weiboUrl;
		 wData.isUseProgress = true;

		switchWebViewFragment(wData, ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
	}

	@Override
	public void onClickComment(BaseFragmentActivity activity, long id) {
		CommentData commentData = new CommentData();
		// Request type 1 tells a Weibo comment apart from the news comments NewsDetailActivity
		// sends with type 0.
		commentData.requestType = 1;
		commentData.dataId = weiboId;
		// The CommentData reaches CommentFragment because CommentActivity forwards its intent
		// extras to it.
		ActivitySceneManager.sceneTo(getAppModelHelper(),
				CommentActivity.class,
				ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, getAppModelHelper()
						.obtainSerializableBundle("CommentData", commentData), false);
	}

}
