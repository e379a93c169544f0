/*
 * Tests the AuthControl singleton in Robolectric. init stores the app id and key, and checkConfig
 * reports what is still missing. Login and share send an intent to the client's JumpActivity. The
 * client's reply arrives by starting AuthService with extras, and it reaches the listener only
 * when its package name and appid match. The singleton keeps its state between tests, so setUp
 * clears it. Each callback is recorded as a string, so a test checks the order of calls with a
 * single comparison.
 */
package com.hn.valley.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ZenroRo.Arcade.GoldFish.AuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthControlTest {

    /**
     * Signature bytes installed by signApp; the login intent must carry their MD5 as app_md5.
     */
    static final byte[] CERT = {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48};

    Application app;
    AuthControl control = AuthControl.instance();
    final List<String> results = new ArrayList<>();
    /**
     * Records onAuthStart as "start" and each result as "result params"; a null map prints as
     * "null", as in "0 null".
     */
    final AuthControl.OnAuthListener listener = new AuthControl.OnAuthListener() {
        @Override
        public void onAuthResult(int result, Map<String, String> params) {
            results.add(result + " " + params);
        }

        @Override
        public void onAuthStart() {
            results.add("start");
        }
    };

    /** The system's part: the client installed with a launcher entry, and the app signed. */
    static void installClient(Application app) {
        ComponentName jump = new ComponentName("com.hn.d.valley", "com.hn.d.valley.JumpActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(jump);
        // The MAIN/LAUNCHER filter gives JumpActivity a launcher entry; until installClient runs,
        // checkConfig reports the client as not installed.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(jump, launcher);
    }

    static void signApp(Application app) {
        // Replaces the app's signatures with a single one built from CERT.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(CERT)};
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // appId and appKey are cleared so checkConfig sees no init call, and cancel() drops any
        // listener left by an earlier test on the shared singleton.
        control.appId = null;
        control.appKey = null;
        control.cancel();
        signApp(app);
    }

    private void ready() {
        installClient(app);
        control.init(app, "app-1", "key-1");
    }

    private Intent sentToClient() {
        // Each call takes the next started intent off Robolectric's queue, so each test reads the
        // intents in the order they were sent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.hn.d.valley.JumpActivity", intent.getComponent().getClassName());
        return intent;
    }

    private void clientReplies(String action, int result, String packageName, String appId) {
        Intent reply = new Intent(app, AuthService.class)
                .putExtra("action_auth", action).putExtra("result", result)
                .putExtra("package_name", packageName).putExtra("appid", appId).putExtra("key", "key-1")
                .putExtra("user_name", "Nemo").putExtra("user_id", "u7").putExtra("open_id", "o7")
                .putExtra("token", "t7").putExtra("error_code", "E42");
        // Creating the service and calling startCommand delivers the reply the same way the
        // client's startService would.
        Robolectric.buildService(AuthService.class, reply).create().startCommand(0, 1);
    }

    @Test
    public void checkConfigNamesWhatIsMissing() {
        // The messages come in order of the first missing step: no init, then no client, then the
        // empty string once both are in place.
        assertEquals("未调用 AuthControl.instance().init() 方法", AuthControl.checkConfig(app));
        control.init(app, "app-1", "key-1");
        assertEquals("未安装星河客户端", AuthControl.checkConfig(app));
        installClient(app);
        assertEquals("", AuthControl.checkConfig(app));
    }

    @Test
    public void loginGoesToTheClientAndItsReplyToTheListener() throws Exception {
        ready();
        control.startAuthLogin(listener);
        Intent intent = sentToClient();
        assertEquals("action_login", intent.getStringExtra("action_auth"));
        assertEquals("app-1", intent.getStringExtra("appid"));
        assertEquals("key-1", intent.getStringExtra("key"));
        assertEquals(app.getPackageName(), intent.getStringExtra("package_name"));
        assertEquals(AuthControl.SDK_VERSION, intent.getStringExtra("sdk_version"));
        // %032x writes the digest as 32 lowercase hex digits and keeps leading zeros that
        // BigInteger would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(CERT)));
        assertEquals(md5, intent.getStringExtra("app_md5"));
        // onAuthStart fires within startAuthLogin, before any reply arrives.
        assertEquals("[start]", results.toString());

        // A reply from another package, or with another appid, is ignored, so the list still holds
        // only "start".
        clientReplies("action_login", 1, "com.other.app", "app-1");
        clientReplies("action_login", 1, app.getPackageName(), "app-2");
        assertEquals(1, results.size());
        // Result 1 hands over a map built from the reply's user and token extras.
        clientReplies("action_login", 1, app.getPackageName(), "app-1");
        assertTrue(results.get(1).startsWith("1 {"));
        assertTrue(results.get(1).contains("user_name=Nemo"));
        assertTrue(results.get(1).contains("open_id=o7"));
        assertTrue(results.get(1).contains("token=t7"));

        // The listener is released after a reply.
        clientReplies("action_login", 0, app.getPackageName(), "app-1");
        // The listener was released by the previous reply, so this reply adds nothing.
        assertEquals(2, results.size());
    }

    @Test
    public void cancelAndErrorReplies() {
        ready();
        control.startAuthLogin(listener);
        clientReplies("action_login", 0, app.getPackageName(), "app-1");
        control.startAuthLogin(listener);
        clientReplies("action_login", -1, app.getPackageName(), "app-1");
        // Result 0 passes a null map, and -1 passes a map holding only error_code.
        assertEquals("[start, 0 null, start, -1 {error_code=E42}]", results.toString());
    }

    @Test
    public void shareChecksItsInputs() {
        ready();
        control.shareWeb("Gold Fish", "play", "http://goldfish.example/room/1", "", listener);
        Intent web = sentToClient();
        assertEquals("action_share", web.getStringExtra("action_auth"));
        // share_type 3 marks a web share, and share_data carries the URL.
        assertEquals(3, web.getIntExtra("share_type", 0));
        assertEquals("http://goldfish.example/room/1", web.getStringExtra("share_data"));
        clientReplies("action_share", 1, app.getPackageName(), "app-1");
        // A successful share reports 1 with a null map.
        assertEquals("[start, 1 null]", results.toString());
        results.clear();

        control.shareWeb("Gold Fish", "play", "not a url", "", listener);
        // Fills 51 '\0' chars with 't' to make a 51-character title; this gives 408 without any
        // start.
        control.shareWeb(new String(new char[51]).replace('\0', 't'), "play", "http://goldfish.example", "", listener);
        // A picture path that does not exist gives 404 after start.
        control.shareImage("Gold Fish", "play", "/sdcard/no_such_picture", listener);
        Bitmap noise = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(1);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                noise.setPixel(x, y, random.nextInt());
            }
        }
        // 600×600 pixels from Random seeded with 1 give the same bitmap on every run; sharing it
        // ends in error 500.
        control.shareImage("Gold Fish", "play", noise, listener);
        // An error releases the listener, so the next share sends it no cancel.
        assertEquals("[start, -1 {error_code=404}, -1 {error_code=408}, start, -1 {error_code=404},"
                + " start, -1 {error_code=500}]", results.toString());
    }

    @Test
    public void missingClientOpensTheDownloadPage() {
        // init without installClient: the client is missing.
        control.init(app, "app-1", "key-1");
        control.startAuthLogin(listener);
        assertEquals("请先安装 星河 手机客户端", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("http://wap.client-download.example/Downloads/share"), download.getData());
        // The listener is neither started nor called, and it is not kept.
        assertTrue(results.isEmpty());
        assertNull(control.authListener);
    }
}
