/*
 * Reports the outcome of a third-party share as a short toast on the UI thread. The Context passed
 * to the constructor is kept, and each callback casts it to BaseFragmentActivity through
 * getActivityContext to reach the activity's model helper and string resources.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;

import java.util.HashMap;

/**
 * 第三方平台分享结果的回掉
 *
 */
public class OneKeyShareCallback implements PlatformActionListener,
        IContextGetter<BaseFragmentActivity> {
    private Context context = null;

    public OneKeyShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public BaseFragmentActivity getActivityContext() {
        // Unchecked cast: a Context that is not a BaseFragmentActivity fails with
        // ClassCastException at the first callback, not in the constructor.
        return (BaseFragmentActivity) context;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        getActivityContext().getAppModelHelper().runOnUiThreadShortToast(
                R.string.share_canceled);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> result) {
        // The success message is the share_to string followed directly by the platform name, with
        // no separator added.
        getActivityContext().getAppModelHelper().runOnUiThreadShortToast(
                getActivityContext().getString(R.string.share_to)
                        + plat.getName());    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        getActivityContext().getAppModelHelper().runOnUiThreadShortToast(
                R.string.share_failed);
    }
}
