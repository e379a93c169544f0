/*
 * Wraps Android system services behind one shared instance: Wi-Fi signal level, battery level,
 * plain-text clipboard access, file Uris, APK install flows, a photo activity launch, package
 * checks and media scanning. getInstance keeps the first Context it is given, and every instance
 * method works through that Context. The install path runs InstallAPK, which stores the path in
 * apkPath and then picks a branch by SDK level; both install launchers read that field.
 * getTextFromClipboard only sees the manager that setTextToClipboard stores, so the setter must
 * run first.
 */
package com.ZenroRo.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SystemUtil
{
    /** 
     请求"允许安装未知来源应用权限"时使用的请求码 
     */  
    public static final int OPEN_INSTALLL_PERMISSION = 1000000000+1; 
    
    Context _context;
    /**
     * Static and null until setTextToClipboard runs; getTextFromClipboard returns null before
     * then.
     */
    public static ClipboardManager clipboard;
    SystemUtil(Context context) {
    	_context=context;
	}
    private static SystemUtil util;
    /**
     * Lazy and unsynchronized: later calls ignore their argument and keep the first Context, so
     * the install methods need that first Context to be an Activity.
     */
    public static SystemUtil getInstance(Context context)
	{
    	if(util==null)
    	{
    		util=new SystemUtil(context);
    	}
		return util;
	}
	/**
	 * Maps RSSI in dBm to 0 to 3; for example -60 gives 2 and -80 gives 1, while -105 or a null
	 * BSSID (no connection) gives 0.
	 */
	public int netStrength()
	{
		int netStrength=0;
		{
			WifiManager wm=(WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi=wm.getConnectionInfo();
			String bssid=wi.getBSSID();
			if(bssid!=null){
				// 以dBm为单位的信号强度
				int rssi=wi.getRssi();
				if(rssi<-70&&rssi>=-100){
					
					netStrength=1;
				}
				if(rssi>=-70&&rssi<-50){
					netStrength=2;
				}
				if(rssi>=-50){
					netStrength=3;
				}
				
				// Both return values are discarded, so these calls do not affect the result.
				wi.getLinkSpeed();
				wi.getMacAddress();
				
			}
		}
		return netStrength;
	}
	public float getBattery()
	{
		System.out.println("获取电池信息中...");
		float currentBattery = 0.0f;
		String batteryinfo = "";
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver returns the current sticky battery broadcast without registering
		// anything.
		Intent batteryStatus = _context.registerReceiver(null, ifilter);
		// 电池电量
		int rawlevel = batteryStatus.getIntExtra("level", 0);
		int scale = batteryStatus.getIntExtra("scale", 0);
		int status = batteryStatus.getIntExtra("status", 0);
		int health = batteryStatus.getIntExtra("health", 0);
		int voltage = batteryStatus.getIntExtra("voltage", 0);
		int temperature = batteryStatus.getIntExtra("temperature", 0);
		// 电池温度的扩大10倍的
		double temp = temperature / 10.0;
		// Returns the fraction rawlevel/scale, e.g. level 50 and scale 100 give 0.5; a missing or
		// zero extra leaves 0.0.
		if (rawlevel > 0 && scale > 0)
		{
			currentBattery = rawlevel / (float) scale;
			System.out.println("剩余电量:" + currentBattery+"%");
			System.out.println("现在的电量是:" + currentBattery+"%");
			batteryinfo = currentBattery + "|" + scale + "|" + status;
			System.out.println("当前电量：" + currentBattery + "|总容量：" + scale
					+ "|充电状态：" + status + "|电压:" + voltage + "电池健康状态："
					+ health + "温度:" + temp + " 现在的电量是:" + currentBattery+"%");
		}
		return currentBattery;
	}
	public boolean setTextToClipboard(String text)
	{
	      //获取剪贴版
	      clipboard = (ClipboardManager)_context.getSystemService(Context.CLIPBOARD_SERVICE); 
	      //创建ClipData对象
	      //第一个参数只是一个标记，随便传入。
	      //第二个参数是要复制到剪贴版的内容
	      ClipData clip = ClipData.newPlainText("data", text);
	      //传入clipdata对象.
	      clipboard.setPrimaryClip(clip);
		// Always true; any failure shows up as an exception instead.
		return true;
	}
	public String getTextFromClipboard()
	{
		if (clipboard!=null) { 
            
            // 检查剪贴版是否有内容 
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) { 
                 
                // Only the first item is read, and only when the clip is declared plain text.
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0); 
                  
                return item.getText().toString();
                 
            } 
        } 
		return null;
	}

    /** 
     * 安装新版本应用所用的Apk路径 
     */  
    public static String apkPath;  
      
    /**  
     * Android 8.0及以上判断是否打开了"允许安装未知来源应用权限"，未打开则请求权限，否则直接安装应用  
     */  
    @TargetApi(Build.VERSION_CODES.O)  
    private void CheckHighLeaveInstall() {  
        // Without permission, the settings screen opens and no install runs in this call.
        if(!_context.getPackageManager().canRequestPackageInstalls()){  
        	InstallLeave8RequestPermission();
        } else{  
            InstallLeave7();  
        }  
    }  
      
      
    /** 
     * Android 8.0及以上请求安装权限 
     */  
    @TargetApi(Build.VERSION_CODES.O)  
    public void InstallLeave8RequestPermission()
    {  
         // The package: Uri takes the settings screen straight to this app's entry.
         Uri packageUri = Uri.parse("package:" + _context.getPackageName());  
         Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);  
         ((Activity)_context).startActivityForResult(intent, OPEN_INSTALLL_PERMISSION);  
         ToastUtil.makeText(_context, "请打开安装应用权限");
    }  
      
  
    /** 
     * 通过文件获取对应的Uri途径，可以代替 {@link Uri#fromFile(File file)} 
     */  
    public Uri GetUri(File file) {  
        Uri fileUri = null;  
        // From API 24 a content Uri from FileProvider is used; its authority is the package name
        // plus ".fileprovider", which a provider must declare, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  
            fileUri = FileProvider.getUriForFile(_context,  
            		_context.getPackageName() + ".fileprovider",
                    file);  
        } else {  
            fileUri = Uri.fromFile(file);  
        }  
        return fileUri;  
    }
    public Uri GetUri(String file) {  
        File f=new File(file);
        return GetUri(f);  
    }  
    public InputStream getInputStream(String file){
    	 InputStream ins = null;  
         Uri uri=GetUri(file);
         try {
			// Returns null, after printing the trace, when the file can't be opened.
			ins = _context.getContentResolver().openInputStream(uri);
			return  ins;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
          return null;
    }
      
  
    /** 
     * Android 7.*以上安装Apk 
     */  
    public void InstallLeave7()
    {  
        // Reads the static apkPath, so InstallAPK or another setter must fill it first.
        Uri fileUri = GetUri(apkPath);  
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        // The read grant lets the installer open the content Uri that FileProvider returns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权  
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");  
        ((Activity)_context).startActivityForResult(intent, 0);  
        // Ends this app's process right after launching the installer, so no code after the call,
        // nor any activity result, runs here.
        android.os.Process.killProcess(android.os.Process.myPid());  
    }  
      
   
    /** 
     * Android 7.0以下安装Apk 
     */  
    public void InstallLeave6() 
    {  
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        // Below API 24 a plain file Uri is passed, with no permission grant needed.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        ((Activity)_context).startActivityForResult(intent, 0);  
        android.os.Process.killProcess(android.os.Process.myPid());  
    }  
  
    /** 
     * 安装新版本应用 
     *  
     * @param apkpath 
     *            apk路径 
     */  
    public void InstallAPK(String apkpath) 
    {  
        apkPath = apkpath;  
        // API 26 and up adds the permission check; 24 and 25 install through FileProvider; older
        // levels use a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  
                CheckHighLeaveInstall();  
            } else {  
                InstallLeave7();  
            }  
        } else {  
            InstallLeave6();  
        }  
    }  
	public boolean TakePhoto(int msgCode,boolean needCrop,int cropX,int cropY)
	{
		// Starts PhotoTools with the four settings as extras and always returns true; any result
		// comes back through that activity.
		Intent it=new Intent(_context,PhotoTools.class);
		it.putExtra("msgCode",msgCode);
		it.putExtra("needCrop",needCrop);
		it.putExtra("cropX",cropX);
		it.putExtra("cropY",cropY);
		_context.startActivity(it);
		return true;
	}  
	 private boolean isAppInstalled(String packageName) {    
		    PackageManager pm = _context.getPackageManager();    
		    boolean installed = false;    
		    try {    
		           // NameNotFoundException is the only signal for an absent package.
		           pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);    
		           installed = true;    
		    } catch(PackageManager.NameNotFoundException e) {    
		          installed = false;    
		    }    
		    return installed;    
		} 
	   public boolean checkAPKBroken( String archiveFilePath)
	   {
	      boolean result=false;
	    	 try {
	        	// True means the archive parsed; a null PackageInfo or any thrown exception leaves
	        	// false.
	        	PackageInfo info = _context.getPackageManager().getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES); 
	            if(info != null){
	            	result=true;
	            }
			} catch (Exception e) {
				
			}
	        
	        return result;
	    }
	   public boolean scanFile(String filePath){
		   // Asks the media scanner to index the file by its file Uri; always returns true, since
		   // the broadcast gives no reply.
		   Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		   File f=new File(filePath);
		   Uri contentUri = Uri.fromFile(f);
		   intent.setData(contentUri);
		   _context.sendBroadcast(intent);
		   return true;
	   }
	   
}
