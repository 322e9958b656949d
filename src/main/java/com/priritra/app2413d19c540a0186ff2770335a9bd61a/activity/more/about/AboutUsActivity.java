/*
 * Shows the company's contact details as a list. onCreate sets up the layout, the title bar and
 * the back button, then calls initAboutUsListItem. That method styles the list, attaches an empty
 * adapter and requests the user info. When the status is "0", eight rows are appended in a fixed
 * order: company, contact, phone, mobile, email, website, address and description. Only the phone,
 * mobile and website rows carry an Intent. The adapter shows an arrow on those rows and starts
 * their intent on tap when the row text is not empty; all other rows are inert.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.AppModelHttpClient;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.net.utils.SimpleJsonHttpResponseHandler;
import com.priritra.view.utils.FastDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 * 
 */
@SuppressLint("InflateParams")
public class AboutUsActivity extends BaseContentActivity {

    /**
     * Created empty in initAboutUsListItem and filled later by the response callback.
     */
    private AboutUsListAdapter mAdapter;

    @SuppressWarnings("deprecation")
    public void initAboutUsListItem() {
        Resources res = getResources();
        // The list lives in the extra view set up by the base class, under the platform list id.
        ListView listView = (ListView) getExtraView().findViewById(
                android.R.id.list);
        listView.setSelector(android.R.color.transparent);
        // The default divider is removed, but a divider height is still set, so rows are separated
        // by a blank gap of that height.
        listView.setDivider(null);
        listView.setDividerHeight(res
                .getDimensionPixelSize(R.dimen.navi_menu_text_drawable_margin));
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        listView.setPadding(
                res.getDimensionPixelSize(R.dimen.product_details_desc_line_spacing),
                res.getDimensionPixelSize(R.dimen.logout_view_top_padding),
                res.getDimensionPixelSize(R.dimen.product_details_desc_line_spacing),
                res.getDimensionPixelSize(R.dimen.logout_view_top_padding));
        // The adapter starts empty, so the list stays blank until the request succeeds.
        mAdapter = new AboutUsListAdapter(this);
        listView.setAdapter(mAdapter);
        AppModelHttpClient.getAppUserInfo(new SimpleJsonHttpResponseHandler() {

            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so any progress dialog is closed either
                // way.
                FastDialogBuilder.dismissProgressDialog();
            }

            @Override
            public void onFailure(Throwable throwable, String errorResponse) {
                getAppModelHelper().showShortToast(R.string.request_about_us_fail);
            }

            public void onSuccess(JSONObject resp) {
                // The status is compared as a string. optString gives "" for a missing key, which
                // is treated as a failure and shows the server's message.
                if (!resp.optString("status").equalsIgnoreCase("0")) {
                    getAppModelHelper().showShortToast(resp.optString("message"));
                    return;
                } else {
                    JSONObject data = null;
                    // getString throws on any missing key. Rows already added stay in the adapter,
                    // and the parse-failure toast is shown.
                    try {
                        data = resp.getJSONObject("data");
                        // 公司名称
                        AboutUsListItem company = new AboutUsListItem(null,
                                R.drawable.ic_company, data.getString("UserCompanyName"));
                        mAdapter.add(company);
                        // 联系人
                        AboutUsListItem contact = new AboutUsListItem(null,
                                R.drawable.ic_contact,
                                data.getString("UserCompanyLinkName"));
                        mAdapter.add(contact);
                        // 联系电话
                        String tel = data.getString("UserCompanyTel");
                        AboutUsListItem telItem = new AboutUsListItem(
                                new Intent(Intent.ACTION_DIAL, Uri
                                        .parse("tel:".concat(tel))),
                                R.drawable.ic_tel, tel);
                        mAdapter.add(telItem);
                        // 手机
                        String mobile = data.getString("UserComnpanyMobile");
                        AboutUsListItem mobileItem = new AboutUsListItem(
                                new Intent(Intent.ACTION_DIAL, Uri
                                        .parse("tel:".concat(mobile))),
                                R.drawable.ic_mobile, mobile);
                        mAdapter.add(mobileItem);
                        // 邮箱
                        AboutUsListItem emailItem = new AboutUsListItem(null,
                                R.drawable.ic_email,
                                data.getString("UserCompanyEmail"));
                        mAdapter.add(emailItem);
                        // 网址
                        String link = data.getString("UserCompanyWebSite");
                        // The website row opens its string as a Uri with ACTION_VIEW; a bare
                        // domain without a scheme gets "http://" so a browser can take it.
                        AboutUsListItem linkItem = new AboutUsListItem(
                                new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(Uri.parse(link).getScheme() == null ? "http://".concat(link) : link)), R.drawable.ic_web, link);
                        mAdapter.add(linkItem);

                        // 地址
                        AboutUsListItem addressItem = new AboutUsListItem(
                                null, R.drawable.ic_addr,
                                data.getString("UserCompanyAddress"));
                        // The address and description rows get no Intent, so they show no arrow
                        // and cannot be tapped.
                        mAdapter.add(addressItem);
                        // 公司简介
                        AboutUsListItem companyIntroduceItem = new AboutUsListItem(
                                null, R.drawable.ic_company_info,
                                data.getString("UserCompanyDesc"));
                        mAdapter.add(companyIntroduceItem);
                        // Redraws the list after all eight rows are added.
                        mAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        getAppModelHelper().showShortToast(
                                R.string.parse_data_fail);
                    }
                }
            };
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToContainer(R.layout.common_list);
        findViewById(R.id.aboutCommonLayout).setPadding(0,
                getResources().getDimensionPixelSize(R.dimen.default_top_padding), 0, 0);

        registerBackButton();
        // 初始化标题栏
        getAppModelTopBar().setTitleVisibility(TextView.VISIBLE);
        setTopBarTitle(R.string.aboutUs, Color.WHITE, 22);
        getAppModelTopBar().setBackgroundResource(
                R.drawable.top_bar_background_2);
        initAboutUsListItem();
    }

