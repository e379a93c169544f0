/*
 * Robolectric tests of the game activity. They cover how it hands lifecycle and input events to
 * its player view, and how Init parses the config XML and sets up the SDK keys, the crash handler
 * and the util bridge. They also cover how invite links, saved photos and shares reach the game.
 * setUp clears the static state that one run keeps across tests, as well as the keys that Init
 * writes, so each test starts from an empty config.
 */
package com.ZenroRo.Arcade.GoldFish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ZenroRo.Util.CrashHandlerMgr;
import com.fanwei.jubaosdk.shell.FWPay;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xianliao.im.sdk.api.SGAPIFactory;
import org.xianliao.im.sdk.modelmsg.SGTextObject;
import org.xianliao.im.sdk.modelmsg.SendMessageToSG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Init writes these Umeng and JuBao keys into static fields, so they are reset before each
        // test along with TestSupport.reset.
        PlatformConfig.setWeixin(null, null);
        PlatformConfig.setQQZone(null, null);
        FWPay.appId = null;
    }

    @Test
    public void launchPutsThePlayerOnScreenAndHandsItTheActivityEvents() {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        UnityPlayer player = activity.mUnityPlayer;
        assertSame(player, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        controller.pause();
        assertTrue(player.paused);
        controller.resume();
        assertFalse(player.paused);
        activity.onWindowFocusChanged(true);
        assertTrue(player.hasFocus);
        Configuration config = new Configuration();
        activity.onConfigurationChanged(config);
        assertSame(config, player.configuration);

        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.dispatchKeyEvent(key));
        assertSame(key, player.lastEvent);
        // This constructor builds an ACTION_MULTIPLE key event carrying "ab", so that path is
        // dispatched to the player too.
        KeyEvent multiple = new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0);
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertSame(multiple, player.lastEvent);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onTouchEvent(touch));
        assertSame(touch, player.lastEvent);
        // Generic motion reuses the touch event; only the returned true is checked here.
        assertTrue(activity.onGenericMotionEvent(touch));

        // Only the full pause, stop and destroy sequence is checked to make the player quit.
        controller.pause().stop().destroy();
        assertTrue(player.quit);
    }

    @Test
    public void initFillsTheConfigAndRunsTheSetup() throws Throwable {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        try {
            TestSupport.call(activity, "callUtil", 0, "", "", "");
            fail("callUtil before Init");
        } catch (NullPointerException expected) {
        }

        activity.Init(TestSupport.CONFIG);

        // Six entries, one for each tag in CONFIG.
        assertEquals(6, UnityPlayerActivity.configMap.size());
        assertEquals("wxsecret", UnityPlayerActivity.configMap.get("wxAppSecret"));
        // Init passes the WeChat and QQ values on to PlatformConfig and the JuBao id on to FWPay.
        assertEquals("wx0123456789abcdef", PlatformConfig.weixinId);
        assertEquals("wxsecret", PlatformConfig.weixinSecret);
        assertEquals("1106000000", PlatformConfig.qqZoneId);
        assertEquals("qqkey", PlatformConfig.qqZoneKey);
        assertEquals("jubao-42", FWPay.appId);
        assertEquals("u3d", Config.shareType);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerMgr);
        // The same call now returns without throwing; op code 0 matches no case in UtilManager and
        // does nothing.
        TestSupport.call(activity, "callUtil", 0, "", "", "");
    }

    @Test
    public void malformedXmlSetsNothingUp() throws Throwable {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.Init("<config><juBaoAppID>jubao-42</config>");

        assertTrue(UnityPlayerActivity.configMap.isEmpty());
        assertNull(FWPay.appId);
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerMgr);
        try {
            TestSupport.call(activity, "callUtil", 0, "", "", "");
            fail("callUtil without setup");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void inviteLinksReachTheGameOnce() throws Throwable {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goldfish://invite?nameID=42&password=ab"));
        ActivityController<UnityPlayerActivity> controller = TestSupport.startGame(link, TestSupport.CONFIG);
        UnityPlayerActivity activity = controller.get();

        assertEquals("42|ab", TestSupport.call(activity, "GetInviteInfo"));
        assertEquals("|", TestSupport.call(activity, "GetInviteInfo"));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("goldfish://invite?nameID=7&password=cd")));
        assertEquals("7|cd", TestSupport.call(activity, "GetInviteInfo"));
    }

    @Test
    public void savePhotoCopiesThePictureToTheGalleryAsPng() throws Throwable {
        UnityPlayerActivity activity = TestSupport.startGame(new Intent(), TestSupport.CONFIG).get();
        File root = Environment.getExternalStorageDirectory();
        File source = new File(root, "Android/data/" + activity.getPackageName() + "/files/shot.png");
        source.getParentFile().mkdirs();
        // The gallery folder is created here before the call.
        new File(root, "DCIM/Camera").mkdirs();
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.savePhoto("shot.png");
        File copy = new File(root, "DCIM/Camera/shot.png");
        byte[] signature = new byte[4];
        try (FileInputStream in = new FileInputStream(copy)) {
            in.read(signature);
        }
        assertEquals("\u0089PNG", new String(signature, StandardCharsets.ISO_8859_1));
        // The last broadcast must ask the media scanner to index the copy by its file URI.
        java.util.List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
    }

    @Test
    public void shareGoesToXianLiaoOnChannel7AndToTheShareSheetOtherwise() throws Throwable {
        TestSupport.installXianLiao();
        UnityPlayerActivity activity = TestSupport.startGame(new Intent(), TestSupport.CONFIG).get();

        TestSupport.call(activity, "share", 7, "come and play", "");
        SendMessageToSG.Req req = (SendMessageToSG.Req) SGAPIFactory.lastReq;
        assertEquals("come and play", ((SGTextObject) req.mediaMessage.mediaObject).text);

        File image = new File(activity.getExternalFilesDir(null), "share.png");
        // The image only has to exist; an empty file is enough for the URI to be built.
        image.createNewFile();
        TestSupport.call(activity, "share", 1, "come and play", image.getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("come and play", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
    }
}
