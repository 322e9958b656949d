/*
 * Feeds a view pager from a fixed list of fragments: the page count is the list size, and each
 * position returns the fragment at that index with the tab title from the same index of the title
 * array.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.supply;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 供求页面适配器: titles[i] labels fragments.get(i).
 */
public class SupplyPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private String[] titles;

	public SupplyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// titles must have at least as many entries as fragments; a shorter array throws
		// ArrayIndexOutOfBoundsException when a later page asks for its title.
		return titles[position];
	}

}
