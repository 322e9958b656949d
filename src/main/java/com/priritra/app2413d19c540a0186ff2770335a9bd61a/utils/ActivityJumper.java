/*
 * Static helpers that each build an Intent and start it from the caller's Activity, so callers
 * name a destination and its data instead of assembling extras themselves. Most helpers target an
 * app screen by class. The browser and photo-picker helpers use implicit actions and let the
 * system choose the handler. The extra keys set here are the contract with the receiving screens,
 * so renaming one on either side breaks the hand-off silently.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.login.AccountInfoActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.ModifyShippingInfoActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.order.PayOrderActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.activity.more.zxing.scanner.ScanResultActivity;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Order;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.old.AccountInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.old.Goods;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.zxing.CaptureActivity;

public final class ActivityJumper {
	
	public static void jumpToCodeScanActivity(Activity activity) {
		activity.startActivity(new Intent(activity, CaptureActivity.class));
	}
	
	public static void jumpToScanResultActivity(Activity activity, String result) {
		// The scanned text travels under the extra key "result".
		activity.startActivity(new Intent(activity, ScanResultActivity.class).putExtra("result", result));
	}
	
	public static void jumpToAccountInfoActivity(Activity activity) {
		// With CLEAR_TOP, if the account screen is already in the task, the screens above it are
		// finished and that instance is reused instead of stacking a second copy.
		Intent intent = new Intent(activity, AccountInfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
	public static void jumpToBrowser(Activity activity, String url) {
		// No component is set, so the system picks an app that handles the parsed URI; if none
		// exists, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	public static void jumpToModifyShippingInfoActivity(Activity activity, AccountInfo account, int requestCode) {
		// The edited shipping data comes back through the caller's onActivityResult, matched by
		// requestCode.
		activity.startActivityForResult(new Intent(activity, ModifyShippingInfoActivity.class).putExtra("accountInfo", account), requestCode);
	}
	
	public static void jumpToPayOrderActivity(Activity activity, Goods goods, String num, AccountInfo account) {
		activity.startActivity(new Intent(activity, PayOrderActivity.class).putExtra("goods", goods).putExtra("num", num).putExtra("account", account));
	}
	
	public static void jumpToPayOrderActivity(Activity activity, Order order) {
		// This overload sends only "order", while the one above sends "goods", "num" and
		// "account", so the pay screen receives one of these two sets.
		activity.startActivity(new Intent(activity, PayOrderActivity.class).putExtra("order", order));
	}
	
	public static void jumpToSelectPhoto(Activity activity, int requestCode) {
		// Asks any image provider for one picture; its content URI arrives in the caller's
		// onActivityResult under requestCode.
		Intent intent = new Intent();  
        /* 开启Pictures画面Type设定为image */  
        intent.setType("image/*");  
        /* 使用Intent.ACTION_GET_CONTENT这个Action */  
        intent.setAction(Intent.ACTION_GET_CONTENT);   
        /* 取得相片后返回本画面 */  
        activity.startActivityForResult(intent, requestCode);
	}
	
}
