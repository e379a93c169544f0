/*
 * Holds the extra keys and values shared by the Intents this library sends to the client app and
 * the replies it gets back. AuthControl writes the request and share keys, and AuthClientService
 * reads the action and result keys.
 */
package com.hn.valley.auth;

class AuthConstant {

    /* action */
    static final String ACTION_LOGIN = "action_login";
    static final String ACTION_SHARE = "action_share";

    /**
     * The same key carries ACTION_LOGIN or ACTION_SHARE in the request and in the reply, and the
     * reply's value picks the callback.
     */
    static final String KEY_ACTION = "action_auth";
    static final String KEY_APP_PACKAGE = "package_name";
    static final String KEY_APP_ID = "appid";
    static final String KEY_APP_KEY = "key";
    /**
     * Its value is the signing-certificate MD5 as lowercase hex without colons.
     */
    static final String KEY_APP_MD5 = "app_md5";
    static final String KEY_APP_SDK_VERSION = "sdk_version";

    /* action result */
    static final String KEY_ACTION_RESULT = "result";
    static final String KEY_ACTION_RESULT_USER_NAME = "user_name";
    static final String KEY_ACTION_RESULT_USER_AVATAR = "user_avatar";
    static final String KEY_ACTION_RESULT_USER_ID = "user_id";
    static final String KEY_ACTION_RESULT_USER_SEX = "user_sex";
    static final String KEY_ACTION_RESULT_OPENID = "open_id";
    static final String KEY_ACTION_RESULT_TOKEN = "token";

    /* share param */
    static final String KEY_SHARE_TYPE = "share_type";
    static final String KEY_SHARE_TITLE = "share_title";
    static final String KEY_SHARE_DES = "share_des";
    static final String KEY_SHARE_DATA = "share_data";
    static final String KEY_SHARE_BITMAP = "share_bitmap";
    static final String KEY_SHARE_HTTP_ICO = "share_ico";

    /* error code */
    static final String KEY_ERROR_CODE = "error_code";
    /**
     * These codes reach listeners via notifyError: "404" for a rejected URL or image path, "408"
     * for text over its length limit, "500" for an oversized bitmap.
     */
    static final String CODE_UNKNOWN = "500";
    static final String CODE_URL_ERROR = "404";
    static final String CODE_LENGTH_ERROR = "408";

}
