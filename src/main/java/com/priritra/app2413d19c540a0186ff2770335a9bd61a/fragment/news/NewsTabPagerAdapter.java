package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 资讯分类页面适配器: one page per fragment of the list, which the activity fills later.
 */
public class NewsTabPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public NewsTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
