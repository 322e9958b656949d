/*
 * Decides from the shared Globals.updateInfo whether to offer an app update, and if so drives the
 * prompt and the download start through FastDialogBuilder and UpdateService. Callers get the
 * single shared instance with build, which sets the activity helper, and then call start. start
 * runs check, which shows the prompt, and the prompt's buttons lead to update or cancel.
 */
package com.priritra.view.utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.AppModelHelper;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.service.UpdateService;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.viewpagerindicator.R;

/**
 * <p>
 * Title: AutoUpdateBuilder.java
 * </p>
 * 
 * <p>
 * Description: 自动更新辅助类
 * </p>
 * 
 */
public class AutoUpdateBuilder {

	private static AutoUpdateBuilder builder = null;
	private AppModelHelper helper;
	
	private AutoUpdateBuilder(AppModelHelper helper) {
		this.helper = helper;
	}
	
	public static AutoUpdateBuilder build(AppModelHelper helper) {
		// Only the first call creates the instance. Each call hands it the caller's helper, so the
		// prompt shows on the activity that asked.
		if (builder == null) {
			builder = new AutoUpdateBuilder(helper);
		}
		builder.helper = helper;
		return builder;
	}
	
	/**
	 * 检测版本是否需要自动更新
	 * @throws PackageManager.NameNotFoundException
	 */
	private void check() throws PackageManager.NameNotFoundException {
		if (!CommonUtils.isEmpty(Globals.updateInfo)) {
			PackageInfo info = helper.getActivity().getPackageManager().getPackageInfo(helper.getActivity().getPackageName() , 0);
			// Example: an update version of "12" against an installed versionCode of 10 gives 12 >
			// 10, and the prompt then shows only when the update flag is 2. A null version keeps
			// 0. Text that is not a number throws NumberFormatException, which start catches, so
			// no prompt appears.
			int update = 0;
			if (Globals.updateInfo.getAndUpVer() != null) {
				update = Integer.valueOf(Globals.updateInfo.getAndUpVer());
			}
			if (update > info.versionCode) {
				if (Globals.updateInfo.getAndIsUpdate() == 2) {
					FastDialogBuilder.showPromptDialog(helper.getActivity(), "发现新版本，是否要更新？", "更新", "取消", new DialogInterface.OnClickListener() {// 两个确定和取消点击事件

						@Override
						public void onClick(DialogInterface dialog, int which) {
							update();// 点击确定后的操作是立即更新
						}

					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancel();// 点击取消更新
						}

					});
				}
			}
		}
	}
	
	/**
	 * 应用自动更新
	 */
	private void update() {
		// Closes the prompt before opening the horizontal progress dialog, then hands the update
		// address to UpdateService under the key "update_url".
		FastDialogBuilder.dismissPromptDialog();
		FastDialogBuilder.showProgressDialog(helper.getActivity(), R.string.str_progress, ProgressDialog.STYLE_HORIZONTAL);
		Bundle data = new Bundle();
		data.putString("update_url", Globals.updateInfo.getAndUpAddress());
		helper.startService(UpdateService.class, data);
	}
	
	/**
	 * 取消自动更新应用
	 */
	public void cancel() {
		FastDialogBuilder.dismissPromptDialog();
	}
	
	/**
	 * 开始检测自动更新
	 */
	public void start() {
		try {
			check();
		} catch (PackageManager.NameNotFoundException | NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
