/*
 * Static helpers shared across screens: null and empty checks, date formatting, regex tests,
 * resource-ID lookup by name, drawable loading, tagged logging, keyboard and SDK-level checks, and
 * the call and share dialogs. Every getXxxResourcesId method funnels into getResourcesId, which
 * reads a public static field of an R inner class by reflection and yields -1 for an unknown name,
 * so callers must test for -1. The regex helpers compile their pattern on every call. isLogin
 * depends on the login flag written through PreferenceUtils.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.AppModelHelper;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.app.Globals;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.ActivitySceneManager;
import com.priritra.view.utils.FastDialogBuilder;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class CommonUtils {
	
	// HH is the 24-hour field, so 13:05 prints as 13:05.
	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm";
	public static final String ID_STATUS_BAR_HEGIHT = "status_bar_height";
	// This is the binary name of the framework's internal dimen class, loaded reflectively by
	// getInternalDimenResourcesId.
	public static final String CLASS_COM_ANDROID_INTERNAL_DIMEN = "com.android.internal.R$dimen";
	
	public static boolean isEmpty(Object content) {
		// Only null counts as empty here; an empty String passed as Object is not empty.
		return content==null?true:false;
	}
	
	public static boolean isEmpty(String content) {
		return TextUtils.isEmpty(content);
	}
	
	public static boolean isEmpty(Collection<?> collection) {
		return collection==null||collection.size()==0?true:false;
	}
	
	public static String dateFormat(String template, long timestamp) {
		// A new formatter is built per call, so concurrent callers never share one; it uses the
		// device's default time zone and locale.
		SimpleDateFormat format = new SimpleDateFormat(template);
		return format.format(new Date(timestamp));
	}
	
	/**
	 * 判断内容中是否包含汉字
	 * @param content 需要匹配的内容
	 * @return 
	 */
	public static boolean containsChinese(String content) {
		// find() succeeds on the first character in the U+4E00–U+9FA5 block anywhere in the text,
		// so "abc中" returns true.
		return findToRegex("[\\u4e00-\\u9fa5]+", content);
	}
	
	/**
	 * 判断内容是否符合邮箱规则
	 * @param email 需要匹配的内容
	 * @return
	 */
	public static boolean checkMail(String email) {
		String emailPattern = "[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z-]+){1,3}"; 

		return Pattern.matches(emailPattern, email);
	}
	
	// Looks up a public static field by name and parses its value; field.get(null) works only
	// because R fields are static. Any of the caught failures, such as an unknown name, leaves the
	// result at -1.
	public static int getResourcesId(Class<?> clazz, String componentName) {
		int resourcesId = -1;
		try {
			Field field = clazz.getField(componentName);
			resourcesId = Integer.parseInt(field.get(null).toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return resourcesId;
	}
	
	@SuppressWarnings("unchecked")
	public static int getComponentsResourcesId(String componentName) {
		return getResourcesId(R.id.class, componentName);
	}
	
	@SuppressWarnings("unchecked")
	public static int getDimensResourcesId(String componentName) {
		return getResourcesId(R.dimen.class, componentName);
	}
	
	@SuppressWarnings("unchecked")
	public static int getInternalDimenResourcesId(String componentName) throws ClassNotFoundException {
		// Unlike the other lookups, a missing class is not caught here and the
		// ClassNotFoundException reaches the caller.
		Class<?> clazz = Class.forName(CLASS_COM_ANDROID_INTERNAL_DIMEN);
		return getResourcesId(clazz, componentName);
	}
	
	@SuppressWarnings("unchecked")
	public static int getStringsResourcesId(String componentName) {
		return getResourcesId(R.string.class, componentName);
	}
	
	@SuppressWarnings("unchecked")
	public static int getStylesResourcesId(String componentName) {
		return getResourcesId(R.style.class, componentName);
	}
	
	@SuppressWarnings("unchecked")
	public static int getLayoutResourcesId(String componentName) {
		return getResourcesId(R.layout.class, componentName);
	}
	
	@SuppressWarnings("unchecked")
	public static int getAnimResourcesId(String componentName) {
		return getResourcesId(R.anim.class, componentName);
	}
	
	public static void infoLoggin(String TAG, String message) {
		// With TAG "Main" and message "onCreate", this logs "Main---------------onCreate()".
		Log.i(TAG, TAG + "---------------" + message + "()");
	}
	
	public static void debugLoggin(String TAG, String message) {
		Log.d(TAG, TAG + "---------------" + message + "()");
	}
	
	/**
	 * 为地址添加一个前缀，地址已带有该前缀时原样返回
	 * @param prefix 添加的前缀
	 * @param address 需要添加前缀的内容
	 * @return 添加前缀后的地址
	 */
	public static String addUrlPrefix(String prefix, String address) {
		return address.startsWith(prefix)?address:prefix + address;
	}
	
	public static boolean findToRegex(String regex, String content) {
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content); 
		// find() accepts a match anywhere in the content, not only a whole-string match.
		return m.find();
	}
	
	public static List<String> matchesToRegex(String regex, String content, int group) {
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content);
		List<String> result = new ArrayList<String>();
		while(m.find()) {
			// Collects the given group from each successive match. For example, regex "(\\d+)" on
			// "a1b22" with group 1 gives ["1","22"]; group 0 gives the whole match.
			result.add(m.group(group));
		}
		return result;
	}
	
	public static Drawable obtainDrawable(Context context, int reourcesId) {
		return context.getResources().getDrawable(reourcesId);
	}
	
	public static Drawable obtainDrawable(Context context, Bitmap bm) {
		return new BitmapDrawable(context.getResources(), bm);
	}
	
	public static Drawable obtainDrawable(Context context, InputStream is) {
		return new BitmapDrawable(context.getResources(), is);
	}
	
	/**
	 * 得到指定分辨率下的图片
	 * @param context  上下文
	 * @param resId  资源ID
	 * @param density 资源分辨率
	 * @return
	 */
	public static Drawable obtainDentityDrawable(Context context, int resId, int density) {
		// getDrawableForDensity needs API level 15; the class-level NewApi suppression means lint
		// will not flag this call on older targets.
		return context.getResources().getDrawableForDensity(resId, density);
	}
	
	public static boolean isExistSpecialSymbols(String content) {
		boolean result = false;
		char[] chars = content.toCharArray();
		for(char c:chars) {
			// Any character that is neither a letter nor a digit counts, such as a space or
			// punctuation. An empty string returns false.
			if(!Character.isDigit(c) && !Character.isLetter(c)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static boolean isExistLetter(String content) {
		boolean result = false;
		char[] chars = content.toCharArray();
		for(char c:chars) {
			if(Character.isLetter(c)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static boolean isExistNumber(String content) {
		boolean result = false;
		char[] chars = content.toCharArray();
		for(char c:chars) {
			if(Character.isDigit(c)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 隐藏软键盘
	 */
	public static boolean hideSoftKeyboard(Context context, View tokenView) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.hideSoftInputFromWindow(tokenView.getWindowToken(),0);
	}
	
	/**
	 * 判断SDK版本是否大于指定值
	 * @param version
	 * @return
	 */
	public static boolean supportVertion(int version) {
		// The comparison is strict: supportVertion(17) is true only from API level 18 upward.
		return Build.VERSION.SDK_INT>version;
	}
	
	public static boolean supportDefaultVersion() {
		// JELLY_BEAN_MR1 is level 17, so this requires level 18 or higher.
		return supportVertion(Build.VERSION_CODES.JELLY_BEAN_MR1);
	}
	
	/**
	 * 得到随机的某个带序号后缀的图片资源ID，例如test1、test2的前缀是test
	 * @param prefix 资源前缀
	 * @param length 序号的最大值
	 * @return
	 */
	public static int getRandomDrawableId(String prefix, int length) {
		// Math.random() lies in [0,1), so the value is 1..length. For example, length 3 and prefix
		// "test" yields test1, test2 or test3.
		int value = (int) ((Math.random() * length) + 1);
		Log.i("getRandomDrawableId", prefix + value);
		return getDrawableResourcesId(prefix + value);
	}
	
	@SuppressWarnings("unchecked")
	public static int getDrawableResourcesId(String componentName) {
		return getResourcesId(R.drawable.class, componentName);
	}
	
	@SuppressWarnings("unchecked")
	public static boolean isHttpUrl(String url) {
		return Pattern.compile("(http://|https://).*?").matcher(url).matches();
	}
	
	public static String paramsToString(List<?> params) {
		StringBuffer sb = new StringBuffer();
		for(Iterator<?> iterator = params.iterator();iterator.hasNext();) {
			// Each element's toString is joined with "&". For example, ["a=1","b=2"] becomes
			// "a=1&b=2", and an empty list gives "".
			sb.append(iterator.next().toString() + "&");
		}
		// 去掉末尾多余的"&"
		if (sb.length() > 0) {
			sb.replace(sb.length() - 1, sb.length(), "");
		}
		return sb.toString();
	}
	
	public static boolean isLogin() {
		// Only a stored status of exactly 1 counts as logged in; an absent value reads as 0.
		return Globals.preferenceUtils.getLoginStatus() == 1;
	}
	
	public static void callTo(final AppModelHelper helper, final String phones) {
		// A confirmation dialog is shown first; only the positive button starts ACTION_CALL on
		// "tel:" plus the given number, which dials without a further prompt. Both buttons dismiss
		// the dialog.
		FastDialogBuilder.showPromptDialog(helper.getActivity(), R.string.check_sure_call, R.string.dialog_sure, R.string.dialog_cancle, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ActivitySceneManager.sceneToAction(helper, "android.intent.action.CALL", ActivitySceneManager.PopDirection.RIGHT_TO_LEFT, "tel:" + phones);
				FastDialogBuilder.dismissPromptDialog();
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				FastDialogBuilder.dismissPromptDialog();
			}
		});
	}
	
	/**
	 * 第三方的公用分享接口
	 * @param context
	 */
	public static void showOneKeyShare(Context context, String content, PlatformActionListener Listener) {
		// Configures the ShareSDK one-key share sheet with app name, title and the given text; the
		// listener receives the share outcome.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
		oks.setTitle(context.getString(R.string.share));
		oks.setTitleUrl("http://www.share-site.example");
		oks.setText(content);
		oks.setUrl("http://www.share-site.example");
		oks.setComment(context.getString(R.string.share));
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl("http://www.share-site.example");
		oks.setCallback(Listener);
		// 启动分享GUI
		oks.show(context);
	}
}
