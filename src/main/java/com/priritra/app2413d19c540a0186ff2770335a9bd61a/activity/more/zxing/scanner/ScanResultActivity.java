/*
 * Shows a scanned code's decoded text. It places the result layout in the container, sets up the
 * top bar with a back button and white title, and puts the "result" string extra into resultText.
 * A missing extra gives null, which TextView shows as empty.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.zxing.scanner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.base.activity.BaseContentActivity;

/**
 * 扫描结果 Activity: shows the decoded text passed as the "result" extra.
 */
public class ScanResultActivity extends BaseContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewToContainer(R.layout.scan_result_layout);
		registerBackButton();
		setDetectTouch(false);
		getAppModelTopBar().setTitleVisibility(View.VISIBLE);
		setTopBarTitle(R.string.scan_result_title, Color.WHITE, 22);
		getAppModelTopBar().setBackgroundResource(R.drawable.top_bar_background_2);
		TextView resultText = (TextView) findViewById(R.id.resultText);
		resultText.setText(getIntent().getStringExtra("result"));
	}

}
