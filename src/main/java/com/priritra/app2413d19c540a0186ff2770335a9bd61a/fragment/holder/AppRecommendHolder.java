/*
 * Keeps the four views of an app-recommendation row so an adapter can bind data without repeated
 * lookups. findViewById fills the public fields from the inflated row by resource id.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.fragment.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.holder.BaseViewHolder;

/**
 * 应用推荐列表行 (model8_app_recommend_item): logo, name, introduction and a download button.
 */
public class AppRecommendHolder extends BaseViewHolder {

	public ImageView recLogo;
	public TextView recTitle;
	public TextView recIntroduction;
	public Button recDownload;

	@Override
	public void findViewById(View view) {
		recLogo = (ImageView) view.findViewById(R.id.recLogo);
		recTitle = (TextView) view.findViewById(R.id.recTitle);
		recIntroduction = (TextView) view.findViewById(R.id.recIntroduction);
		// The download control is a Button, and whoever binds the row attaches its click handling.
		recDownload = (Button) view.findViewById(R.id.recDownload);
	}

}
