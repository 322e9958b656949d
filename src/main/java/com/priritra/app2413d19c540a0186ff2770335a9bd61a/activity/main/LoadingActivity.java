/*
 * Shows a full-screen loading image, asks the server for the app's index data and then moves on to
 * MainActivity after a delay. The result comes back through jsonTenHandler. onSuccess parses the
 * JSON into a BasicsModel. When its status is 0, it also fills Globals.updateInfo and
 * Globals.appTenIndexModel from the data and loads the main state. On failure, the error is shown
 * as a toast on the main handler, and the app still moves to the main screen, so startup never
 * stops at this screen.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AppTenIndexModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BasicsModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.UpdateInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseFragmentActivity {

    public static final String TAG = "LoadingActivity";

    /** 延时时间： 1200 毫秒 */
    private static int DELAY = 1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerParams(R.drawable.loading, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Only starts the request; all parsing and navigation happen later in jsonTenHandler.
        AMRequester.requestAppTenIndex(this, jsonTenHandler);

    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, TAG + "-----------onDestroy");
        super.onDestroy();
    }

    /** 首页数据请求回调 */
    private HttpJsonHandler jsonTenHandler = new HttpJsonHandler() {

        @Override
        public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType type) {
            Log.i(TAG, TAG + "------------onFailed");
            // Posted to the main handler so the toast and the activity switch run on that
            // handler's thread rather than inside the network callback.
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    Globals.loadMain(getAppModelHelper());
                    // The text comes from the failure type, so each network error kind can show
                    // its own message.
                    getAppModelHelper().showShortToast(type.obtain());
                    Globals.loadMain(getAppModelHelper());
                    sceneToMainActivity();
                }

            });

        }
        
        @Override
        public Object onSuccess(JSONObject object) throws JSONException {
            Globals.appTenIndexModel.setBasicsModel((BasicsModel) ReflecterUtils.JSONReflecter.toModel(
                    object, BasicsModel.class));

            // Only status 0 parses the data block; any other status keeps the earlier updateInfo
            // and index model and only replaces the stored BasicsModel.
            if (Globals.appTenIndexModel.getBasicsModel().getStatus() == 0) {
                Globals.updateInfo = (UpdateInfo) ReflecterUtils.JSONReflecter.toModel(
                        Globals.appTenIndexModel.getBasicsModel().getData(), UpdateInfo.class);
                Globals.appTenIndexModel = (AppTenIndexModel) ReflecterUtils.JSONReflecter.toModel(Globals.appTenIndexModel
                        .getBasicsModel().getData(), AppTenIndexModel.class);
                Globals.loadMain(getAppModelHelper());
            }
            // Whatever is now in Globals is returned, whether or not the status was 0.
            return Globals.appTenIndexModel;
        }

        @Override
        public void onUpdateExecute(Object obj) {
            // Navigates unconditionally, so a non-zero status still reaches MainActivity, just
            // without fresh index data.
            sceneToMainActivity();
        }
    };

    /**
     * 跳到主界面
     */
    public void sceneToMainActivity() {
        Log.i(TAG, TAG + "------------sceneToMainActivity");
        // Waits DELAY milliseconds on the main handler, then opens MainActivity with a
        // right-to-left transition.
        ActivitySceneManager.sceneToDelayed(getAppModelHelper(), MainActivity.class,
                ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, true, getMainHandler(), DELAY);
    }

}
