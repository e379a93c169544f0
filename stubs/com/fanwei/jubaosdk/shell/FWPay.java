package com.fanwei.jubaosdk.shell;

import android.app.Activity;

/**
 * Stand-in for the JuBao pay SDK (billing): it keeps the app id it was initialised with and never
 * reports a payment.
 */
public class FWPay {
    public static String appId;

    public static void init(Activity activity, String id, boolean debug) {
        appId = id;
    }
}
