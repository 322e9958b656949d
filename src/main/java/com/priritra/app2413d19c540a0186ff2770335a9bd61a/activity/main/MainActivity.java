/*
 * Hosts the main screen: a top bar, a bottom tab bar, and a fragment area whose content follows
 * the checked tab. onCreate first fills Globals with the app name and the bottom menus, built from
 * the default names. initFramework then reads Globals.bottomMenus to build the tab bar. So the two
 * Globals loads must come before it. Tab changes arrive in onChildrenChanged, which sets isShowTop
 * and the title text, swaps the fragment and sets the title. The hidden tab hides the bottom bar
 * and shows a floating ball; tapping that ball brings the bars back. Back asks whether to quit.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.main.fragment.MainFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.more.fragment.MoreListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.search.SearchListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.shops.fragment.ShopsListFragment;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ViewAdapterManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Menu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.view.menu.base.BaseMenuBar;
import com.priritra.view.menu.bottombar.AppModelPageIndicator;
import com.priritra.view.menu.factory.AbMenuFactory;
import com.priritra.view.menu.topbar.AppModelTopBar;
import com.priritra.view.utils.AutoUpdateBuilder;
import com.priritra.view.utils.FastDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面 MainActivity
 * 
 */
public class MainActivity extends BaseContentActivity implements
        BaseMenuBar.OnTopBarListener, BaseMenuBar.OnBottomBarListener {

    public static final String TAG = "MainActivity";

    private AppModelPageIndicator bottomBar;
    private AppModelTopBar titleBar;

    // 菜单栏上面应该显示的名称
    private String name = "";

    /**
     * Five default tab labels in tab order; the last one is the tab that hides the bars.
     */
    private static String[] names = new String[] { "首页", "商家", "搜索", "更多", "隐藏" };

    /**
     * Filled by initDefaultNames and passed to Globals.loadBottomMenus.
     */
    private List<Menu> defaultNames = new ArrayList<Menu>();

    /**
     * Appends to the same list on every call without clearing it, so a second call would add all
     * five names again.
     */
    public List<Menu> initDefaultNames() {
        for (String s : names) {
            Menu menu = new Menu();
            menu.setMenuName(s);
            defaultNames.add(menu);
        }
        return defaultNames;

    }

    public void initFramework() {
        this.setDetectTouch(false);
        // The ball's click undoes the hidden tab. It hides the ball, shows the top bar when
        // isShowTop is false, and always shows the bottom bar again.
        this.initBombBall(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideBombBall();
                if (!isShowTop) {
                    MainActivity.this.setTopBarVisible(true, null, null);
                }
                MainActivity.this.setBottomBarVisible(true, null, null);

            }
        });
        // Initial bar visibility comes from the isShowTop and isShowBottom fields, which the tab
        // handlers change later.
        this.setTopBarVisible(isShowTop, null, null);
        this.setBottomBarVisible(isShowBottom, null, null);

        this.getAppModelTopBar().setSearchEditDrawable(
                R.drawable.icon_editext);
        this.getAppModelTopBar().setSearchEditHint(R.string.search_hint);
        // 设置drawablebounds
        this.getAppModelTopBar().setSearchEditDrawblesBounds(null, null,
                CommonUtils.obtainDrawable(this, R.drawable.icon_search), null);
        titleBar = this.getAppModelTopBar();
        titleBar.setOnTitleBarListener(this);
        // Resizes the nearby button to the model8 width and height dimensions for the screen
        // density.
        ViewAdapterManager.newInstance(MainActivity.this).adapteToDensityDpi(
                titleBar.getNearByButton(),
                R.dimen.model8_top_location_btn_width,
                R.dimen.model8_top_location_btn_height);
        titleBar.setBackgroundResource(R.drawable.top_bar_background_2);

        bottomBar = this.getAppModelBottomBar();
        bottomBar.setOnBottomBarListener(this);
        // Builds one radio button per entry in Globals.bottomMenus, so loadBottomMenus must
        // already have run in onCreate.
        bottomBar.addBottomMenu(Globals.bottomMenus,
                R.layout.model8_radio_button);
        bottomBar.setBackgroundResource(R.drawable.bg_default_bottom_view);
        // 选中首页
        bottomBar.setCheckedMain(
                bottomBar.getBottomMenuTag(AbMenuFactory.MenuType.INDEX),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        // A direct click listener on the BOMB tab's button, so the hide runs on every tap and not
        // only when the checked tab changes.
        bottomBar
                .getRadioButton(
                        bottomBar
                                .getBottomMenuTag(AbMenuFactory.MenuType.BOMB))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!isShowTop) {
                            MainActivity.this.setTopBarVisible(isShowTop, null,
                                    null);
                        }
                        // The flag is cleared before the hide so later visibility calls see the
                        // bar as hidden.
                        isShowBottom = false;
                        MainActivity.this.setBottomBarVisible(isShowBottom,
                                null, new Animation.AnimationListener() {

                                    @Override
                                    public void onAnimationStart(
                                            Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(
                                            Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(
                                            Animation animation) {
                                        // The ball appears only after the hide animation ends, so
                                        // it never shows while the bar is still sliding out.
                                        visibleBombBall();
                                    }
                                });
                    }
                });
        // The update check starts only after the bars are built.
        AutoUpdateBuilder.build(getAppModelHelper()).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app name is loaded before the tabs because tab 0 uses Globals.appName as its title.
        Globals.loadAppName();// 应用名称获取
        Globals.loadBottomMenus(this, initDefaultNames());
        initFramework();
    }

    @Override
    public void onChildrenChanged(RadioGroup parent, int checkedId) {
        // checkedId is matched as the tab position 0 to 4; any other id switches nothing, and the
        // title is still reset with the current name.
        switch (checkedId) {
        case 0:
            // The home tab hides the top bar and registers the nearby button; the other content
            // tabs unregister it.
            isShowTop = false;
            name = Globals.appName;
            getAppModelTopBar().setBothMiddleVisibility(View.VISIBLE,
                    View.GONE);
            registerNearbyButton();
            switchFragmentToAnimation(MainFragment.class, null, false);
            break;
        case 1:
            isShowTop = true;
            unregisterNearbyButton();
            name = Globals.bottomMenuName.get(1).menuName;

            getAppModelTopBar().setBothMiddleVisibility(View.VISIBLE,
                    View.GONE);
            name = getString(R.string.bottom_menu_shops);
            Bundle bundle = new Bundle();
            // Tells ShopsListFragment it is a root tab and must not offer back navigation, and
            // asks it to list all shops.
            bundle.putInt("canback", NOTIFY_UNCANBACKABLE);
            bundle.putString("search_all_shop", "search_all_shop");
            switchFragmentToAnimation(ShopsListFragment.class, bundle, null,
                    false);
            break;
        case 2:
            isShowTop = true;
            unregisterNearbyButton();
            name = Globals.bottomMenuName.get(2).menuName;
            // The search tab reverses the pair of middle views compared with the other tabs.
            getAppModelTopBar().setBothMiddleVisibility(View.GONE, View.VISIBLE);
            switchFragmentToAnimation(SearchListFragment.class, null, false);
            break;
        case 3:
            isShowTop = true;
            unregisterNearbyButton();
            name = Globals.bottomMenuName.get(3).menuName;

            getAppModelTopBar().setBothMiddleVisibility(View.VISIBLE,
                    View.GONE);
            name = getString(R.string.bottom_menu_more);
            switchFragmentToAnimation(MoreListFragment.class, null, false);
            break;
        case 4:
            // Hides the bottom bar the same way as the BOMB button's own listener, then shows the
            // ball once the animation ends.
            isShowBottom = false;

            setBottomBarVisible(isShowBottom, null,
                    new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            visibleBombBall();
                        }
                    });
            break;
        default:
            break;
        }

        // Applied after every tab change, in white at size 22.
        setTopBarTitle(name, Color.WHITE, 22);
    }

    @Override
    public void onChildrenClick(View child) {
        Log.i(TAG, "view:" + child);
    }

    /** 应用退出提示 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirm dialog. The positive button ends the whole process, and the
        // negative button only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FastDialogBuilder
                    .showPromptDialog(this, R.string.check_sure_exit,
                            R.string.dialog_sure, R.string.dialog_cancle,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    getAppModelHelper().exitProcess();
                                }
                            },
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    FastDialogBuilder.dismissPromptDialog();
                                }
                            });
        }
        // Returns false for every key, back included.
        return false;
    }

}
