/*
 * Shared static values for the app: the server base URL, server interface names, request and data
 * keys, Activity request codes, account field keys and the update download location. Most entries
 * are compile-time string constants, which Java copies into each class that uses them. BASE_URL
 * and DOWNLOAD_SDCARD are computed when Constants is initialised, so reading either one runs that
 * initialisation.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.constants;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.manager.DeviceStorageManager;

public class Constants {

        /**
         * Read once, at class initialisation, from the app.server.url system property, falling
         * back to the built-in address when the property is unset. Setting the property later has
         * no effect.
         */
        public static final String BASE_URL = System.getProperty("app.server.url", "http://www.app-server.example/");

    /**
     * APP_QUREY_USER holds this same interface name, so either constant names the same interface.
     */
    public static final String APP_ACCOUNT_INFO = "PayQueryUserInterface";

    /**
     * APP_GET_ORDER_LIST carries the identical value, so the two constants are interchangeable.
     */
    public static final String APP_QUREY_PAY_ORDER = "PayQueryOrderInterface";

    public static final String APP_ACCOUNT_LOGIN = "PayLoginInterface";

    //update user info
    public static final String APP_UPDATE_USER = "PayUserUpdateInterface";

    //register user
    public static final String APP_REGISTER = "PayRegisterInterface";

    public static final String APP_REG_ACCOUNT_IMAGE_UPLOAD = "AppRegAccountImageUploadInteface";

    public static final String APP_GET_ORDER_LIST = "PayQueryOrderInterface";

    //get goods list
    public static final String APP_GET_GOODS_LIST = "PayQueryGoodsInterface";

    /**
     * APP_COMMIT_ORDER, APP_CREATE_ORDER and APP_CREATE_ORDER_NEW hold three different interface
     * names, so none of them is an alias for another.
     */
    static public final String APP_COMMIT_ORDER = "PayCreateOrderInterface";

    static public final String APP_CREATE_ORDER = "AppEightCreateOrderInterface";

    static public final String APP_CREATE_ORDER_NEW = "AppCreateOrderAPI";

    static public final String APP_PAY_ORDER_NEW = "AppPayOrderAPI";

    /**
     * Each _NEW constant holds a string distinct from its older counterpart, so switching between
     * them changes which interface is named.
     */
    static public final String APP_DELETE_ORDER_LIST_NEW = "DelOrderShopCarAPI";

    static public final String APP_PAY_ORDER = "PayOrderInterface";

    static public final String APP_GET_ORDER_LIST_NEW = "PayQueryOrderShopCarAPI";

    /**
     * AccountID is a separate key from UserID and AppUserID below; the three strings do not
     * overlap.
     */
    static public final String APP_ACCOUNT_ID_KEY = "AccountID";

    static public final String APP_SEARCH_LIST = "APPEightSearchListInteface";

    static public final String APP_TYPE_TWO_MENU = "APPEightQueryTypeTwoMenuInteface";

    static public final String APP_GOODS_DETAIL = "APPEightQueryGoodsDetailInteface";

    static public final String APP_GOODS_LIST = "APPEightQueryGoodsListInteface";

    static public final String APP_PAY_QUERY_SHOPS = "PayQueryShopsInterface";

    static public final String APP_QUERY_ALL_SHOP_LIST = "APPEightQueryAllShopListInteface";

    static public final String APP_SHOP_LIST = "APPEightQueryShopListInteface";

    static public final String APP_SHOP_DETAIL = "APPEightQueryShopDetailInteface";

    static public final String APP_WEBDATA_KEY = "web_data";

    public static final String APP_TYPE_KEY = "type";

    public static final String APP_PAGE_KEY = "Page";

    public static final String APP_TYPE_ONE_KEY = "typeOneID";

    public static final String APP_TYPE_TWO_KEY = "typeTwoID";

    /**
     * Same literal as KEY_QUERY_TYPE, so a value put under one key is found under the other.
     */
    static public final String APP_QUERY_TYPE_KEY = "queryType";

    /**
     * APP_SHOP_ID_KEY and KEY_SHOP_ID are both shopID, so the two keys are interchangeable.
     */
    static public final String APP_SHOP_ID_KEY = "shopID";

    static public final String KEY_SHOP_ID = "shopID";

    static public final String APP_SHOP_INFO_KEY = "shopInfo";

    public static final String APP_DATA_KEY = "data";

    public static final String APP_PAY_TYPE_KEY = "payType";

    static public final String KEY_QUERY_TYPE = "queryType";

    /**
     * This key and the search_ keys below use snake_case, while most request keys around them use
     * camelCase, so check each literal rather than inferring it from the constant's name.
     */
    static public final String APP_LOGIN_STATUS = "login_status";

    static public final String APP_GOODS_NUM_KEY = "goodsNum";

    static public final String APP_GOODS_ID_KEY = "goodsID";

    static public final String APP_NAME_KEY = "name";

    static public final String APP_NEW_PWD_KEY = "newPwd";

    static public final String APP_SHIPPING_NAME_KEY = "shippingName";

    static public final String APP_SHIPPING_CODE_KEY = "shippingCode";

    static public final String APP_SHIPPING_PHONE_KEY = "shippingPhone";

    static public final String APP_SHIPPING_ADDRESS_KEY = "shippingAddress";

    static public final String APP_WEIBO_URL_KEY = "weiBoUrl";

    static public final String APP_WEIXIN_URL_KEY = "weiXinUrl";

    static public final String APP_SEARCH_TYPE_KEY = "search_type";

    static public final String APP_SEARCH_RESULT_KEY = "search_result";

    static public final String APP_SEARCH_ALL_SHOP = "search_all_shop";

    /**
     * Same literal as ACCOUNT_USER_NAME, so code using either constant refers to the same key.
     */
    static public final String APP_USER_NAME_KEY = "user_name";

    static public final String APP_GOODS_KEY = "goods";

    static public final String APP_PWD_KEY = "pwd";

    static public final String APP_ORDER_ID_KEY = "orderID";

    static public final String APP_ORDER_DESC_ID_KEY = "orderDesc";

    static public final int SUPPRESS_VERSION_CODE = 15;

    public static final String APP_NOTIFY_CANBACK = "canback";

    static public final String APP_GOODS_LIST_KEY = "goodsList";

    static public final String APP_QUREY_USER = "PayQueryUserInterface";

    static public final String APP_MAIN_NAME_KEY = "appName";

    static public final String APP_MAIN_USER_ID_KEY = "AppUserID";

    /**
     * APP_TYPE and CLIENT_TYPE are separate constants that both hold the string 1, so changing one
     * leaves the other unchanged.
     */
    static public final String APP_TYPE = "1";

    static public final String CLIENT_TYPE = "1";

    static public final String APP_WEIXIN_LIST = "APPWeiXinInterface";

    static public final String APP_PUBLISH_SUPPLY = "AppSellMessagePublishInteface";

    static public final String APP_SUPPLY_LIST = "AppSellMessageListInteface";

    static public final String APP_SUPPLY_DETAILS_KEY = "supply_detail_key";

    static public final String APP_VIDEO_LIST = "APPVideoPalyInterface";

    static public final String APP_COMPANY_LOGO_URL = "CompanyLogo";

    static public final String APP_WEIBO_ID_KEY = "WeiBoId";

    static public final String APP_VIDEO_ANDROID_URL_KEY = "video_androidUrl";

    static public final String APP_NEWS_TYPE_ID_KEY = "NewsTypeId";

    static public final String APP_PUBLISH_SUPPLY_COMMENT = "AppSellMessageCommInteface";

    /**
     * UserID is distinct from APP_MAIN_USER_ID_KEY's AppUserID and from ACCOUNT_USER_ID's user_id,
     * so these are three separate keys.
     */
    public static final String APP_USER_ID_KEY = "UserID";

    public static final String APP_COMMENT_TEXT_KEY = "CommentText";

    public static final String APP_INTRODUCTION_KEY = "Introduction";

    public static final String APP_NEWS_ID_KEY = "NewsId";

    public static final String APP_COMMENT_DATA_KEY = "CommentData";

    /**
     * The literal is Type, which differs only in case from APP_TYPE_KEY's type. String keys
     * compare case-sensitively, so the two do not collide.
     */
    public static final String APP_QUREY_GONG_QIU_TYPE_KEY = "Type";

    public static final String APP_NEWS_DETAILS = "AppNewsMessageInteface";

    public static final String APP_ADD_ACCOUNT_PRODUCT = "AppAddAccountProductInteface";

    public static final String APP_SUPPLY_COMMENT_LIST = "AppSellMessageCommListInteface";

    public static final String APP_PRODUCT_TYPE = "AppProductMDInteface";

    public static final String APP_PRODUCT_CATEGORY = "AppProductMDTypeInteface";

    public static final String APP_NEWS_TYPE = "AppNewsTypeInteface";

    public static final String APP_WEIBO_LIST = "AppWeiBoMessageInteface";

    public static final String APP_WEIBO_COMMENT_LIST = "WeiBoCommListInterface";

    public static final String APP_NEWS_TYPE_LIST = "AppNewsTypeListInteface";

    public static final String APP_PUBLISH_WEIBO_COMMENT = "AppWeiBoCommInteface";

    public static final String APP_SUPPLY_DETAILS = "AppSellMessageOneInteface";

    public static final String APP_NEWS_COMMENT_LIST = "AppNewsCommListInteface";

    public static final String APP_USER_INFO = "AppUserInfoInteface";

    public static final String APP_PRODUCT_CATEGORY_L3 = "AppProductMDTypeThreeInteface";

    public static final String APP_PRODUCT_CATEGORY_L4 = "AppProductMDTypeFourInteface";

    public static final String APP_PRODUCT_CATEGORY_L5 = "AppProductMDTypeFiveInteface";

    public static final String APP_PRODUCT_DETAILS = "AppProductMDTypePMessageInteface";

    public static final String APP_INDEX = "AppIndexInteface";

    public static final String APP_PRODUCT_SEARCH = "AppProductSearchInteface";

    public static final String APP_MODIFY_ACCOUNT = "AppModAccountInteface";

    public static final String APP_COMPANY_PRODUCT_LIST = "AppAccountProductListInteface";

    public static final String appAccountRatePost = "AppAccountRatePostInteface";

    public static final String APP_PRODUCT_LIST = "AppProductMDTypePListInteface";

    public static final String APP_COMPANY_TYPE = "AppAccountTypeInteface";

    public static final String APP_USER_2WM = "AppUser2wmInteface";

    public static final String APP_MODIFY_PASSWORD = "AppAccountPwdUpdateInteface";

    public static final String APP_COMPANY_DETAILS = "AppAccountTypeListMessageInteface";

    public static final String APP_COMPANY_LIST = "AppAccountTypeListInteface";

    public static final String APP_ACCOUNT_PRODUCT_IMAGE_UPLOAD = "AppAccountProductImageUploadInteface";

    public static final String APP_PUBLISH_NEWS_COMMENT = "AppNewsCommInteface";

    public static final String APP_REC_LIST = "AppRecListInterface";

    public static final String APP_SELL_REPORT = "AppSellReportInteface";

    public static final String APP_TEN_INDEX = "APPTenIndexInteface";

    public static final String APP_TEN_QUERY_GONG_QIU_LIST = "APPTenQueryGongQiuListInteface";

    public static final String APP_PRODUCT_COMMENT_LIST = "AppAccountProductCommListInteface";

    public static final String APP_PUBLISH_PRODUCT_COMMENT = "AppAccountProductCommInteface";

    /**
     * Holds only a file name, with no directory part.
     */
    public static final String USER_ID_FILENAME = "appUserId.plist";

    /* 请求识别码 */
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x00; // 拍照
    /**
     * Request codes must differ so that an onActivityResult handler can tell which started
     * Activity returned. They run from 0 to 3, and REQUEST_CODE_PROTOCOL is 0x63, which is 99.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 0x01; // 相册
    public static final int REQUEST_CODE_CROP_PHOTO = 0x02; // 截图
    public static final int REQUEST_CODE_MODIFY_SHIPPING_INFO = 0x03; // 修改收货地址
    public static final int REQUEST_CODE_PROTOCOL = 0x63;

    /**
     * The ACCOUNT_ keys are public static but not final, so any code can reassign them at runtime
     * and the compiler does not inline them. Each value is the user_ prefix followed by a field
     * name.
     */
    public static String ACCOUNT_USER_ID = "user_id";

    public static String ACCOUNT_USER_NAME = "user_name";

    public static String ACCOUNT_USER_APP_USER_ID = "user_AppUserID";

    public static String ACCOUNT_USER_ADDRESS = "user_address";

    public static String ACCOUNT_USER_SHIPPING_NAME = "user_shippingName";

    public static String ACCOUNT_USER_SHIPPING_PHONE = "user_shippingPhone";

    public static String ACCOUNT_USER_SHIPPING_CODE = "user_shippingCode";

    public static String ACCOUNT_USER_SHIPPING_ADDRESS = "user_shippingAddress";

    public static String ACCOUNT_USER_CREATE_DATE = "user_createDate";

    public static String ACCOUNT_USER_HEAD_PATH = "user_headPath";

    /* APP Version Center */
    public static final String APK_NAME = "your_update_android.apk";
    /**
     * Built during class initialisation by asking DeviceStorageManager for the SD card directory
     * and appending Priritra/Update/ directly, with no separator inserted between the two.
     */
    public static final String DOWNLOAD_SDCARD = DeviceStorageManager.newInstance()
            .getDirectory(DeviceStorageManager.DirectoryType.SDCARD_DIRECTORY) + "Priritra/Update/";

    /**
     * Not final, unlike most keys here, so code anywhere can replace this value at runtime.
     */
    public static String APP_KEYWORK_KEY = "keyworld";

}
