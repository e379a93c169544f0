/*
 * Wraps the XianLiao SDK for sharing and login behind a lazily created singleton. Init has to run
 * first with an Activity context, because it creates the SGAPI that Share and login call and
 * captureScreen casts that context to Activity. Share picks a message kind from which of its four
 * strings are empty and sends it. login stores the AuthListener that SGEntryActivity later calls
 * when the SDK returns the auth result. Both first check that the XianLiao app is installed and
 * show a toast if it is not.
 */
package com.ZenroRo.Arcade.GoldFish.sgapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.ZenroRo.Arcade.GoldFish.UnityPlayerActivity;
import com.umeng.socialsdk.AuthListener;
import com.umeng.socialsdk.ShareListener;

import org.xianliao.im.sdk.api.ISGAPI;
import org.xianliao.im.sdk.api.SGAPIFactory;
import org.xianliao.im.sdk.modelmsg.SGGameObject;
import org.xianliao.im.sdk.modelmsg.SGImageObject;
import org.xianliao.im.sdk.modelmsg.SGMediaMessage;
import org.xianliao.im.sdk.modelmsg.SGTextObject;
import org.xianliao.im.sdk.modelmsg.SendAuth;
import org.xianliao.im.sdk.modelmsg.SendMessageToSG;

public class XianLiaoManager {
	
	static XianLiaoManager instance;
	ISGAPI api;
	
	Context m_context;

	public AuthListener listener;

	public static XianLiaoManager getInstance() {
		if (null == instance) {
			instance = new XianLiaoManager();
		}
		return instance;
	}
	
	public void Init(Context context)
	{
		m_context = context;
		api = SGAPIFactory.createSGAPI(context, UnityPlayerActivity.configMap.get("XianLiaoAppid"));	
	}
	
	/**
	 * None of the four strings may be null, since isEmpty is called on each; slistener is not
	 * used.
	 */
	public void Share(String title, String description, String androidDownloadUrl,
			String picPath, ShareListener slistener) {

			if (!api.isSGAppInstalled()) {
				Toast.makeText(m_context, "闲聊应用未安装，请先安装闲聊应用", Toast.LENGTH_SHORT).show();
	    		return;
			}
			
			SGMediaMessage msg = new SGMediaMessage();
			SendMessageToSG.Req req = new SendMessageToSG.Req();
			// All four empty: the current screen is shared as an image.
			if (title.isEmpty() && description.isEmpty() && androidDownloadUrl.isEmpty() && picPath.isEmpty()) {
			        
					Bitmap screenBitmap = captureScreen();
			        if(screenBitmap == null)
			        {
						Toast.makeText(m_context, "截图失败", Toast.LENGTH_SHORT).show();
			        	return;
			        }	        
			        SGImageObject imgObj = new SGImageObject(screenBitmap);  
			        msg.mediaObject = imgObj;
			        req.transaction = "t_image"; 	      
			} else if (title.isEmpty() && description.isEmpty() && androidDownloadUrl.isEmpty() && !picPath.isEmpty()) {
				
				Bitmap b = BitmapFactory.decodeFile(picPath);
				
				SGImageObject imgObj = new SGImageObject(b);  
				msg.mediaObject = imgObj;
				req.transaction = "t_image"; 
				
			} else if (!title.isEmpty() && !description.isEmpty() && !androidDownloadUrl.isEmpty() && !picPath.isEmpty()) {

				Bitmap b = BitmapFactory.decodeFile(picPath);
				
				SGGameObject  gameObj = new SGGameObject(b);  
	        
				gameObj.roomId = "1";
				gameObj.roomToken = "1";
				gameObj.androidDownloadUrl = androidDownloadUrl;
				// The Android download URL also fills the iOS field.
				gameObj.iOSDownloadUrl = androidDownloadUrl;

				msg.mediaObject = gameObj;
				msg.title = title;
				msg.description = description;

				req.transaction = "t_game"; 	       
			} else if (title.isEmpty() && !description.isEmpty() && androidDownloadUrl.isEmpty() && picPath.isEmpty()) {
				
				SGTextObject textObj = new SGTextObject();
				textObj.text = description;
				
				msg.mediaObject = textObj;
				req.transaction = "t_text";
				
			} else {
					Toast.makeText(m_context, "闲聊分享参数错误!", Toast.LENGTH_SHORT).show();
			        return;
			}
	        
			req.mediaMessage = msg;
			req.scene = 0;
			api.sendReq(req);
	 }
	
	public void login(AuthListener _listener)
	{
		if (!api.isSGAppInstalled()) {
			Toast.makeText(m_context, "闲聊应用未安装，请先安装闲聊应用", Toast.LENGTH_SHORT).show();
    		return;
		}
		// The listener is stored before the request goes out and stays set afterwards, so later
		// auth responses reach it until another login replaces it.
		listener = _listener;
		SendAuth.Req request = new SendAuth.Req();
        request.state = "none";
        api.sendReq(request);
	}
	
	/**
	 * Captures the window's decor view through its drawing cache and returns null when no cache
	 * bitmap is produced, which Share reports as a failed screenshot.
	 */
	private Bitmap captureScreen() {

		 View cv = ((Activity) m_context).getWindow().getDecorView();
		 cv.setDrawingCacheEnabled(true);
		 cv.buildDrawingCache();
		 Bitmap bmp = cv.getDrawingCache();
		 if (bmp == null) {
		     return null;
		 }
		 // Marks the bitmap as opaque before it is handed to SGImageObject.
		 bmp.setHasAlpha(false);
		 bmp.prepareToDraw();
     
		return bmp;
	}

}