    /**
     * One row: the icon, the text and the optional Intent to launch on tap. A null intent makes
     * the row inert.
     */
    static class AboutUsListItem {
        Intent intent;
        int iconResId;
        String content;

        public AboutUsListItem(Intent intent, int iconResId, String content) {
            this.intent = intent;
            this.iconResId = iconResId;
            this.content = content;
        }
    }

    class AboutUsListAdapter extends ArrayAdapter<AboutUsListItem> {
        public AboutUsListAdapter(Context context) {
            // Resource id 0 is never inflated because getView is overridden and inflates its own
            // row layout.
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = null;
            // Reuses the recycled row when there is one, so every field below must be reset for
            // the new item.
            if (null == convertView) {
                root = LayoutInflater.from(getContext()).inflate(
                        R.layout.about_us_list_item, null);
            } else {
                root = convertView;
            }
            // The content is parsed as HTML, so markup in the server text is rendered rather than
            // shown as text.
            final AboutUsListItem item = this.getItem(position);
            ((TextView) root.findViewById(R.id.contentText))
                    .setText(Html.fromHtml(item.content));
            ((ImageView) root.findViewById(R.id.iconImage))
                    .setImageResource(item.iconResId);
            ImageView arrow = (ImageView) root.findViewById(R.id.right_arrow);
            if (null != item.intent) {
                arrow.setVisibility(View.VISIBLE);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row whose text is empty does nothing on tap, even though it has an
                        // Intent.
                        if(!TextUtils.isEmpty(item.content)){
                            getContext().startActivity(item.intent);
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the arrow's space, so the text lines up on rows with and without
                // the arrow.
                arrow.setVisibility(View.INVISIBLE);
                
                // Clears the listener a recycled row may still carry from an earlier clickable
                // item.
                root.setOnClickListener(null);
                
            }
            return root;
        }
    }
}
