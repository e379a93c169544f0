/*
 * The WeChat handle is created and registered in the constructor, so the shared config map must
 * already hold "wxAppid" when this manager is built.
 */
package com.ZenroRo.Arcade.GoldFish.wxapi;

import android.app.Activity;

import com.ZenroRo.Arcade.GoldFish.UnityPlayerActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app with WeChat under the config's "wxAppid".
 */
public class WeiXinPayManager
{
	IWXAPI api;

	public WeiXinPayManager(Activity activity)
	{
		String appId = UnityPlayerActivity.configMap.get("wxAppid");
		api = WXAPIFactory.createWXAPI(activity, appId);
		api.registerApp(appId);
	}
}
