/*
 * Lists the comments of a news item or weibo post in a pull-to-refresh list and posts new ones.
 * onLoadRefreshListFragment reads the CommentData from Globals.fragmentBundle under the class
 * name, turns the top bar into an edit box and requests page 1. requestComments picks the news or
 * weibo request by requestType and routes the reply to the base class's mBaseJsonHandler;
 * onRequestSuccess turns that reply into Comment models. doSend checks the text and the login,
 * then posts with sendHandler, which on success clears the box, resets the pager and reloads page
 * 1. Every request reads commentData, so onLoadRefreshListFragment must run first.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.comment.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.LoginActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.AppModelHelper;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.adapter.BaseViewAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants.Constants;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Comment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CommentData;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.base.HttpExecutor;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.interfaces.HttpJsonHandler;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表: the comments of one news item (requestType 0) or weibo post (requestType 1), paged.
 * The comment is typed into the top bar's edit box; the top bar's comment button calls doSend.
 */
public class CommentFragment extends BaseRefreshListFragment<Comment> {

	/**
	 * The backing list given to the adapter in createAdapter.
	 */
	private List<Comment> comments = new ArrayList<Comment>();

	/**
	 * Set in onLoadRefreshListFragment. Its requestType picks news or weibo, and dataId names the
	 * item.
	 */
	private CommentData commentData;

	/** 发表评论的回调: status 0 clears the box and reloads the first page. */
	private HttpJsonHandler sendHandler = new HttpJsonHandler() {

		@Override
		public Object onSuccess(JSONObject json) throws JSONException {
			// Status 0 maps to TRUE. Any other status shows the server's message and returns
			// FALSE, and onUpdateExecute then does nothing.
			if (json.getInt("status") == 0) {
				return Boolean.TRUE;
			}
			getActivityContext().getAppModelHelper().showHandlerToast(
					json.getString("message"), Toast.LENGTH_SHORT);
			return Boolean.FALSE;
		}

		@Override
		public void onUpdateExecute(Object sent) {
			if (Boolean.TRUE.equals(sent)) {
				getActivityContext().getAppModelTopBar().getSearchEdit().setText("");
				getActivityContext().getAppModelHelper().showShortToast(R.string.comment_send_success);
				// Resets the base class's page counter to 1 together with the page-1 reload, so a
				// later pull-up counts from there.
				setCurrentPager(1);
				requestComments(1);
			}
		}

		@Override
		public void onFailed(HttpExecutor.OnNetworkReadListener.NetworkErrorType type) {
			getActivityContext().getAppModelHelper().showHandlerToast(type.obtain(), Toast.LENGTH_SHORT);
		}
	};

	@Override
	public ListAdapter createAdapter() {
		return new BaseViewAdapter<List<Comment>, Comment>(getActivity(), comments,
				R.layout.comment_list_item) {

			@Override
			public void onLoadInflaterData(View view, Comment comment, int position) {
				simpleSetTextView((TextView) view.findViewById(R.id.commentUser), comment.getAccountID());
				simpleSetTextView((TextView) view.findViewById(R.id.commentText), comment.getCommentText());
				// The add time is formatted with DEFAULT_DATE_FORMAT before display.
				simpleSetTextView((TextView) view.findViewById(R.id.commentTime), CommonUtils.dateFormat(
						CommonUtils.DEFAULT_DATE_FORMAT, comment.getCommentAddTime()));
			}
		};
	}

	@Override
	public Object onRequestSuccess(JSONObject json) throws JSONException {
		// Absent or null "data" returns null rather than an empty list.
		if (!json.isNull("data")) {
			return ReflecterUtils.JSONReflecter.toModel(json.getJSONArray("data"),
					Comment.class);
		}
		return null;
	}

	@Override
	public void onLoadRefreshListFragment(View view,
			PullToRefreshListView refreshList, Comment data) {
		commentData = (CommentData) Globals.fragmentBundle.obtain(getClass().getName())
				.getSerializable(Constants.APP_COMMENT_DATA_KEY);
		// The edit box takes the title's place in the top bar.
		getActivityContext().getAppModelTopBar().setBothMiddleVisibility(View.GONE, View.VISIBLE);
		getActivityContext().getAppModelTopBar().setSearchEditHint(R.string.comment_hint);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the page the
		// base class passes.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		FastDialogBuilder.showProgressDialog(getActivity(),
				R.string.list_refresh_pull_down_dialog);
		requestComments(1);
	}

	@Override
	public void onPullDownRefresh(int currentPage) {
		// currentPage is ignored, so pull-down always asks for page 1.
		requestComments(1);
	}

	@Override
	public void onPullUpToRefresh(int currentPage) {
		requestComments(currentPage);
	}

	private void requestComments(int page) {
		// Any requestType other than 0 goes to the weibo request. Example: 1 asks for weibo
		// comments and 0 asks for news comments.
		if (commentData.requestType == 0) {
			AMRequester.requestNewsCommentList(getActivity(), commentData.dataId, page, mBaseJsonHandler);
		} else {
			AMRequester.requestWeiboCommentList(getActivity(), commentData.dataId, page, mBaseJsonHandler);
		}
	}

	/**
	 * 发表评论: sends the top bar's text as the logged-in account. Empty text is refused; when
	 * logged out the login screen opens instead and the user sends again after logging in.
	 */
	public void doSend(AppModelHelper helper) {
		EditText commentEdit = getActivityContext().getAppModelTopBar().getSearchEdit();
		String content = commentEdit.getText().toString().trim();
		// The text is trimmed, so a box of only spaces is refused and nothing is sent.
		if (CommonUtils.isEmpty(content)) {
			helper.showShortToast(R.string.comment_is_null);
			return;
		}
		// When logged out the typed text stays in the box, and the user taps send again after
		// logging in.
		if (!CommonUtils.isLogin()) {
			ActivitySceneManager.sceneTo(helper, LoginActivity.class,
					ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
			return;
		}
		// The logged-in user's id is sent as a decimal string with the comment.
		String userId = String.valueOf(Globals.preferenceUtils.getAppAccount().getUser_id());
		if (commentData.requestType == 0) {
			AMRequester.requestNewsComm(getActivity(), commentData.dataId, content, userId, sendHandler);
		} else {
			AMRequester.requestWeiboComm(getActivity(), commentData.dataId, content, userId, sendHandler);
		}
	}

}
