/*
 * Hosts two list pages in a ViewPager, one for type 1 and one for type 2, under the two tab labels
 * in mTitles. A colored bar slides between the left and right half of the screen to mark the
 * selected tab. onCreate first sets up the content container and top bar, then calls initUI, which
 * builds the fragments, the two slide animations and the tab click handlers. The pager adapter and
 * page listener are attached afterwards because both need the lists that initUI fills. Tab clicks
 * and swipes use the same animations, indexed by page position.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.supply;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceDimensManager;

import java.util.ArrayList;
import java.util.List;

public class SupplyActivity extends BaseContentActivity {

	private ViewPager viewPager;
	private SupplyPagerAdapter pagerAdapter;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private SupplyListFragment supplyFragmentOne;
	private SupplyListFragment supplyFragmentTwo;
	private TextView supplyBtn;
	private TextView purchaseBtn;
	/**
	 * Order matches the fragments list, so title i labels page i.
	 */
	private String[] mTitles = { "供应", "求购" };
	private TextView colorbar;
	
	private Animation transactionToRightAnim = null;
	private Animation transactionToLeftAnim = null;

	/**
	 * Index 0 slides back to the left tab and index 1 to the right, so onPageSelected can pick an
	 * animation by page position.
	 */
	private List<Animation> anims = new ArrayList<Animation>();

	private void initUI(){
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		findViewById(R.id.supplyLayout).setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		supplyFragmentOne = SupplyListFragment.newInstance(1);
		supplyFragmentTwo = SupplyListFragment.newInstance(2);
		fragments.add(supplyFragmentOne);
		fragments.add(supplyFragmentTwo);
		colorbar = (TextView) findViewById(R.id.colorbar);
		
		final int screenWidth = DeviceDimensManager.newInstance(this).getScreenWidth();
		// TranslateAnimation takes offsets from the view's own position, so screenWidth / 2 means
		// half a screen to the right. fillAfter keeps the bar at the end point after the 300 ms
		// run.
		transactionToLeftAnim = new TranslateAnimation(screenWidth / 2, colorbar.getX(), 0, 0);
		transactionToLeftAnim.setDuration(300);
		transactionToLeftAnim.setFillAfter(true);
		transactionToLeftAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		transactionToRightAnim = new TranslateAnimation(colorbar.getX(), screenWidth / 2, 0, 0);
		transactionToRightAnim.setDuration(300);
		transactionToRightAnim.setFillAfter(true);
		transactionToRightAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		anims.add(transactionToLeftAnim);
		anims.add(transactionToRightAnim);

		colorbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			public boolean onPreDraw() {
				// Centers the bar inside the left half before every draw, since the listener is
				// never removed. With a 1080 px screen and a 200 px bar, x = (540 - 200) / 2 =
				// 170. Returning true lets the draw go ahead.
				int colorBarWidth = colorbar.getLayoutParams().width;
				colorbar.setX((screenWidth / 2 - colorBarWidth) / 2);
				return true;
			}
		});

		supplyBtn = (TextView) findViewById(R.id.supplyBtn);
		supplyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selects the page and slides the bar back to the left tab.
				viewPager.setCurrentItem(0);
				colorbar.startAnimation(transactionToLeftAnim);
			}
		});
		
		purchaseBtn = (TextView) findViewById(R.id.purchaseBtn);
		purchaseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
				colorbar.startAnimation(transactionToRightAnim);
			}
		});
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewToContainer(R.layout.model10_supply_layout);
		registerBackButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(titleStr, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		initUI();
		pagerAdapter = new SupplyPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Position 0 or 1 selects the matching slide from anims, so swiping moves the bar
				// just as tapping a tab does.
				colorbar.startAnimation(anims.get(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

}
