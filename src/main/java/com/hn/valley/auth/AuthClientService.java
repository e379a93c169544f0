/*
 * Receives the client app's replies as start commands and turns each one into exactly one
 * AuthControl notification, or none when the reply's identity extras do not match this app. The
 * result extra chooses the path: positive means login or share success, zero means cancel,
 * negative means an error with a code.
 */
package com.hn.valley.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

public class AuthClientService extends Service {

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each reply is handled within this call, so the service stops once it returns.
        stopSelf(startId);
        if (intent == null) {
            AuthControl.instance().notifyError("Intent Is Null");
            return START_NOT_STICKY;
        }
        String action = intent.getStringExtra(AuthConstant.KEY_ACTION);

        String packageName = intent.getStringExtra(AuthConstant.KEY_APP_PACKAGE);
        String appId = intent.getStringExtra(AuthConstant.KEY_APP_ID);
        String appKey = intent.getStringExtra(AuthConstant.KEY_APP_KEY);
        // A reply whose package name, app id or key differs from this app's values is ignored
        // without any callback, so the pending listener stays registered.
        if (!TextUtils.equals(packageName, getPackageName())
                || !TextUtils.equals(appId, AuthControl.instance().appId)
                || !TextUtils.equals(appKey, AuthControl.instance().appKey)) {
            return START_NOT_STICKY;
        }

        // A missing result extra reads as 0 and is treated as a cancel, while 1 with ACTION_LOGIN
        // leads to notifyLogin and -1 leads to notifyError.
        int result = intent.getIntExtra(AuthConstant.KEY_ACTION_RESULT, 0);
        if (result > 0) {
            // A positive result with any other action notifies nobody and leaves the listener in
            // place.
            if (TextUtils.equals(action, AuthConstant.ACTION_LOGIN)) {
                AuthBean bean = new AuthBean();
                bean.setUserAvatar(intent.getStringExtra(AuthConstant.KEY_ACTION_RESULT_USER_AVATAR));
                bean.setUserId(intent.getStringExtra(AuthConstant.KEY_ACTION_RESULT_USER_ID));
                bean.setUserName(intent.getStringExtra(AuthConstant.KEY_ACTION_RESULT_USER_NAME));
                bean.setUserSex(intent.getStringExtra(AuthConstant.KEY_ACTION_RESULT_USER_SEX));
                bean.setOpenId(intent.getStringExtra(AuthConstant.KEY_ACTION_RESULT_OPENID));
                bean.setToken(intent.getStringExtra(AuthConstant.KEY_ACTION_RESULT_TOKEN));
                AuthControl.instance().notifyLogin(bean);
            } else if (TextUtils.equals(action, AuthConstant.ACTION_SHARE)) {
                AuthControl.instance().notifyShare();
            }
        } else if (result == 0) {
            // cancel
            AuthControl.instance().notifyCancel();
        } else {
            // The code is null if the reply carries no error extra, and it is passed on as is.
            String errorCode = intent.getStringExtra(AuthConstant.KEY_ERROR_CODE);
            AuthControl.instance().notifyError(errorCode);
        }
        return START_NOT_STICKY;
    }

}
