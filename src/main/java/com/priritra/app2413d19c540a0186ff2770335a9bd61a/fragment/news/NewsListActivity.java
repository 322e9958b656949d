/*
 * Builds a tabbed news list. onCreate sets up the top bar, a ViewPager over the shared fragments
 * list and the tab indicator, then requests the news types. When the types arrive, typesRequest
 * appends a "最新" tab plus one NewsListFragment per type, fills titles in the same order, builds
 * the indicator and refreshes the adapter. fragments and titles must stay index-aligned, because
 * tab clicks, page changes and the indicator all translate between a position and a title.
 * mCurrentPosition follows the selected page from both tab clicks and swipes.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.fragment.NewsListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceDimensManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.NewsType;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.menu.bottombar.AppModelPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends BaseContentActivity implements
		ViewPager.OnPageChangeListener {
	private ViewPager newspager;
	private NewsTabPagerAdapter newsTabPagerAdapter;
	private AppModelPageIndicator indicator;
	private HorizontalScrollView mHorizontalScrollView;
	/**
	 * Used as an index into titles and fragments by the tab click handler and onPageSelected.
	 */
	private int mCurrentPosition = 0;
	/** 指示器的总宽度 **/
	private int mTotalWidth = 0;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<String> titles = new ArrayList<String>();

	/**
	 * The tapped tab's view id is used directly as the page index, so the indicator's views must
	 * carry ids 0, 1, 2 and so on in title order.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("GestureDetectorActivity", "view-click:" + v.getTag());
			Log.i("GestureDetectorActivity", "view-id:" + v.getId());

			mCurrentPosition = v.getId();
			Log.i("GestureDetectorActivity", "view-mCurrentPosition:"
					+ mCurrentPosition);
			newspager.setCurrentItem(mCurrentPosition);
		}
	};

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewToContainer(R.layout.model10_news_tab_list);

		findViewById(R.id.newsListLayout).setPadding(0,
				getResources().getDimensionPixelSize(
						R.dimen.default_top_padding), 0, 0);
		registerBackButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(titleStr, Color.WHITE, 20);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);

		newspager = (ViewPager) findViewById(R.id.newspager);
		// The adapter is handed the still-empty fragments list; typesRequest fills it later and
		// calls notifyDataSetChanged.
		newsTabPagerAdapter = new NewsTabPagerAdapter(getSupportFragmentManager(), fragments);
		newspager.setAdapter(newsTabPagerAdapter);
		newspager.setOnPageChangeListener(this);
		newspager.setCurrentItem(0);

		indicator = (AppModelPageIndicator) findViewById(R.id.typesIndicator);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.typesIndicatorS);
		// Tabs exist only after this request succeeds; on failure onFailed just shows a toast and
		// the pager stays empty.
		AMRequester.requestNewsType(this, typesRequest);
	}

	/**
	 * 获取资讯分类
	 */
	private HttpJsonHandler typesRequest = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject object) throws JSONException {
			// Expects a "data" array, and a missing key throws JSONException; the parsed list is
			// returned and onUpdateExecute casts it back.
			JSONArray jsonArray = object.getJSONArray("data");
			List<NewsType> dataList = ReflecterUtils.JSONReflecter.toModel(
					jsonArray, NewsType.class);
			return dataList;
		}

		@Override
		public void onUpdateExecute(Object object) {
			List<NewsType> dataList = (List<NewsType>) object;
			// The "最新" tab is added first with an empty type id, so page 0 exists even when no
			// types come back.
			titles.add("最新");
			NewsListFragment fragment0 = NewsListFragment
					.newInstance("");
			fragments.add(fragment0);

			// With an empty type list the indicator is not built, and only the pager shows the
			// single latest tab.
			if (!CommonUtils.isEmpty(dataList)) {
				for (int i = 0; i < dataList.size(); i++) {
					NewsType newsType = dataList.get(i);
					titles.add(newsType.getNewsTypeName());
					Log.i("GestureDetectorActivity",
							"newstypeId:"
									+ String.valueOf(newsType.getNewsTypeId()));
					NewsListFragment fragment = NewsListFragment
							.newInstance(String.valueOf(newsType
									.getNewsTypeId()));
					fragments.add(fragment);
				}
				// The returned value is stored as the indicator's total width and later drives its
				// sizing and the scroll step in onPageSelected.
				mTotalWidth = indicator.addIndicator(titles,
						R.layout.model8_radio_button, onClick);
				indicator.setCheckedMain(titles.get(mCurrentPosition), onClick);
				indicator.getViewTreeObserver().addOnPreDrawListener(
						new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								ViewGroup.LayoutParams layoutParams = indicator
										.getLayoutParams();
								// With more than three tabs, the indicator takes its total width
								// and scrolls inside the HorizontalScrollView. With three or
								// fewer, it is stretched to the screen width. The listener runs
								// before every draw; the params are set only when the width
								// changes, since setting them asks for another layout and draw.
								int width = titles.size() > 3 ? mTotalWidth : DeviceDimensManager
										.newInstance(getAppModel()).getScreenWidth();
								if (layoutParams.width != width) {
									layoutParams.width = width;
									indicator.setLayoutParams(layoutParams);
								}
								return true;
							}
						});
			}
			// Runs on both branches so the pager picks up whatever fragments were added above.
			newsTabPagerAdapter.notifyDataSetChanged();
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType networkErrorType) {
			getAppModelHelper().showHandlerToast(
					R.string.list_refresh_load_data_failed, Toast.LENGTH_SHORT);
		}
	};

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		Log.i("GestureDetectorActivity", "position:" + position);
		mCurrentPosition = position;
		// Example: 5 titles and mTotalWidth 500 give a step of 500 / 5 = 100 (integer division),
		// passed through toPixel. Selecting page 2 or later scrolls right by one step. Pages 0 and
		// 1 scroll left by one step only while they are below the last index, so with 2 titles
		// page 0 scrolls and page 1 does not.
		if (position > 1) {
			mHorizontalScrollView.smoothScrollBy(
					(int) DeviceDimensManager.newInstance(
							getApplicationContext()).toPixel(
							mTotalWidth / titles.size()), 0);
		} else if (position < titles.size() - 1) {
			mHorizontalScrollView.smoothScrollBy(
					-(int) DeviceDimensManager.newInstance(
							getApplicationContext()).toPixel(
							mTotalWidth / titles.size()), 0);
		}
		// Re-marks the tab whose title matches the new page, keeping the indicator in step with
		// swipes.
		indicator.setCheckedMain(titles.get(mCurrentPosition), onClick);

	}

}
