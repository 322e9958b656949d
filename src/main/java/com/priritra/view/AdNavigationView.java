/*
 * Builds a banner from a ViewPager with an indicator laid over its bottom centre. addAds creates
 * one ImageView per ad and keeps them in mAdViews, which both the pager adapter and the indicator
 * size come from; each page change ticks the matching indicator button. A Handler task moves to
 * the next page every SLIDE_DELAY and re-posts itself until stopSlide removes it or the list is
 * empty, as releaseViews leaves it.
 */
package com.priritra.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Ad;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告栏：ViewPager中每页一张广告图片，底部为页码指示，定时自动翻页；点击有链接的广告打开其链接。
 */
public class AdNavigationView extends RelativeLayout {

	/** 自动翻页间隔（毫秒） */
	private static final long SLIDE_DELAY = 4000;

	private ViewPager mAdPager;
	private AMPagerIndicator mIndicator;
	/**
	 * Owns the page views; the adapter and the slide task both read this list, so its size is the
	 * page count.
	 */
	private List<ImageView> mAdViews = new ArrayList<ImageView>();
	private Handler mSlideHandler = new Handler();

	private Runnable mSlideTask = new Runnable() {
		@Override
		public void run() {
			if (!mAdViews.isEmpty()) {
				// Wraps to the first page after the last, e.g. with 3 ads, page 2 goes to (2 + 1)
				// % 3 = 0.
				mAdPager.setCurrentItem((mAdPager.getCurrentItem() + 1) % mAdViews.size());
				// Re-posting keeps the loop going; on an empty list the task neither moves nor
				// re-posts, which ends the loop.
				mSlideHandler.postDelayed(this, SLIDE_DELAY);
			}
		}
	};

	public AdNavigationView(Context context) {
		super(context);
		init();
	}

	public AdNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mAdPager = new ViewPager(getContext());
		addView(mAdPager, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mIndicator = new AMPagerIndicator(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Added after the pager, so it is drawn on top of it.
		addView(mIndicator, params);
		mAdPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Expects the indicator to have a button for every page index; addAds builds it
				// with the page count.
				mIndicator.getIndicatorButtons().get(position).setChecked(true);
			}
		});
	}

	/**
	 * 每个广告一页，图片由图片加载器从广告的图片地址加载
	 */
	public void addAds(List<Ad> ads) {
		for (final Ad ad : ads) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			Globals.extraImageLoader.displayImage(ad.getImage(), image);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ads with an empty link do nothing on click; otherwise the view's context is
					// cast to BaseFragmentActivity, so the banner must sit in such an activity.
					if (!CommonUtils.isEmpty(ad.getLink())) {
						ActivitySceneManager.sceneToAction(((BaseFragmentActivity) getContext()).getAppModelHelper(),
								Intent.ACTION_VIEW, ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, ad.getLink());
					}
				}
			});
			// Appended, so a second addAds call keeps the earlier pages ahead of the new ones.
			mAdViews.add(image);
		}
		mAdPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mAdViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each position always returns the same ImageView instance, which is why
				// isViewFromObject can compare by identity.
				container.addView(mAdViews.get(position));
				return mAdViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Sized from the whole list, including pages added by earlier calls.
		mIndicator.builderIndicator(mAdViews.size());
		if (!mAdViews.isEmpty()) {
			mIndicator.getIndicatorButtons().get(0).setChecked(true);
		}
	}

	public void startAutoSlide() {
		// Removing first stops repeated calls from stacking several loops and restarts the delay.
		mSlideHandler.removeCallbacks(mSlideTask);
		mSlideHandler.postDelayed(mSlideTask, SLIDE_DELAY);
	}

	public void stopSlide() {
		mSlideHandler.removeCallbacks(mSlideTask);
	}

	/**
	 * 移除所有广告页并释放其图片
	 */
	public void releaseViews() {
		// The adapter is detached before the list is cleared, so the pager never asks for views
		// that are gone; a slide task still pending then finds the list empty and stops.
		mAdPager.setAdapter(null);
		for (ImageView image : mAdViews) {
			image.setImageDrawable(null);
		}
		mAdViews.clear();
	}
}
