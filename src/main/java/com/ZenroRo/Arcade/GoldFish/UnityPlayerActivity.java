/*
 * Hosts a Unity player view in an Activity and forwards lifecycle, configuration, focus, key and
 * touch events to it. Setup happens in two steps. Init(String) parses a configuration XML into the
 * static configMap, then calls Init(), which on the UI thread reads that map to set up crash
 * handling, the share and pay SDKs and the XianLiao manager, so the map must be filled first.
 * Invite values from a view intent are captured by appOpen, both on the first Init and on each new
 * intent, and GetInviteInfo hands them out once. savePhoto copies an image into the camera folder,
 * and share sends text or an image either to XianLiao or to the system share sheet.
 */
package com.ZenroRo.Arcade.GoldFish;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;

import com.ZenroRo.Arcade.GoldFish.sgapi.XianLiaoManager;
import com.ZenroRo.Arcade.GoldFish.wxapi.WeiXinPayManager;
import com.ZenroRo.Util.CrashHandlerMgr;
import com.ZenroRo.Util.RecordTools;
import com.ZenroRo.Util.SystemUtil;
import com.ZenroRo.Util.UtilManager;
import com.fanwei.jubaosdk.shell.FWPay;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.unity3d.player.UnityPlayer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UnityPlayerActivity extends Activity{
    /**
     * Created in onCreate; every lifecycle and input override below dereferences it.
     */
    protected UnityPlayer mUnityPlayer;

	public Handler mhandler;
	
	Button close_button;
	
	/**
	 * Set in onCreate and used by the UI-thread Runnables as the Activity for SDK setup and
	 * savePhoto.
	 */
	Activity curr;
	
	/**
	 * Built only inside Init(); callUtil before that throws a NullPointerException.
	 */
	UtilManager utilManager;
	
	WeiXinPayManager weixinManager;
	
	/**
	 * Stays null until appOpen finds a nameID query parameter; GetInviteInfo resets it to an empty
	 * string.
	 */
	String inviteNameID;
	
	String invitePassword;

	Context mContext = null;
	
    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
       	curr = this;
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
       	mContext = this;
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The player fills the whole content view and takes focus so key events reach it.
        mUnityPlayer = new UnityPlayer(this);       
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
    
    /**
     * runOnUiThread runs the Runnable at once when already on the UI thread, otherwise posts it.
     */
    private void runInUI(Runnable runnable){
		runOnUiThread(runnable);
    }
    
    void Init(){
   	 	// configMap keys juBaoAppID, wxAppid, wxAppSecret, qqAppid and qqAppKey are read here; an
   	 	// absent key yields null, which is passed on to the SDK as is.
   	 	runInUI(new Runnable() {
			@Override
			public void run() {
				System.out.println("初始化原生配置...");
				 CrashHandlerMgr.getInstance().init(curr);
				 appOpen();
				 utilManager = new UtilManager(curr);
				 weixinManager = new WeiXinPayManager(curr);
				 Config.shareType = "u3d";
				 Config.DEBUG = true;
				 Config.dialogSwitch = false;
				 Config.isNeedAuth = true;	
				 UMShareAPI.get(curr);
				 Config.isJumptoAppStore = true;
				 
	            //初始化聚宝云sdk
	            System.out.println("聚宝云:"+configMap.get("juBaoAppID"));
	            FWPay.init(curr, configMap.get("juBaoAppID"), false);
	            //微信 appid appsecret
	            PlatformConfig.setWeixin(configMap.get("wxAppid"),configMap.get("wxAppSecret"));	           
	            //QQ和Qzone appid appkey
	            PlatformConfig.setQQZone(configMap.get("qqAppid"), configMap.get("qqAppKey"));
	            
	            XianLiaoManager.getInstance().Init(mContext);
	            
	            SystemUtil.getInstance(mContext).getBattery();
			}
		});
   }

   /**
    * NameNotFoundException means the package is not installed.
    */
   private boolean isAppInstalled(String packageName) {
       boolean installed = false;
       PackageManager pm = getPackageManager();
       try {
           // Only whether this call throws matters; the returned info is discarded.
           pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
           installed = true;
       } catch (PackageManager.NameNotFoundException e) {
           installed = false;
       }
       return installed;
   }
   
   private void appOpen()
   {
       Intent intent = getIntent();
       // Only view intents carrying data change the invite fields; other intents leave earlier
       // values in place.
       if (Intent.ACTION_VIEW.equals(intent.getAction()))
       {
           Uri uri = intent.getData();
           if (uri != null)
           {
               // A query of nameID=42&password=ab gives "42" and "ab"; a missing parameter gives
               // null.
               inviteNameID = uri.getQueryParameter("nameID");
               invitePassword = uri.getQueryParameter("password");
               System.out.println("app传递的参数:inviteNameID="+inviteNameID);
           }
       }
   }
   
   @Override
   protected void onNewIntent(Intent intent) {
       super.onNewIntent(intent);
       // Replacing the stored intent makes appOpen's getIntent read this intent rather than the
       // launch one.
       setIntent(intent);
       appOpen();
   }
   
   private String GetInviteInfo()
   {
       // Before any invite this returns "null|null"; a second call after a read returns "|"
       // because both fields were cleared.
       String inviteInfo = inviteNameID + "|" + invitePassword;
       inviteNameID ="";
       invitePassword = "";
       return inviteInfo;
   }
   
   /**
    * Static, so values outlive this Activity instance; a repeated key overwrites the earlier
    * value.
    */
   public static Map<String, String> configMap = new HashMap<String, String>();
	
   public void Init(String xml){
	   try {
           DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
           DocumentBuilder docBuilder = factory.newDocumentBuilder();  
           Document doc = docBuilder.parse(new InputSource(new StringReader(xml)));  
           Element root = doc.getDocumentElement();  
           NodeList rootChilds = root.getChildNodes();
           if(rootChilds != null){
               System.out.println("rootChildCount:" + rootChilds.getLength());
               for (int i = 0; i < rootChilds.getLength(); i++) {
           	    Node child = rootChilds.item(i);
           	    // Only children that have a child node count. For
           	    // <root><wxAppid>abc</wxAppid></root> this stores wxAppid -> "abc". Whitespace
           	    // text nodes have no children and are skipped. An element whose first child is
           	    // another element stores null.
           	    if(child.getFirstChild() != null){
		           	 String content = child.getFirstChild().getNodeValue();
		           	 String key = child.getNodeName();
		       		 configMap.put(key, content);
           	    }
               }
           }
           // Runs only after parsing succeeds; any exception skips all SDK setup and just prints
           // the trace.
           Init();
		} catch (Exception e) {
			e.printStackTrace();
		}
   }
   
   private void callUtil(int opCode,String param1,String param2,String param3)
   {
	   utilManager.call(opCode, param1, param2, param3);
   }
    
    @Override protected void onDestroy ()
    {
        // The player is shut down before the Activity's own teardown.
        mUnityPlayer.quit();
        super.onDestroy();
    }
    
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }
    
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multi-key events go straight to Unity; single presses pass through normal dispatch and
        // then reach onKeyDown or onKeyUp, which also inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK sees every result; the install-permission code additionally resumes the
        // install flow.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
        if (requestCode == SystemUtil.OPEN_INSTALLL_PERMISSION) {
        	SystemUtil.getInstance(mContext).InstallLeave7();
        }
    }
    
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,  @NonNull int[] grantResults) {
    	if (requestCode == RecordTools.REQUEST_RECORD_AUDIO) {    		
    		// Recording starts only if the first requested permission was granted; a denial does
    		// nothing further.
    		if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
    			RecordTools.getInstance(mContext).startRecordInner();
	       }
    	}
    	else
    	{
    		super.onRequestPermissionsResult( requestCode, permissions, grantResults);
    	}
	}
    
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    
    public void savePhoto(final String photoID)
    {
    	runInUI(new Runnable() {
			@Override
			public void run() {
				Context context=curr.getApplicationContext();
				
				// The source is photoID under this package's external files folder; a file that
				// fails to decode is logged and skipped.
				String path=Environment.getExternalStorageDirectory()+"/Android/data/"+getPackageName()+"/files/"+photoID;//源文件路径

		    	System.out.println("path:"+path);

		    	Bitmap bitmap = BitmapFactory.decodeFile(path);

		    	if(bitmap==null) {
		    		System.err.println("path:"+path);
		    		return;
		    	}
		    	  
			   	 // The copy keeps photoID as its file name but is always written as PNG; the
			   	 // quality value 100 has no effect for lossless PNG.
			   	 String targetPath = Environment.getExternalStorageDirectory()+"/DCIM/Camera/"+photoID;
			   	 System.out.println("targetPath:"+targetPath);
			   	 FileOutputStream  iStream = null;
			   	 try {
			   		 iStream = new FileOutputStream (targetPath);
				 } catch (FileNotFoundException e) {
						e.printStackTrace();
						// The bitmap is freed on this early exit as well as after writing.
						bitmap.recycle();
						return;
				 }
			   	 bitmap.compress(CompressFormat.PNG, 100, iStream);
			   	 try {
					iStream.flush();
		     	} catch (IOException e) {
					   e.printStackTrace();
			   	}
			   	try {
						iStream.close();
		     	} catch (IOException e) {
					   e.printStackTrace();
			   	}
			   	bitmap.recycle();
			   	
			   	// The scan broadcast makes the new file appear in gallery apps.
			   	context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
			               Uri.parse("file://"+Environment.getExternalStorageDirectory()+"/DCIM/Camera/"+photoID)));
			      
			}
		});
    
    }
    
    /**
     * Channel 7 (XianLiao) sends the text or the image to XianLiao; any other channel opens the
     * system share sheet.
     */
    private void share(final int channel,final String text,final String imgPath)
	{
    	runInUI(new Runnable() {
			@Override
			public void run() {
				if (channel == 7) {
					XianLiaoManager.getInstance().Share("", text, "", imgPath, null);
					return;
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, text);
				// imgPath must be non-null; an empty path sends text only, otherwise the image
				// goes as a stream alongside the text.
				if (imgPath.isEmpty()) {
					intent.setType("text/plain");
				} else {
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, SystemUtil.getInstance(mContext).GetUri(imgPath));
					// Lets the chosen app read the content URI built by SystemUtil.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
				startActivity(Intent.createChooser(intent, null));
			}
		});
    }
}
