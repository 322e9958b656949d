/*
 * Loads one news item and shows it: onCreate reads "NewsId", shows a progress dialog and requests
 * the detail through AMRequester with jsonHandler. The handler's onSuccess maps the JSON into a
 * BasicsModel and, when its status is 0, replaces mNewsDetailModel with the parsed data;
 * onUpdateExecute then hands the news content to a web view fragment and closes the dialog, while
 * a null result or a network failure closes the dialog and shows a toast. The share button uses
 * the model's title, and the comment button opens CommentActivity with request type 0 and the news
 * id.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.comment.CommentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.interfaces.OneKeyShareCallback;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.BasicsModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CommentData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.NewsDetailModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.WebData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情 Activity
 */
@SuppressLint("NewApi")
public class NewsDetailActivity extends BaseContentActivity {

    /**
     * Created empty in onCreate so onSuccess can attach the envelope to it before any reply;
     * replaced by the parsed model when the status is 0.
     */
    private NewsDetailModel mNewsDetailModel;
    private int newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackButton();
        registerShareButton();
        registerCommentButton();
        getAppModelTopBar().setTitleVisibility(View.VISIBLE);
        mNewsDetailModel = new NewsDetailModel();
        newsId = getIntent().getExtras().getInt("NewsId");

        setTopBarTitle(R.string.detail_news_title, Color.BLACK, 20);
        // The dialog stays up until jsonHandler's onFailed or onUpdateExecute dismisses it.
        FastDialogBuilder.showProgressDialog(this,
                R.string.list_refresh_pull_down_dialog);
        getAppModelTopBar().getBackButton().setBackgroundResource(
                R.drawable.selector_top_bar_back);


        // Issued after the model and dialog exist, since the handler writes to mNewsDetailModel
        // and dismisses the dialog.
        AMRequester.requestNewsDetail(NewsDetailActivity.this, newsId, 1, jsonHandler);

    }


    @Override
    public void onClickComment(BaseFragmentActivity activity, long id) {
        CommentData commentData = new CommentData();
        // Type 0 marks a news comment; WeiboDetailActivity sends type 1 for its posts.
        commentData.requestType = 0;
        commentData.dataId = newsId;
        ActivitySceneManager.sceneTo(getAppModelHelper(),
                CommentActivity.class,
                ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, getAppModelHelper()
                        .obtainSerializableBundle("CommentData", commentData), false);
    }

    @Override
    public void onClickShare(BaseFragmentActivity activity, long id) {
        if (mNewsDetailModel != null) {
            CommonUtils.showOneKeyShare(
                    NewsDetailActivity.this, mNewsDetailModel.getNewsTitle(),
                    new OneKeyShareCallback(NewsDetailActivity.this));
        }
    }

    /**
     * 请求详情数据监听
     **/
    private HttpJsonHandler jsonHandler = new HttpJsonHandler() {

        @SuppressWarnings("rawtypes")
        @Override
        public Object onSuccess(JSONObject a_jsResult) throws JSONException {
            BasicsModel bModel = (BasicsModel) ReflecterUtils.JSONReflecter.toModel(a_jsResult, BasicsModel.class);
            // The envelope is stored on the current model, which is then discarded if a status of
            // 0 replaces it with a freshly parsed one.
            mNewsDetailModel.setBasicsModel(bModel);
            if (bModel.getStatus() == 0) {
                mNewsDetailModel = (NewsDetailModel) ReflecterUtils.JSONReflecter.toModel(bModel.getData(), NewsDetailModel.class);
            }
            // onUpdateExecute reads the field; a null return marks a failed request.
            return bModel.getStatus() == 0 ? mNewsDetailModel : null;
        }

        @Override
        public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType a_errorType) {
            // Also reached from onUpdateExecute for a non-zero status, so network and server-side
            // failures share the same dismissal and toast.
            FastDialogBuilder.dismissProgressDialog();
            getAppModelHelper().showHandlerToast(
                    R.string.list_refresh_load_data_failed, Toast.LENGTH_SHORT);
        }

        @Override
        public void onUpdateExecute(Object a_result) {
            // Example: a reply with status 1 makes onSuccess return null, so this branch reports
            // SERVER_ERROR and no web view is shown.
            if (a_result == null) {
                onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType.SERVER_ERROR);
                return;
            }
            WebData webData = new WebData();
            // Reads the field rather than a_result; after a status-0 reply both hold the same
            // model.
            webData.data = mNewsDetailModel.getNewsContent();
            switchWebViewFragment(webData,
                    ActivitySceneManager.PopDirection.LEFT_TO_RIGHT);
            FastDialogBuilder.dismissProgressDialog();
        }

    };

}
