/*
 * Hosts the comment screen: it sets a black top-bar title, wires the back and comment buttons,
 * then loads CommentFragment with the launching intent's extras, so a bundle built by a caller
 * (such as the CommentData bundle from the detail screens) reaches the fragment unchanged. A tap
 * on the comment button is forwarded to that fragment's doSend.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.comment;

import android.graphics.Color;
import android.os.Bundle;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseFragmentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.comment.fragment.CommentFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;

/**
 * 评论 Activity
 */
public class CommentActivity extends BaseContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarTitle(R.string.comment_title, Color.BLACK, 20);
        getAppModelTopBar().getBackButton().setBackgroundResource(
                R.drawable.selector_top_bar_back);
        registerBackButton();
        registerCommentButton();
        switchFragmentToAnimation(CommentFragment.class, getIntent().getExtras(),
                ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, false);
    }

    @Override
    public void onClickComment(BaseFragmentActivity activity, long id) {
        // The cast assumes the fragment loaded in onCreate is still the current one; any other
        // fragment type here would throw ClassCastException.
        CommentFragment commentFragment = (CommentFragment) getCurrentFragment();
        commentFragment.doSend(getAppModelHelper());
    }
}
