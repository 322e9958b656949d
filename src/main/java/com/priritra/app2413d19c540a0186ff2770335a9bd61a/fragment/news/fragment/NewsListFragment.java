/*
 * Shows a pull-to-refresh list of News for one news type id and opens NewsDetailActivity for the
 * tapped item. The id travels in the arguments, so onCreate restores it before
 * onLoadRefreshListFragment sends the first request. Every request goes through AMRequester with
 * the shared mBaseJsonHandler, and onRequestSuccess turns the replies into News models. The
 * fragment also registers with its activity for back handling, keyed by its class name.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.detail.NewsDetailActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.fragment.BaseRefreshListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.news.adapter.NewsListAdapter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.News;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AMRequester;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils;
import com.priritra.view.utils.FastDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends
        BaseRefreshListFragment<News> implements BaseContentActivity.IFragmentCanBackCallback {

    private String newsTypeId = "";

    private List<News> newsList = new ArrayList<News>();

    /**
     * The framework re-creates fragments through this constructor; onCreate then reads newsTypeId
     * back from the arguments.
     */
    public NewsListFragment() {
    }

    public static NewsListFragment newInstance(String newsTypeId) {
        return new NewsListFragment(newsTypeId);
    }

    /**
     * The field is set at once so it can be used before onCreate; the same value also goes into
     * the arguments under "newsTypeId".
     */
    public NewsListFragment(String newsTypeId) {
        setNewsTypeId(newsTypeId);
        Bundle args = new Bundle();
        args.putString("newsTypeId", newsTypeId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setNewsTypeId(getArguments().getString("newsTypeId"));
        }
    }

    @Override
    public ListAdapter createAdapter() {
        return new NewsListAdapter(getActivity(), newsList, R.layout.model8_list_item_layout);
    }

    @Override
    public Object onRequestSuccess(JSONObject json) throws JSONException {
        // isNull is true both for a missing "data" key and for JSON null, and both give null; a
        // "data" value that is not an array makes getJSONArray throw JSONException to the caller.
        return json.isNull("data") ? null : ReflecterUtils.JSONReflecter.toModel(json.getJSONArray("data"), News.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Log.i("BaseRefreshListFragment", "position:" + position + ",id:" + id);

        Bundle bundle = new Bundle();
        // The list id, cast to int, indexes newsList directly, so it has to lie within newsList's
        // bounds or get throws IndexOutOfBoundsException.
        bundle.putInt("NewsId", newsList.get((int) id).getNewsId());

        ActivitySceneManager.sceneTo(getActivityContext().getAppModelHelper(),
                NewsDetailActivity.class,
                ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, null, bundle,
                false);
    }

    @Override
    public void onLoadRefreshListFragment(View view, PullToRefreshListView listView, News news) {
        FastDialogBuilder.showProgressDialog(getActivity(), R.string.list_refresh_pull_down_dialog);
        // The first load always asks for page 1, with a progress dialog shown just before the
        // request.
        AMRequester.requestNewsList(getActivity(), newsTypeId, 1, mBaseJsonHandler);

        getActivityContext().registerFragmentCanBack(this);
        getRefresh_layout().setPadding(0, 0, 0, 0);
        // Mode.BOTH allows pulling both down and up, the two directions the pull handlers below
        // respond to.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        initAdPager(Globals.NewsAdList);
    }

    @Override
    public void onPullDownRefresh(int page) {
        // A pull down reloads page 1 whatever page is passed in, while a pull up asks for the page
        // it is given.
        AMRequester.requestNewsList(getActivity(), newsTypeId, 1, mBaseJsonHandler);
    }

    @Override
    public void onPullUpToRefresh(int page) {
        AMRequester.requestNewsList(getActivity(), newsTypeId, page, mBaseJsonHandler);
    }

    @Override
    public News onLoadData() {
        super.onLoadData();
        return null;
    }

    @Override
    public String onCanBack() {
        // The key is the class name, so every NewsListFragment instance, whatever its type id,
        // shares one entry; onCanBackable checks for that same key in the activity's fragment back
        // cache.
        return getClass().getName();
    }

    @Override
    public boolean onCanBackable() {
        return getActivityContext().getFragmentBackCache().isExist(getClass().getName());
    }

    public String getNewsTypeId() {
        return newsTypeId;
    }

    public void setNewsTypeId(String newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

}
