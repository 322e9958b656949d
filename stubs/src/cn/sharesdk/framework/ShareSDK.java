package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (the third-party share SDK, not served by
 * any registry). The SDK has nothing to start or stop here: OnekeyShare reports every share back
 * by itself.
 */
public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
