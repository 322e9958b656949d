package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the one-key share GUI). There is
 * no share GUI and no platform account here: show() shares to Sina Weibo at once and reports the
 * share, with the collected share parameters, to the callback's onComplete.
 */
public class OnekeyShare {
	/** The platform every share goes to, named as ShareSDK names it. */
	public static final String PLATFORM_NAME = "SinaWeibo";

	private HashMap<String, Object> shareParams = new HashMap<String, Object>();
	private PlatformActionListener callback;

	/** Single sign-on needs the platform's app, which is never present here. */
	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
		shareParams.put("notificationIcon", icon);
		shareParams.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		shareParams.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParams.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParams.put("text", text);
	}

	public void setUrl(String url) {
		shareParams.put("url", url);
	}

	public void setComment(String comment) {
		shareParams.put("comment", comment);
	}

	public void setSite(String site) {
		shareParams.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParams.put("siteUrl", siteUrl);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		if (callback != null) {
			callback.onComplete(new Platform(PLATFORM_NAME), Platform.ACTION_SHARE, shareParams);
		}
	}
}
