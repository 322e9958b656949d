/*
 * Wraps one private SharedPreferences file, named from a string resource, behind a lazily created
 * singleton with typed getters and setters. Each setter commits immediately. Each getter falls
 * back to 0 or "" when a key is absent, so reads never return null. Objects and lists are
 * flattened into individual keys and rebuilt on read; a menu list is stored as a count plus
 * index-suffixed keys.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CustomTypeMenu;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {
	
	private SharedPreferences sharePreferences;
	private Context mContext;
	/**
	 * Holds the single shared instance once newInstance has run.
	 */
	private static PreferenceUtils preferenceUtils = null;
	
	private PreferenceUtils(Context context) {
		mContext = context;
		initSharePreferences();
	}
	
	public static PreferenceUtils newInstance(Context context) {
		// Only the first call's Context is kept; Context arguments passed to later calls are
		// ignored.
		if(preferenceUtils == null) {
			preferenceUtils = new PreferenceUtils(context);
		}
		return preferenceUtils;
	}
	
	public void initSharePreferences() {
		sharePreferences = mContext.getSharedPreferences(mContext.getResources().getString(R.string.app_model_preference), Context.MODE_PRIVATE);
	}
	
	public SharedPreferences getSharePreferences() {
		return sharePreferences;
	}
	
	public void putLoginStatus(int status) {
		// commit() writes synchronously; its success flag is discarded.
		sharePreferences.edit().putInt("login_status", status).commit();
	}
	
	public int getLoginStatus() {
		return sharePreferences.getInt("login_status", 0);
	}
	
	public void putUserName(String userName) {
		// putAppAccount writes the same "user_name" key, so whichever setter runs last wins.
		sharePreferences.edit().putString("user_name", userName).commit();
	}
	
	public String getUserName() {
		return sharePreferences.getString("user_name", "");
	}
	
	public void putCompanyLogo(String path) {
		sharePreferences.edit().putString("CompanyLogo", path).commit();
	}
	
	public String getCompanyLogoUrl() {
		return sharePreferences.getString("CompanyLogo", "");
	}
	
	public void putAppName(String name) {
		sharePreferences.edit().putString("appName", name).commit();
	}
	
	public String getAppName() {
		return sharePreferences.getString("appName", "");
	}
	
	public void putAppUserId(String appUserId) {
		// "AppUserID" is a separate key from the account's "user_AppUserID"; the two are not kept
		// in sync.
		sharePreferences.edit().putString("AppUserID", appUserId).commit();
	}
	
	public String getAppUserId() {
		return sharePreferences.getString("AppUserID", "");
	}
	
	public void putAppAccount(AccountModel account) {
		// Every account field goes into one editor and one commit, so the fields are saved
		// together.
		SharedPreferences.Editor editor = sharePreferences.edit();
		editor.putInt("user_id", account.getUser_id());
		editor.putString("user_name", account.getUser_name());
		editor.putString("user_AppUserID", account.getUser_AppUserID());
		editor.putString("user_address", account.getUser_address());
		editor.putString("user_shippingName", account.getUser_shippingName());
		editor.putString("user_shippingPhone", account.getUser_shippingPhone());
		editor.putString("user_shippingCode", account.getUser_shippingCode());
		editor.putString("user_shippingAddress", account.getUser_shippingAddress());
		editor.putLong("user_createDate", account.getUser_createDate());
		editor.putString("user_headPath", account.getUser_headPath());
		editor.commit();
	}
	
	public AccountModel getAppAccount() {
		// An account that was never saved comes back as a model with zeros and empty strings, not
		// null.
		AccountModel account = new AccountModel();
		account.setUser_id(sharePreferences.getInt("user_id", 0));
		account.setUser_name(sharePreferences.getString("user_name", ""));
		account.setUser_AppUserID(sharePreferences.getString("user_AppUserID", ""));
		account.setUser_address(sharePreferences.getString("user_address", ""));
		account.setUser_shippingName(sharePreferences.getString("user_shippingName", ""));
		account.setUser_shippingPhone(sharePreferences.getString("user_shippingPhone", ""));
		account.setUser_shippingCode(sharePreferences.getString("user_shippingCode", ""));
		account.setUser_shippingAddress(sharePreferences.getString("user_shippingAddress", ""));
		account.setUser_createDate(sharePreferences.getLong("user_createDate", 0));
		account.setUser_headPath(sharePreferences.getString("user_headPath", ""));
		return account;
	}
	
	public void putMainMenus(List<CustomTypeMenu> mainMenus) {
		SharedPreferences.Editor editor = sharePreferences.edit();
		// The list is stored as a count under "menus_size" plus one key set per index, for example
		// typeName_0 and typeName_1 for two menus. Saving a shorter list later leaves the old
		// higher-index keys behind, but getMainMenus reads only up to the new count.
		editor.putInt("menus_size", mainMenus.size());
		for (int j = 0; j < mainMenus.size(); j++) {
			editor.putInt("typeOneID_" + j, mainMenus.get(j).getTypeOneID());
			editor.putInt("sortId_" + j, mainMenus.get(j).getSortId());
			editor.putString("typeName_" + j, mainMenus.get(j).getTypeName());
			editor.putString("typeImg_" + j, mainMenus.get(j).getTypeImg());
			editor.putLong("createTime_" + j, mainMenus.get(j).getCreateTime());
			editor.putString("AppUserID_" + j, mainMenus.get(j).getAppUserID());
			editor.putInt("initId_" + j, mainMenus.get(j).getInitId());
		}
		editor.commit();
	}
	
	public List<CustomTypeMenu> getMainMenus() {
		List<CustomTypeMenu> list = new ArrayList<CustomTypeMenu>();
		int size = sharePreferences.getInt("menus_size", 0);
		for(int index = 0;index<size;index++) {
			CustomTypeMenu menu = new CustomTypeMenu();
			menu.setTypeOneID(sharePreferences.getInt("typeOneID_" + index, 0));
			menu.setSortId(sharePreferences.getInt("sortId_" + index, 0));
			menu.setTypeName(sharePreferences.getString("typeName_" + index, ""));
			menu.setTypeImg(sharePreferences.getString("typeImg_" + index, ""));
			menu.setCreateTime(sharePreferences.getLong("createTime_" + index, 0));
			menu.setAppUserID(sharePreferences.getString("AppUserID_" + index, ""));
			menu.setInitId(sharePreferences.getInt("initId_" + index, 0));
			list.add(menu);
		}
		return list;
	}

}
