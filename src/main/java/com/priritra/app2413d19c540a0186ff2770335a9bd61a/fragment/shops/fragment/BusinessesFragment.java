/*
 * Shows a shop's HTML introduction in a WebView. onLoadData reads the "Introduction" string from
 * the bundle Globals.fragmentBundle holds under this class's name, the key ShopDetailFragment
 * fills. onLoadFragmentChildren registers the fragment for back handling and renders that content.
 * onCanBack supplies the class name as the back tag, and onCanBackable reports whether the
 * activity's back cache holds that tag.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;

@SuppressLint("SetJavaScriptEnabled")
public class BusinessesFragment extends BaseFragment<String> implements BaseContentActivity.IFragmentCanBackCallback {

	public BusinessesFragment() {
		super(R.layout.model8_webview);
	}

	@Override
	public String onCanBack() {
		return this.getClass().getName();
	}

	@Override
	public boolean onCanBackable() {
		return getActivityContext().getFragmentBackCache().isExist(this.getClass().getName());
	}

	@Override
	public String onLoadData() {
		Bundle fragmentBack = Globals.fragmentBundle.obtain(this.getClass().getName());
		// This gives null when no introduction was stored, as when the shop info had not loaded
		// before the label was tapped.
		return fragmentBack.getString("Introduction");
	}

	@Override
	public void onLoadFragmentChildren(View parentView, LayoutInflater inflater, String introductionContent) {
		getActivityContext().registerFragmentCanBack(this);
		WebView webView = (WebView) parentView.findViewById(R.id.webView);
		parentView.findViewById(R.id.webLayout).setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);
		webView.getSettings().setJavaScriptEnabled(true); 
		webView.getSettings().setDomStorageEnabled(true); 
		webView.getSettings().setGeolocationEnabled(true);
		webView.loadDataWithBaseURL(null, introductionContent,
				"text/html", "utf-8", null);
		
	}

}
