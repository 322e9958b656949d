package com.priritra.view.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

/**
 * <p>
 * Title: FastDialogBuilder.java
 * </p>
 * 
 * <p>
 * Description: 工具类
 * </p>
 * 
 */
public class FastDialogBuilder {

	/**
	 * The process holds one shared dialog of each kind. Each keeps the context it was created with
	 * until it is dismissed.
	 */
	private static ProgressDialog appModelProgressDialog = null;
	private static AlertDialog appModelAlertDialog = null;
	
	/**
	 * 撤销进度对话框
	 */
	public static void dismissProgressDialog() {
		if (appModelProgressDialog != null) {
			appModelProgressDialog.dismiss();
			appModelProgressDialog.cancel();
			// Clearing the field makes the next show call build a new dialog with the caller's
			// context.
			appModelProgressDialog = null;
		}
	}
	
	/**
	 * 撤销提醒对话框
	 */
	public static void dismissPromptDialog() {
		if (appModelAlertDialog != null) {
			appModelAlertDialog.dismiss();
			appModelAlertDialog.cancel();
			appModelAlertDialog = null;
		}
	}
	
	/**
	 * 获取提醒框
	 * @return
	 */
	public static AlertDialog getAppModelAlertDialog() {
		return appModelAlertDialog;
	}

	/**
	 * 获取进度框
	 * @return
	 */
	public static ProgressDialog getAppModelProgressDialog() {
		return appModelProgressDialog;
	}
	
	/**
	 * 释放FastDialogBuilder
	 */
	public static void release() {
		// Either dialog may be absent, because each dismiss method checks for null first.
		dismissProgressDialog();
		dismissPromptDialog();
	}
	
	/**
	 * 展示进度对话框
	 * @param context
	 * 				应用上下文
	 * @param msgId
	 * 				提示信息id
	 */
	public static void showProgressDialog(Context context, int msgId) {
		showProgressDialog(context, msgId, ProgressDialog.STYLE_SPINNER);
	}
	
	/**
	 * 展示进度对话框
	 * @param context
	 * 				应用上下文
	 * @param msgId
	 * 				提示信息id
	 * @param style
	 * 				进度框类型
	 */
	public static void showProgressDialog(Context context, int msgId, int style) {
		// A dialog reads its style only when first shown, so each call replaces the dialog held
		// before it with one of the new style and message.
		dismissProgressDialog();
		appModelProgressDialog = new ProgressDialog(context);
		appModelProgressDialog.setProgressStyle(style);
		appModelProgressDialog.setMessage(context.getString(msgId));
		appModelProgressDialog.show();
	}
	
	/**
	 * 展示提示框
	 * @param context
	 * 				应用上下文
	 * @param msgId	
	 * 				提示内容id
	 * @param positiveId
	 * 				确认按钮名称id
	 * @param negativeId
	 * 				取消按钮名称id
	 * @param positiveListener
	 * 				监听事件
	 * @param negativeListener
	 * 				监听事件
	 */
	public static void showPromptDialog(Context context, int msgId, int positiveId, int negativeId, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		Resources resources = context.getResources();
		showPromptDialog(context, resources.getString(msgId), resources.getString(positiveId), resources.getString(negativeId), positiveListener, negativeListener);
	}
	
	/**
	 * 展示提示框
	 * @param context
	 * 			应用上下文
	 * @param msg
	 * 			提示内容
	 * @param positive
	 * 			确认按钮名称
	 * @param negative
	 * 			取消按钮名称
	 * @param positiveListener
	 * 			监听事件
	 * @param negativeListener
	 * 			监听事件
	 */
	public static void showPromptDialog(Context context, String msg, String positive, String negative, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
				.setPositiveButton(positive, positiveListener)
				.setNegativeButton(negative, negativeListener);
		// Each prompt replaces the dialog held before it, which Back may have closed without
		// clearing, so it shows its own message and listeners.
		dismissPromptDialog();
		appModelAlertDialog = builder.create();
		// Touching outside does not close it. It closes through its buttons, Back or
		// dismissPromptDialog.
		appModelAlertDialog.setCanceledOnTouchOutside(false);
		appModelAlertDialog.show();
	}
	
}
