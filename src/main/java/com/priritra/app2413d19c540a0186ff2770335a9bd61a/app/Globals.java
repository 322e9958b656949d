/*
 * Holds app-wide state in static fields and sets it up once per process. initiailize creates the
 * preference helpers, two image loaders, the XML parser and empty models, reads an app user id
 * from an asset plist if none is stored, and builds the "more" menu list. After appTenIndexModel
 * has been filled, loadMain turns the JSON lists inside it into ad and menu lists, sets raw
 * resource ids for the water-fall view and starts a background load of the home background bitmap.
 * loadBottomMenus and loadAppName read the same model and preferences. release clears part of this
 * state and resets the flag so that initiailize can run again.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.R;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.cache.FirstLevelCache;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.FileOperationManager;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Ad;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AppTenIndexModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AppTypeTwoModel;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.CustomTypeMenu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Menu;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.UpdateInfo;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.AlgorithmUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.BitmapUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.CommonUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.PreferenceUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.ReflecterUtils.JSONReflecter;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.old.PreferencesUtils;
import com.priritra.app2413d19c540a0186ff2770335a9bd61a.xml.XMLParsers;
import com.priritra.view.menu.bottombar.BottomMenu;
import com.priritra.view.menu.bottombar.BottomMenuFactory;
import com.priritra.view.menu.factory.AbMenuFactory.MenuType;
import com.priritra.view.menu.more.MoreMenu;
import com.priritra.view.menu.more.MoreMenuFactory;
import com.harlan.waterscreen.FallRS;
import com.harlan.waterscreen.FallView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Globals {

	/**
	 * Set by the first initiailize and not cleared by release. loadDefaultMainMenu and loadImageBG
	 * read resources through it, so they need initiailize to have run first.
	 */
	private static Context context;

	private static final String TAG = "Globals";

	public static XMLParsers parser;

	public static AppTenIndexModel appTenIndexModel;
	public static AppTypeTwoModel appTypeTwoModel;
	public static PreferenceUtils preferenceUtils;
	public static PreferencesUtils preferencesUtils;
	// 设置图片加载
	public static com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.loader.ImageLoader imageLoader;
	public static ImageLoader extraImageLoader;

	// 全局Gson
	public static final Gson GSON2 = new GsonBuilder().disableHtmlEscaping()
			.create();
	// 全局Gson转Json为首字母大写
	public static final Gson gson = new GsonBuilder().disableHtmlEscaping()
			.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

	public static List<BottomMenu> bottomMenus;
	public static List<MoreMenu> moreMenus;

	public static UpdateInfo updateInfo;

	/**
	 * Created empty in initUtils and not touched anywhere else in this class.
	 */
	public static FirstLevelCache<Bundle> fragmentBundle;

	// 原生背景图
	public static Drawable companyLogo;
	/**
	 * Written on the AsyncTask worker thread in loadImageBG and handed to FallRS.mBitmap in
	 * onPostExecute. It keeps its previous value, null at first, when no URL is set or the load
	 * fails.
	 */
	public static Bitmap imageBG;

	// 企业APP 相关信息
	// 企业APP ID
	public static String appUserId;
	public static String appName;
	public static AccountModel appAccount;

	// 主页广告列表
	public static List<Ad> NewsAdList;
	public static List<Ad> SellAdList;
	public static List<Ad> ProductAdList;
	public static List<Ad> CompanyAdList;
	public static List<Ad> WeiBoImageList;
	public static List<Ad> VideoImageList;
	public static List<Ad> WeiXinImageList;

	/**
	 * Guards initiailize so that repeated calls do nothing until release sets it back to false.
	 */
	public static boolean isInitailized = false;

	public static List<CustomTypeMenu> mainMenus;
	public static List<Menu> bottomMenuName;

	/**
	 * loadDefaultMainMenu indexes both DEFAULT_MENU_NAME and DEFAULT_DRAWABLES from 0 up to this
	 * count, so it must not exceed either array's length, which is 8 for each.
	 */
	public static int DEFAULT_MENU_COUNT = 8;
	public static int[] DEFAULT_MENU_NAME = {
			R.string.main_fragment_top3_grouppurchase,
			R.string.main_fragment_top3_newproduct,
			R.string.main_fragment_top3_specialprice,
			R.string.main_fragment_top3_weixin,
			R.string.main_fragment_top3_supply,
			R.string.main_fragment_top3_infomation,
			R.string.main_fragment_top3_weibo,
			R.string.main_fragment_top3_account };

	/**
	 * Paired by index with DEFAULT_MENU_NAME: entry i of each goes into the same default menu
	 * item.
	 */
	public static int[] DEFAULT_DRAWABLES = {
			R.drawable.icon_main_default01, R.drawable.icon_main_default02,
			R.drawable.icon_main_default03, R.drawable.icon_main_default04,
			R.drawable.icon_main_default05, R.drawable.icon_main_default06,
			R.drawable.icon_main_default07, R.drawable.icon_main_default08 };

	/**
	 * Configures the shared Universal Image Loader singleton. Images are cached in memory and on
	 * disc under MD5-based file names, decoded as RGB_565 (2 bytes per pixel) and downsampled by
	 * powers of two. The same default picture is shown while loading, for an empty URI and on
	 * failure. Worker threads run at NORM_PRIORITY - 2, which is 3.
	 */
	private static void initImageLoader(Context context) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showStubImage(R.drawable.ic_list_item_image_default)
				.showImageForEmptyUri(R.drawable.ic_list_item_image_default)
				.showImageOnFail(R.drawable.ic_list_item_image_default).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();
		extraImageLoader = ImageLoader.getInstance();
		extraImageLoader.init(config);
	}

	/**
	 * Creates empty models. appTenIndexModel must be filled elsewhere before loadAds,
	 * loadMainMenus or loadBottomMenus read from it.
	 */
	private static void initModel() {
		// Model 初始化
		appTenIndexModel = new AppTenIndexModel();
		appTypeTwoModel = new AppTypeTwoModel();
		appAccount = new AccountModel();
	}

	private static void initPreferencesUtil(Context context) {
		preferencesUtils = PreferencesUtils.getInstance(context);
	}

	/**
	 * Runs first in initiailize because loadAppUserId reads preferenceUtils and parseAppUserId
	 * uses parser, and both are created here.
	 */
	private static void initUtils(Context context) {
		preferenceUtils = PreferenceUtils.newInstance(context);
		fragmentBundle = new FirstLevelCache<Bundle>();
		imageLoader = new com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils.loader.ImageLoader();
		parser = new XMLParsers();

		initImageLoader(context);
		initPreferencesUtil(context);
	}

	/**
	 * The order of steps matters: initUtils must come before loadAppUserId, which needs
	 * preferenceUtils and parser. The context is stored before any step so that later resource
	 * lookups can use it.
	 */
	public static void initiailize(Context context) {
		if (!isInitailized) {
			Log.i(TAG, "Globals------------initiailize");
			Globals.context = context;

			// release stops the SDK with the same stored context field.
			ShareSDK.initSDK(Globals.context);

			initUtils(Globals.context);
			initModel();
			loadAppUserId(Globals.context);
			loadMoreMenus(Globals.context);

			isInitailized = true;
		}
	}

	/**
	 * Nulls only the fields listed here, plus the flag. moreMenus, mainMenus, the image loaders,
	 * context and the ad lists keep their values until the next initiailize or load call
	 * overwrites them. Because preferenceUtils, parser and appTenIndexModel become null, any
	 * method that uses them needs initiailize to run again first.
	 */
	public static void release() {
		Log.i(TAG, "Globals------------release");
		ShareSDK.stopSDK(context);

		appUserId = null;
		companyLogo = null;
		bottomMenus = null;
		preferenceUtils = null;
		parser = null;
		bottomMenus = null;
		appTenIndexModel = null;
		isInitailized = false;
	}

	/**
	 * Each list is converted from the model's matching JSON data into Ad objects by JSONReflecter.
	 * This needs a non-null appTenIndexModel, which release clears.
	 */
	public static void loadAds() {
		NewsAdList = JSONReflecter.toModel(appTenIndexModel.getNewsAdList(),
				Ad.class);
		SellAdList = JSONReflecter.toModel(appTenIndexModel.getSellAdList(),
				Ad.class);
		ProductAdList = JSONReflecter.toModel(
				appTenIndexModel.getProductAdList(), Ad.class);
		CompanyAdList = JSONReflecter.toModel(
				appTenIndexModel.getCompanyAdList(), Ad.class);
		WeiBoImageList = JSONReflecter.toModel(
				appTenIndexModel.getWeiBoImageList(), Ad.class);
		VideoImageList = JSONReflecter.toModel(
				appTenIndexModel.getVideoImageList(), Ad.class);
		WeiXinImageList = JSONReflecter.toModel(
				appTenIndexModel.getWeiXinImageList(), Ad.class);

	}

	/**
	 * 更新底部菜单命名，选择底部菜单图标
	 * 
	 * @param context
	 * @param defaultname
	 */
	public static void loadBottomMenus(Context context, List<Menu> defaultname) {
		// A new list is built on every call, so earlier BottomMenu objects are dropped rather than
		// updated.
		bottomMenus = new ArrayList<BottomMenu>();
		// Names from the server's index menu take priority, and the caller's defaultname list is
		// used only when that data is empty.
		if (!CommonUtils.isEmpty(appTenIndexModel.getIndexMenu()))
			bottomMenuName = JSONReflecter.toModel(
					appTenIndexModel.getIndexMenu(), Menu.class);
		else
			bottomMenuName = defaultname;

		// Each factory-made menu's params id is used as an index into bottomMenuName. For example,
		// if the INDEX menu has id 0, its name comes from bottomMenuName.get(0). The list
		// therefore needs an entry at every id that the five menu types return.
		BottomMenu manuHome = BottomMenuFactory.getInstance().createMenu(
				context, MenuType.INDEX);
		manuHome.getParams().setName(
				bottomMenuName.get(manuHome.getParams().getId()).getMenuName());

		BottomMenu manuStore = BottomMenuFactory.getInstance().createMenu(
				context, MenuType.SHOPS);
		manuStore.getParams().setName(
				bottomMenuName.get(manuStore.getParams().getId()).getMenuName());

		BottomMenu manuSearch = BottomMenuFactory.getInstance().createMenu(
				context, MenuType.SEARCH);
		manuSearch.getParams().setName(
				bottomMenuName.get(manuSearch.getParams().getId()).getMenuName());

		BottomMenu menumore = BottomMenuFactory.getInstance().createMenu(
				context, MenuType.MORE);
		menumore.getParams().setName(
				bottomMenuName.get(menumore.getParams().getId()).getMenuName());
		
		BottomMenu bombMenu = BottomMenuFactory.getInstance().createMenu(
				context, MenuType.BOMB);
		bombMenu.getParams().setName(
				bottomMenuName.get(bombMenu.getParams().getId()).getMenuName());

		// The order of these adds sets the bar order: home, shops, search, more, bomb.
		bottomMenus.add(manuHome);
		bottomMenus.add(manuStore);
		bottomMenus.add(manuSearch);
		bottomMenus.add(menumore);
		bottomMenus.add(bombMenu);

	}

	/**
	 * Precedence is the stored preference, then the model's appName, then an empty string. The
	 * chosen value from the model is written back to preferences. When appTenIndexModel is null
	 * and the preference is empty, appName keeps whatever the preference returned.
	 */
	public static void loadAppName() {
		appName = preferenceUtils.getAppName();
		if (CommonUtils.isEmpty(appName) && appTenIndexModel != null) {
			appName = appTenIndexModel.appName;
			if (!CommonUtils.isEmpty(appName)) {
				preferenceUtils.putAppName(appName);
			} else {
				appName = "";
				preferenceUtils.putAppName(appName);
			}
		}

	}

	/**
	 * The asset is read only when no id is stored in preferences. When one is stored, this method
	 * leaves the appUserId field unchanged. On an IOException the trace is printed and appUserId
	 * also stays as it was.
	 */
	private static void loadAppUserId(Context context) {
		if (TextUtils.isEmpty(preferenceUtils.getAppUserId())) {
			String xml = null;
			FileOperationManager manager = FileOperationManager.newInstance();
			try {
				xml = manager.readToAsset(context,
						"appUserId.plist");

				parseAppUserId(xml);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The SAX handler remembers the local name of the element it is in, and assigns text that
	 * arrives inside a string element to appUserId. If the plist has several string elements, the
	 * last one parsed wins.
	 */
	private static void parseAppUserId(String xml) {
		parser.setInput(xml);
		parser.useSAXParse(new DefaultHandler() {
			// Starts empty so that text read before the first element is never taken as the id.
			private String tagName = "";

			@Override
			public void startElement(String uri, String localName,
					String qName, Attributes attributes)
					throws SAXException {
				tagName = localName;
			}

			@Override
			public void characters(char[] ch, int start, int length)
					throws SAXException {
				if (tagName.equals("string")) {
					appUserId = new String(ch, start, length);
				}
			}

			@Override
			public void endElement(String uri, String localName, String qName)
					throws SAXException {
				// Reset on every closing tag so that whitespace or text after a closing string tag
				// is not assigned to appUserId.
				tagName = "";
			}
		});

	}

	/**
	 * Builds DEFAULT_MENU_COUNT items with initId 0 to 7. Each item takes its name and image from
	 * the two default arrays at the same index, the current appUserId, and the current time in
	 * milliseconds as its create time.
	 */
	public static List<CustomTypeMenu> loadDefaultMainMenu() {
		List<CustomTypeMenu> defaultMenus = new ArrayList<CustomTypeMenu>();
		for (int i = 0; i < DEFAULT_MENU_COUNT; i++) {
			CustomTypeMenu menu = new CustomTypeMenu();
			menu.setAppUserID(appUserId);
			menu.setCreateTime(System.currentTimeMillis());
			menu.setInitId(i);
			menu.setTypeImg(context.getResources().getString(
					DEFAULT_DRAWABLES[i]));
			menu.setTypeName(context.getResources().getString(
					DEFAULT_MENU_NAME[i]));
			defaultMenus.add(menu);
		}
		return defaultMenus;
	}

	/**
	 * Builds the "more" list in a fixed order of six entries: order, recommend, shop cart, about
	 * us, video, scan.
	 */
	private static void loadMoreMenus(Context context) {
		moreMenus = new ArrayList<MoreMenu>();
		MoreMenu order = MoreMenuFactory.getInstance().createMenu(context,
				MenuType.MORE_ORDER);
		MoreMenu recommend = MoreMenuFactory.getInstance().createMenu(context,
				MenuType.MORE_RECOMMEND);
		MoreMenu shopCart = MoreMenuFactory.getInstance().createMenu(context,
				MenuType.MORE_SHOP_CART);
		MoreMenu aboutUs = MoreMenuFactory.getInstance().createMenu(context,
				MenuType.MORE_ABOUT_US);
		MoreMenu video = MoreMenuFactory.getInstance().createMenu(context,
				MenuType.MORE_VIDEO);
		MoreMenu scan = MoreMenuFactory.getInstance().createMenu(context,
				MenuType.MORE_SCAN);
		moreMenus.add(order);
		moreMenus.add(recommend);
		moreMenus.add(shopCart);
		moreMenus.add(aboutUs);
		moreMenus.add(video);
		moreMenus.add(scan);
	}

	/**
	 * 配置主页落水效果的资源参数
	 */
	public static void loadFallRS() {
		// Sets the static raw resource ids of the water-fall classes to this app's drop, water and
		// fall resources.
		FallView.dropRaw = R.raw.drop;
		FallView.waterRaw = R.raw.water;
		FallRS.scriptRawId = R.raw.fall;
	}

	/**
	 * 优先本地获取背景图，如果不存在，后台下载
	 */
	public static void loadImageBG() {
		// doInBackground always decodes the bundled R.drawable.ditu into FallRS.mDitu. When the
		// model has a background URL, it saves that URL to preferences and looks for a local copy
		// named by the URL's MD5. If a copy exists it is read; otherwise the image is downloaded,
		// decoded and saved as a PNG with a quality of 80, which is ignored for lossless PNG.
		// onPostExecute then runs on the UI thread.
		AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				// 设置本地默认图
				FallRS.mDitu = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.ditu);
				Log.d(TAG, "loadImageBG---getPicture FallRS.mDitu");
				// 后台获取图片
				if (!CommonUtils.isEmpty(appTenIndexModel.indexBGImg)) {
					try {
						preferenceUtils.putCompanyLogo(appTenIndexModel
								.indexBGImg);
						if (BitmapUtils.pictureIsExist(AlgorithmUtils
								.encodeMd5(appTenIndexModel.indexBGImg)))
						/** 本地读取主页背景图*/
						{
							Log.d(TAG, "loadImageBG---getPicture to Externel");
							imageBG = BitmapUtils.getPicture(AlgorithmUtils
									.encodeMd5(appTenIndexModel
											.indexBGImg));
						} else {
							Log.d(TAG,
									"loadImageBG---connected network download:"
											+ appTenIndexModel.indexBGImg);
							// try-with-resources closes the network stream even when decoding
							// throws.
							try (InputStream in = new URL(
									appTenIndexModel.indexBGImg)
									.openStream()) {
								imageBG = BitmapFactory.decodeStream(in);
							}
							Log.d(TAG, "loadImageBG---compressPicture");
							BitmapUtils.compressPicture(imageBG, AlgorithmUtils
									.encodeMd5(appTenIndexModel.indexBGImg),
									CompressFormat.PNG, 80);
						}
						Log.d(TAG, "loadImageBG---end");
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return imageBG;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// Reads the field rather than result. The two hold the same bitmap, because
				// doInBackground returns imageBG.
				FallRS.mBitmap = imageBG;
			}

		};
		task.execute();
	}

	/**
	 * Ads, main menus and fall resources load synchronously in that order, and only the background
	 * image is handed to helper.runOnThread. All of these steps need appTenIndexModel to be
	 * filled.
	 */
	public static void loadMain(AppModelHelper helper) {
		loadAds();
		loadMainMenus();
		loadFallRS();
		helper.runOnThread(new Runnable() {

			@Override
			public void run() {
				loadImageBG();
			}
		});
	}

	// <!--自定义的主页分类标签-->
	public static void loadMainMenus() {
		// 获取APPApptenindex分类标签列表
		if (!CommonUtils.isEmpty(appTenIndexModel.getMenList())) {
			// A non-empty server list replaces mainMenus and is also cached in preferences.
			// Otherwise the menus already held in memory are kept, then the cached list is used,
			// and the 8 defaults are the last resort.
			mainMenus = JSONReflecter.toModel(appTenIndexModel.getMenList(),
					CustomTypeMenu.class);
			preferenceUtils.putMainMenus(mainMenus);
		}

		// 获取缓存数据
		if (CommonUtils.isEmpty(mainMenus)) {
			// Reached only when the model had no menu list and nothing was held in memory from an
			// earlier call.
			mainMenus = preferenceUtils.getMainMenus();
			if (CommonUtils.isEmpty(mainMenus))
				// 加载默认八项
				mainMenus = loadDefaultMainMenu();
		}
	}

}
