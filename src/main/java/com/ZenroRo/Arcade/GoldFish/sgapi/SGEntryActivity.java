/*
 * Receives the XianLiao SDK's callbacks. onCreate and onNewIntent pass the launching intent to an
 * SGAPI built with the app id from UnityPlayerActivity.configMap, and the SDK then calls onResp.
 * onResp shows a toast for share results, forwards login results to the AuthListener held by the
 * XianLiaoManager singleton, or reopens UnityPlayerActivity with the invitation's room data, and
 * then finishes this activity.
 */
package com.ZenroRo.Arcade.GoldFish.sgapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ZenroRo.Arcade.GoldFish.UnityPlayerActivity;

import org.xianliao.im.sdk.api.ISGAPI;
import org.xianliao.im.sdk.api.ISGAPIEventHandler;
import org.xianliao.im.sdk.api.SGAPIFactory;
import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;
import org.xianliao.im.sdk.modelmsg.InvitationResp;
import org.xianliao.im.sdk.modelmsg.SendAuth;

public class SGEntryActivity extends Activity implements ISGAPIEventHandler {
	
	ISGAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reads the same "XianLiaoAppid" key as XianLiaoManager.Init, so configMap has to be
		// filled before the SDK can launch this activity.
		api = SGAPIFactory.createSGAPI(this, UnityPlayerActivity.configMap.get("XianLiaoAppid"));
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent makes later getIntent calls return this delivery rather than
		// the one the activity was created with.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any response type other than these three does nothing here, but the activity still
		// finishes below.
		switch (resp.getType()) {
        // share result
        case 10001:
        	if (resp.errCode == 0) {
                Toast.makeText(this, "分享成功！", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "分享取消！", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -4) {
                Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
            }
	        break;
        // auth result; 7 is the XianLiao login platform id
        case 10002:
        {
        	// The listener is set only by XianLiaoManager.login; without it the result is dropped.
        	if(XianLiaoManager.getInstance().listener == null){
        		break;
        	}
        	SendAuth.Resp rep = (SendAuth.Resp)resp;
        	if(resp.errCode == 0){
        		// On success the listener gets status 200 and the authorization code as text; a
        		// null code would arrive as the string "null".
        		XianLiaoManager.getInstance().listener.onAuth(7, 200, rep.code + "", "");
        	}else if (resp.errCode == -2) {
        		XianLiaoManager.getInstance().listener.onAuth(7, -1, "error", "cancel");
                Toast.makeText(this, "授权登录取消！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权登录失败！", Toast.LENGTH_SHORT).show();
                // Any error other than a cancel reports status 0, with the numeric errCode passed
                // as text.
                XianLiaoManager.getInstance().listener.onAuth(7, 0, "error", resp.errCode+"");
            }
        	break;
        }
        // room invitation: reopen the game with the room data
        case 10003:
        {
            InvitationResp rep = (InvitationResp)resp;
            Toast.makeText(this, "邀请进入: roomId: " + rep.roomId + " roomToken: " + rep.roomToken, Toast.LENGTH_LONG).show();
  	
            Intent intent = new Intent(this, UnityPlayerActivity.class);
            // CLEAR_TOP removes activities above an existing UnityPlayerActivity in its task, and
            // NEW_TASK lets the start run from this short-lived activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("roomId", rep.roomId);
            intent.putExtra("roomToken", rep.roomToken);
            intent.putExtra("openId", rep.openId);
            startActivity(intent);         
            break;
        }
		} 
		// Runs after every response type, so this activity never stays on screen.
		finish();
	}
	
	protected void onResume() {
		super.onResume();
	}
}
