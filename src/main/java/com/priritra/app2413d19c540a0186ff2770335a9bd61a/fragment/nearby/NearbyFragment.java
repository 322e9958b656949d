/*
 * Shows the map site in an embedded WebView for nearby search. onLoadData supplies the start URL,
 * and onLoadFragmentChildren configures the WebView and then loads that URL. The chrome client
 * drives the progress bar and answers location prompts. The view client keeps every navigation
 * inside the WebView, rewriting map-app direction links to the web direction service.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.nearby;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;

/**
 * @类名：NearbyFragment.java
 * @描述：周边搜索
 */
@SuppressLint("SetJavaScriptEnabled")
public class NearbyFragment extends BaseFragment<String>
{
	private static final String BAIDU_MAP_URL = "http://map.baidu.com/";
	private static final String BAIDU_SERVICE_IOS = "baidumap://map/direction";
	private static final String BAIDU_SERVICE_WEBAPP = "http://api.map.baidu.com/direction";

	public NearbyFragment()
	{
		super(R.layout.model8_webview);
	}

	@Override
	public String onLoadData()
	{
		return BAIDU_MAP_URL;
	}

	@Override
	public void onLoadFragmentChildren(View rootView, LayoutInflater inflater, String startUrl)
	{
		final ProgressBar webProgress = (ProgressBar) rootView.findViewById(R.id.web_progress);
		WebView webView = (WebView) rootView.findViewById(R.id.webView);
		// JavaScript, DOM storage and geolocation are enabled for the map page to run and locate
		// the user.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				webProgress.setProgress(newProgress);
				if(newProgress == 100)
				{
					/** 加载页面结束 **/
					webProgress.setVisibility(View.GONE);
				}
			}

			// Grants location to any origin for this request only (retain is false), so the page
			// may ask again later.
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
			{
				/** 允许地图页面定位，用于周边搜索 **/
				callback.invoke(origin, true, false);
			}
		});
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bar is shown again on each navigation and hidden by onProgressChanged once
                // progress reaches 100.
                webProgress.setVisibility(View.VISIBLE);
				if(url.startsWith(BAIDU_SERVICE_IOS))
				{
					// Only the matching prefix is swapped; the rest of the link, such as its
					// query, is kept.
					url = url.replace(BAIDU_SERVICE_IOS, BAIDU_SERVICE_WEBAPP);
				}
                view.loadUrl(url);
                // Returning true tells the WebView the navigation was handled here, since loadUrl
                // above has already started it.
                return true;
            }
        });
        // startUrl is the URL returned by onLoadData.
        webView.loadUrl(startUrl);
	}
}
