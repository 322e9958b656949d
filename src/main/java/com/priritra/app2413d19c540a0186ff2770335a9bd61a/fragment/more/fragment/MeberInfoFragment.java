/*
 * Fragment typed for a list of MoreMenu that supplies no data (onLoadData returns null) and builds
 * no views, so it adds nothing beyond BaseFragment.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.view.menu.more.MoreMenu;

import java.util.List;

public class MeberInfoFragment extends BaseFragment<List<MoreMenu>>{

	@Override
	public List<MoreMenu> onLoadData() {
		return null;
	}

	@Override
	public void onLoadFragmentChildren(View contentView, LayoutInflater mInflater, List<MoreMenu> result) {
	}

}
