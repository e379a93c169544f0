/*
 * Serves as the single entry point for login and share requests to the client app. init stores the
 * app context, id and key. Each public request first runs prepareAuth, which checks the install
 * and configuration, enforces length limits, cancels any earlier pending listener and stores the
 * new one. The request then builds an explicit Intent to the client's JumpActivity with the shared
 * identity extras and starts it. The reply arrives through AuthClientService, which calls one
 * notify method. Each notify method calls the stored listener at most once and then clears it, so
 * a single request is pending at a time.
 */
package com.hn.valley.auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class AuthControl {

    /**
     * Sent with every request under KEY_APP_SDK_VERSION.
     */
    public static final String SDK_VERSION = "1.1.2";

    /**
     * The nested holder creates the singleton on the first instance() call, and class
     * initialisation makes that creation happen once even across threads.
     */
    private static class Holder {
        static AuthControl instance = new AuthControl();
    }

    private AuthControl() {
    }

    /**
     * Login success passes a map of six user fields, share success and cancel pass null, and
     * failure passes a map holding only KEY_ERROR_CODE.
     */
    public interface OnAuthListener {

        /**
         * 授权结果
         *
         * @param result 结果：-1 失败，0 取消，1 成功
         * @param params 结果参数，可能包含 {@link AuthConstant#KEY_ERROR_CODE}、
         *               {@link AuthConstant#KEY_ACTION_RESULT_USER_NAME}、
         *               {@link AuthConstant#KEY_ACTION_RESULT_USER_AVATAR}、
         *               {@link AuthConstant#KEY_ACTION_RESULT_USER_ID} 等要素
         */
        void onAuthResult(int result, Map<String, String> params);

        /**
         * 授权开始，此时可显示等待页面，如弹框
         */
        void onAuthStart();
    }

    /**
     * 获取签名 MD5 串
     *
     * @param context 上下文
     * @return 返回 MD5 串
     */
    public static String getAppMd5(Context context) {
        // Strips the colons and lowercases the fingerprint, so "AB:CD" becomes "abcd".
        return AuthUtils.getAppSignature(context).replaceAll(":", "").toLowerCase();
    }

    /**
     * These fields are package-private so that checkConfig and AuthClientService can read them,
     * and init sets them.
     */
    Context appContext;
    String appId;
    String appKey;
    OnAuthListener authListener;

    /**
     * 单例模式
     */
    public static AuthControl instance() {
        return Holder.instance;
    }

    /**
     * 是否已经安装了客户端
     *
     * @param context 上下文
     * @return 已经安装则返回 true
     */
    public static boolean isKlgExists(Context context) {
        PackageManager manager = context.getPackageManager();
        // Counts as installed only when the package has a launchable activity.
        Intent intent = manager.getLaunchIntentForPackage("com.hn.d.valley");
        return null != intent;
    }

    /**
     * 初始化 AuthControl
     *
     * @param context 上下文
     * @param appId   分配的 appid
     * @param appKey  分配的 appkey
     */
    public void init(Context context, String appId, String appKey) {
        // Keeps the application context, so no Activity is held by the singleton.
        appContext = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * 构建调用客户端 Intent 的公共参数
     */
    private void addAuthParams(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AuthConstant.KEY_APP_ID, appId);
        intent.putExtra(AuthConstant.KEY_APP_KEY, appKey);
        intent.putExtra(
                AuthConstant.KEY_APP_MD5,
                AuthUtils.getAppSignature(appContext).replaceAll(":", "").toLowerCase()
        );
        intent.putExtra(AuthConstant.KEY_APP_PACKAGE, appContext.getPackageName());
        intent.putExtra(AuthConstant.KEY_APP_SDK_VERSION, SDK_VERSION);
    }

    /**
     * 构建分享 Intent 的公共参数
     */
    private void addShareParams(Intent intent, int kind, String title, String des) {
        intent.putExtra(AuthConstant.KEY_SHARE_TYPE, kind);
        intent.putExtra(AuthConstant.KEY_SHARE_TITLE, title);
        intent.putExtra(AuthConstant.KEY_SHARE_DES, des);
        intent.putExtra(AuthConstant.KEY_APP_SDK_VERSION, SDK_VERSION);
    }

    /**
     * When the app is missing, it shows a toast and opens the download page, and no listener
     * callback is made.
     */
    private boolean ensureKlgInstalled(Context context) {
        boolean installed = isKlgExists(context);
        if (!installed) {
            // 跳转客户端的下载页面
            Toast.makeText(context, "请先安装 星河 手机客户端", Toast.LENGTH_LONG).show();
            openDownloadPage(context);
        }
        return installed;
    }

    /**
     * 准备授权环境，成功才可执行授权后续操作
     */
    private boolean prepareAuth(OnAuthListener listener, String title, String desc, String data) {
        // The checks run in order: install, config, listener present, then lengths. Only the
        // config and length failures report -1 to the listener, and a null listener fails
        // silently.
        boolean installed = ensureKlgInstalled(appContext);
        if (!installed) {
            return false;
        }

        String message = checkConfig(appContext);
        if (!TextUtils.isEmpty(message)) {
            if (listener != null) {
                listener.onAuthResult(-1, buildErrorParams(message));
            }
            return false;
        }

        if (listener == null) {
            return false;
        }

        // A 51-character title, 151-character description or 301-character data string fails with
        // "408", while null or empty strings never count as too long.
        boolean oversize = isLongerThan(title, 50)
                || isLongerThan(desc, 150)
                || isLongerThan(data, 300);
        if (oversize) {
            listener.onAuthResult(-1, buildErrorParams(AuthConstant.CODE_LENGTH_ERROR));
            return false;
        }

        // Any earlier pending listener gets a result of 0 and is cleared here, so only the new
        // listener receives the coming reply.
        notifyCancel();

        authListener = listener;
        authListener.onAuthStart();

        return true;
    }

    /**
     * 计算字符是否超过指定长度
     */
    private static boolean isLongerThan(String text, int maxLen) {
        return !TextUtils.isEmpty(text) && text.length() > maxLen;
    }

    /**
     * 跳转下载页面
     */
    private void openDownloadPage(Context context) {
        Uri uri = Uri.parse("http://wap.client-download.example/Downloads/share");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否是有效的网络资源链接
     */
    private static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Uses find rather than matches, so text that merely contains a web address also passes.
        Matcher matcher = Patterns.WEB_URL.matcher(url);
        return matcher.find();
    }

    /**
     * 构建一个错误结果
     *
     * @param error 错误码
     * @return 返回构建的 result
     */
    private static Map<String, String> buildErrorParams(String error) {
        Map<String, String> map = new HashMap<>();
        map.put(AuthConstant.KEY_ERROR_CODE, error);
        return map;
    }

    /**
     * 检查配置是否正确
     * <pre>
     * 1. 检查 AuthService 配置
     * 2. 检查调用 {@link #init(Context, String, String)} 方法
     * 3. 检查是否安装客户端
     * </pre>
     */
    public static String checkConfig(Context context) {
        // Requires a class named after the package plus ".AuthService" whose direct superclass is
        // AuthClientService. An empty string means every check passed, and any other return value
        // is the failure message.
        String service = context.getPackageName() + ".AuthService";
        try {
            Class<?> clazz = Class.forName(service);
            Class<?> superClazz = clazz.getSuperclass();
            if (!AuthClientService.class.getName().equalsIgnoreCase(superClazz.getName())) {
                return "AuthService 的父类不是 AuthClientService";
            }
            if (TextUtils.isEmpty(instance().appId)
                    || TextUtils.isEmpty(instance().appKey)) {
                return "未调用 AuthControl.instance().init() 方法";
            }
            if (!isKlgExists(context)) {
                return "未安装星河客户端";
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return "未在程序包目录下配置AuthService";
        }
        return "";
    }

    /**
     * 构建调用客户端的 Intent
     */
    private Intent buildAuthIntent(String action) {
        // The explicit component sends the request straight to the client app's JumpActivity.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(
                "com.hn.d.valley", "com.hn.d.valley.JumpActivity"
        ));
        intent.putExtra(AuthConstant.KEY_ACTION, action);
        addAuthParams(intent);
        return intent;
    }

    /**
     * 通知 cancel
     */
    void notifyCancel() {
        // Each notify method follows the same pattern of calling back, then clearing the listener,
        // so a second reply for the same request finds no listener.
        if (authListener != null) {
            authListener.onAuthResult(0, null);
        }
        cancel();
    }

    /**
     * 通知用于登录
     */
    void notifyLogin(AuthBean bean) {
        if (authListener != null) {
            Map<String, String> result = new HashMap<>();
            result.put(AuthConstant.KEY_ACTION_RESULT_USER_AVATAR, bean.getUserAvatar());
            result.put(AuthConstant.KEY_ACTION_RESULT_USER_ID, bean.getUserId());
            result.put(AuthConstant.KEY_ACTION_RESULT_USER_NAME, bean.getUserName());
            result.put(AuthConstant.KEY_ACTION_RESULT_USER_SEX, bean.getUserSex());
            result.put(AuthConstant.KEY_ACTION_RESULT_OPENID, bean.getOpenId());
            result.put(AuthConstant.KEY_ACTION_RESULT_TOKEN, bean.getToken());
            authListener.onAuthResult(1, result);
        }
        cancel();
    }

    /**
     * 通知错误
     *
     * @param code 错误码
     */
    void notifyError(String code) {
        if (authListener != null) {
            authListener.onAuthResult(-1, buildErrorParams(code));
        }
        cancel();
    }

    /**
     * 通知用于分享成功
     */
    void notifyShare() {
        if (authListener != null) {
            authListener.onAuthResult(1, null);
        }
        cancel();
    }

    // ----------------------- share 分享 ----------------

    /**
     * 分享网页地址
     *
     * @param title    分享标题
     * @param des      分享文案
     * @param url      网页 url 链接
     * @param logoUrl  分享右下角的 logo 图标
     * @param listener 结果回调监听
     */
    public void shareWeb(String title, String des, String url, String logoUrl, OnAuthListener listener) {
        boolean prepared = prepareAuth(listener, title, des, url);
        if (!prepared) {
            return;
        }

        // By this point onAuthStart has already run, so a bad URL is reported through notifyError,
        // which also clears the listener.
        boolean valid = isValidUrl(url);
        if (!valid) {
            notifyError(AuthConstant.CODE_URL_ERROR);
            return;
        }

        Intent intent = buildAuthIntent(AuthConstant.ACTION_SHARE);
        // Share kinds used here are 1 for image, 2 for text and 3 for web.
        addShareParams(intent, 3 /* web */, title, des);
        intent.putExtra(AuthConstant.KEY_SHARE_DATA, url);
        intent.putExtra(AuthConstant.KEY_SHARE_HTTP_ICO, logoUrl);
        appContext.startActivity(intent);
    }

    /**
     * 分享文本
     *
     * @param title    分享标题
     * @param des      分享文案
     * @param text     文本内容
     * @param logoUrl  分享右下角的 logo 图标
     * @param listener 分享结果回调监听
     */
    public void shareText(String title, String des, String text, String logoUrl, OnAuthListener listener) {
        boolean prepared = prepareAuth(listener, title, des, text);
        if (!prepared) {
            return;
        }

        Intent intent = buildAuthIntent(AuthConstant.ACTION_SHARE);
        addShareParams(intent, 2 /* text */, title, des);
        intent.putExtra(AuthConstant.KEY_SHARE_DATA, text);
        intent.putExtra(AuthConstant.KEY_SHARE_HTTP_ICO, logoUrl);
        appContext.startActivity(intent);
    }

    /**
     * 分享图片
     *
     * @param title     分享标题
     * @param des       分享文案
     * @param imagePath 上传图片的链接格式或者文件的绝对路径
     * @param listener  分享结果回调监听
     */
    public void shareImage(String title, String des, String imagePath, OnAuthListener listener) {
        boolean prepared = prepareAuth(listener, title, des, imagePath);
        if (!prepared) {
            return;
        }

        File file = new File(imagePath);
        // The path passes if it is an existing local file or a web URL.
        if (!file.exists() && !isValidUrl(imagePath)) {
            notifyError(AuthConstant.CODE_URL_ERROR);
            return;
        }

        Intent intent = buildAuthIntent(AuthConstant.ACTION_SHARE);
        addShareParams(intent, 1, title, des);
        intent.putExtra(AuthConstant.KEY_SHARE_DATA, imagePath);
        appContext.startActivity(intent);
    }

    /**
     * 分享图片
     *
     * @param title    分享标题
     * @param des      分享文案
     * @param bitmap   图片
     * @param listener 分享结果监听
     */
    public void shareImage(String title, String des, Bitmap bitmap, OnAuthListener listener) {
        // Passing an empty data string means only the title and description limits apply.
        boolean prepared = prepareAuth(listener, title, des, "");
        if (!prepared) {
            return;
        }

        Intent intent = buildAuthIntent(AuthConstant.ACTION_SHARE);
        addShareParams(intent, 1 /* image */, title, des);
        intent.putExtra(AuthConstant.KEY_SHARE_DATA, "" /* image  */);

        byte[] bytes = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 85.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
            bytes = stream.toByteArray();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 500 * 1024 is 512000 bytes, and a larger PNG fails with "500" before any Intent is sent.
        int L500KB = 500 * 1024;
        if (bytes.length > L500KB) {
            notifyError(AuthConstant.CODE_UNKNOWN);
            return;
        }

        intent.putExtra(AuthConstant.KEY_SHARE_BITMAP, bytes);
        appContext.startActivity(intent);
    }

    /**
     * 调用第三方登录
     *
     * @param listener 授权登录回调
     */
    public void startAuthLogin(OnAuthListener listener) {
        // Empty strings mean the length check can never fail for login.
        boolean prepared = prepareAuth(listener, "", "", "");
        if (!prepared) {
            return;
        }
        appContext.startActivity(buildAuthIntent(AuthConstant.ACTION_LOGIN));
    }

    /**
     * 取消授权
     */
    public void cancel() {
        // Only forgets the listener and does not stop an activity already started, so a later
        // reply calls nobody.
        authListener = null;
    }
}
