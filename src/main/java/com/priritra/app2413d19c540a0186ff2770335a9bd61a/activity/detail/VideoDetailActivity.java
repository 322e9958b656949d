/*
 * Plays a video page in a web view fragment: the "video_androidUrl" extra is URL-decoded as UTF-8
 * into a WebData with the progress indicator on, and the back button finishes the activity with a
 * left-to-right transition in place of the inherited back handling.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail;

import android.graphics.Color;
import android.os.Bundle;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 视频 Activity
 */
public class VideoDetailActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBackButton();
		setTopBarTitle(R.string.detail_vedio_title, Color.BLACK, 20);
		getAppModelTopBar().getBackButton().setBackgroundResource(
				R.drawable.selector_top_bar_back);
		
		 String videoUrl = getIntent().getExtras().getString("video_androidUrl");
		 WebData wData = new WebData();
		try {
			// Example: "a%2Fb" decodes to "a/b"; UTF-8 is a charset every Java platform must
			// support, so the catch leaves data unset only in theory, while a null URL would throw
			// here.
			wData.data = URLDecoder.decode(videoUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		wData.isUseProgress = true;
		switchWebViewFragment(wData, ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
	}

	@Override
	public void onClickBack(BaseFragmentActivity activity, long id) {
		// Uses the same LEFT_TO_RIGHT direction with which the web view fragment was shown.
		ActivitySceneManager.sceneToFinish(getAppModelHelper(), ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);

	}

}
