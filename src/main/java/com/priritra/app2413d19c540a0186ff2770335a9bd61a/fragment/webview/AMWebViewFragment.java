/*
 * Shows a web page or inline HTML inside a fragment. The constructor takes a WebData from
 * Globals.fragmentBundle, keyed by this class's name, and onLoadData returns it. The base class
 * then passes that WebData to onLoadFragmentChildren, which sets up the WebView, the progress bar
 * and back-key handling, then calls checkData to load the content. The WebView field is set only
 * in onLoadFragmentChildren, so onPause and onResume rely on it having run first.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.webview;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;

/***
 * webViewFragment在Act中显示
 * 
 * 
 */
public class AMWebViewFragment extends BaseFragment<WebData>
{
	public static final String TAG = "AMWebViewFragment";
	/**
	 * Read once in the constructor and returned unchanged by onLoadData.
	 */
	private WebData webData = null;
	private WebView webView;
	
	public AMWebViewFragment()
	{
		// 装载主视图
		super(R.layout.model8_webview);
		// The WebData must already be stored under this class's name before the fragment is built,
		// since toString is called on it in the next line.
		webData = (WebData) Globals.fragmentBundle.obtain(getClass().getName()).getSerializable("web_data");
		Log.i("AMWebViewFragment", webData.toString());
	}

	@Override
	public WebData onLoadData()
	{
		return webData;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onLoadFragmentChildren(View view, LayoutInflater inflater, WebData data)
	{
		// 显示进度条
		final ProgressBar webProgress = (ProgressBar) view.findViewById(R.id.web_progress);

		// 在装载后设置顶部padding
		View layout = view.findViewById(R.id.webLayout);
		// Only the top padding is set; the other three sides are set to zero.
		layout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);

		// 获取WebView
		webView = (WebView) view.findViewById(R.id.webView);
		// 是否启用JS脚本
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置WebStorage信息
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// Zoom controls follow the WebData flag, while the other settings above are fixed for
		// every page.
		webView.getSettings().setBuiltInZoomControls(data.isBuiltInZoom);

		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// The bar is updated only when the WebData asks for progress; it is hidden once
				// the load reaches 100 and shown again when the next link is followed.
				if (data.isUseProgress())
				{
					webProgress.setProgress(newProgress);
					if (newProgress == 100)
					{
						webProgress.setVisibility(View.GONE);
					}
				}
			}
		});
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if (data.isUseProgress())
				{
					webProgress.setVisibility(View.VISIBLE);
				}
				// Each link is loaded in this same WebView, and returning true tells the WebView
				// the click has been handled, so the link does not leave the app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean canBack = false;
				// Only ACTION_DOWN is checked, so the key-up event of the same press does not go
				// back a second time. When there is no history the method returns false and the
				// activity handles Back as usual.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
				{
					webView.goBack();
					canBack = true;
				}
				return canBack;
			}
		});

		checkData(data.data);
	}

	// 检查判断数据类型,并加载
	public void checkData(String content)
	{
		// A string that CommonUtils.isHttpUrl accepts is loaded as a URL. Anything else is shown
		// as UTF-8 HTML with no base URL.
		if (CommonUtils.isHttpUrl(content))
		{
			// 网址
			webView.loadUrl(content);
		}
		else
		{
			// 文本形式
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}

	@Override
	public void onPause()
	{
		// The WebView is paused before the fragment itself and resumed before the fragment's own
		// onResume.
		webView.onPause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		webView.onResume();
		super.onResume();
	}
}
