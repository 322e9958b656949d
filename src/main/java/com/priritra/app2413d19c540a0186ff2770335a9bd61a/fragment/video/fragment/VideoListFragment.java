/*
 * Lists videos page by page and opens the chosen one's Android URL in VideoDetailActivity. The
 * first load and every pull-down request page 1, while a pull-up requests the page that the base
 * class passes in. Each reply becomes a list of Video, or null. videoList is the adapter's backing
 * list and is also the list that item clicks read from.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.VideoDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.video.adapter.VideoListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Video;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends BaseRefreshListFragment<Video> {

	/**
	 * Created in the constructor, so it exists before createAdapter hands it to the adapter.
	 */
	private List<Video> videoList;

	public VideoListFragment() {
		videoList = new ArrayList<Video>();
	}

	@Override
	public ListAdapter createAdapter() {
		return new VideoListAdapter(getActivity(), videoList,
				R.layout.model8_list_item_layout_video);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row id is used as the index into videoList, so it must match the video's position
		// there; only video_androidUrl is passed on, under that same key.
		ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(),
				VideoDetailActivity.class, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT,
				getActivityContext().getAppModelHelper()
						.obtainStringBundle("video_androidUrl",
								videoList.get((int) id).getVideo_androidUrl()),
				false);
	}

	@Override
	public void onLoadRefreshListFragment(View fragmentView,
			PullToRefreshListView mPullToRefreshListView, Video rootObject) {
		FastDialogBuilder.showProgressDialog(getActivity(),
				R.string.list_refresh_pull_down_dialog);
		AMRequester.requestVideoList(getActivity(), 1, mBaseJsonHandler);
		// Both directions are enabled, unlike the category list, so the two refresh callbacks
		// below send requests.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		initAdPager(Globals.VideoImageList);
	}

	@Override
	public void onPullDownRefresh(int currentPage) {
		// currentPage is ignored here: a pull-down always asks for page 1.
		AMRequester.requestVideoList(getActivity(), 1, mBaseJsonHandler);
	}

	@Override
	public void onPullUpToRefresh(int currentPage) {
		AMRequester.requestVideoList(getActivity(), currentPage,
				mBaseJsonHandler);
	}

	@Override
	public Object onRequestSuccess(JSONObject json) throws JSONException {
		// isNull is also true for a missing data key; otherwise getJSONArray throws JSONException
		// when data is not an array, and this method declares that exception.
		return json.isNull("data") ? null : ReflecterUtils.JSONReflecter
				.toModel(json.getJSONArray("data"), Video.class);
	}
}
