/*
 * Tests of the util layer behind the game activity. Each test starts the game with the test config
 * after TestSupport.reset, then drives RecordTools, PhotoTools, SystemUtil and CrashHandlerMgr
 * through the activity or their singletons. Robolectric shadows play the system's part: permission
 * results, the camera writing its output, activity results, wifi info and the package manager's
 * install permission.
 */
package com.ZenroRo.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;

import com.ZenroRo.Arcade.GoldFish.TestSupport;
import com.ZenroRo.Arcade.GoldFish.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    Application app;
    UnityPlayerActivity game;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        game = TestSupport.startGame(new Intent(), TestSupport.CONFIG).get();
    }

    @Test
    public void callUtilRecordsAfterThePermissionRoundTrip() throws Throwable {
        String path = new File(app.getFilesDir(), "voice.amr").getPath();
        TestSupport.call(game, "callUtil", UtilManager.OP_START_RECORD, path, "", "");
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(RecordTools.REQUEST_RECORD_AUDIO, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        RecordTools tools = RecordTools.getInstance(game);
        assertNull(tools.recorder);

        // 1000000 is REQUEST_RECORD_AUDIO written out. A denial leaves the recorder null, while a
        // grant makes the activity start recording into the path that was stored earlier.
        game.onRequestPermissionsResult(1000000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(tools.recorder);

        game.onRequestPermissionsResult(1000000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowMediaRecorder recorder = shadowOf(tools.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(path, recorder.getOutputPath());

        // Stopping releases the recorder and clears the field, so a later start builds a new one.
        TestSupport.call(game, "callUtil", UtilManager.OP_STOP_RECORD, "", "", "");
        assertNull(tools.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    /** Starts TakePhoto and plays the camera: it writes the picture that the capture asks for. */
    private PhotoTools takePhoto(boolean needCrop) throws Exception {
        // msgCode 5 comes back as the prefix of the game message, and 64 by 32 becomes the crop
        // size when a crop is asked for.
        SystemUtil.getInstance(game).TakePhoto(5, needCrop, 64, 32);
        Intent started = shadowOf(game).getNextStartedActivity();
        // The intent that TakePhoto started is replayed into a real PhotoTools, whose onCreate
        // launches the capture.
        PhotoTools photo = Robolectric.buildActivity(PhotoTools.class, started).setup().get();
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Three bytes written through the content URI land in the photo file, so its length can be
        // checked later.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{1, 2, 3});
        }
        return photo;
    }

    @Test
    public void takePhotoSendsThePicturePathToTheGame() throws Exception {
        PhotoTools photo = takePhoto(false);
        shadowOf(photo).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);

        assertEquals(PhotoTools.GAME_OBJECT, UnityPlayer.lastMessage[0]);
        assertEquals(PhotoTools.GAME_METHOD, UnityPlayer.lastMessage[1]);
        String path = UnityPlayer.lastMessage[2].substring(2);
        assertEquals("5|" + path, UnityPlayer.lastMessage[2]);
        assertEquals(app.getExternalFilesDir(null), new File(path).getParentFile());
        assertEquals(3, new File(path).length());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void takePhotoWithCropSendsThePathAfterTheCrop() throws Exception {
        PhotoTools photo = takePhoto(true);
        shadowOf(photo).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        assertNull(UnityPlayer.lastMessage);
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(64, crop.getIntExtra("outputX", 0));
        assertEquals(32, crop.getIntExtra("outputY", 0));

        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(UnityPlayer.lastMessage[2].matches("5\\|.+\\.jpg"));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void cancelledCaptureSendsAnEmptyPath() throws Exception {
        PhotoTools photo = takePhoto(true);
        shadowOf(photo).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        assertEquals("5|", UnityPlayer.lastMessage[2]);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void uncaughtExceptionReachesTheCrashFileAndThePreviousHandler() throws Exception {
        final Throwable[] handedOn = new Throwable[1];
        TestSupport.reset();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        game = TestSupport.startGame(new Intent(), TestSupport.CONFIG).get();

        // An exception on a new thread reaches the default handler. It appends the trace to the
        // crash file in the app's files, then hands the exception on to the lambda.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom in the game");
        });
        thread.start();
        thread.join();

        assertEquals("boom in the game", handedOn[0].getMessage());
        String crash = new String(Files.readAllBytes(new File(app.getFilesDir(), CrashHandlerMgr.CRASH_FILE).toPath()));
        assertTrue(crash.contains("java.lang.IllegalStateException: boom in the game"));
    }

    @Test
    public void installApkAsksForTheInstallPermissionFirst() throws Exception {
        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        apk.createNewFile();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        SystemUtil.getInstance(game).InstallAPK(apk.getPath());

        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(SystemUtil.OPEN_INSTALLL_PERMISSION, settings.requestCode);
        assertEquals("请打开安装应用权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        SystemUtil.getInstance(game).InstallAPK(apk.getPath());
        assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void netStrengthHasThreeBandsAndNoneWithoutBssid() {
        SystemUtil util = SystemUtil.getInstance(game);
        WifiInfo info = ShadowWifiInfo.newInstance();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals(0, util.netStrength());

        shadowOf(info).setBSSID("02:00:00:00:00:01");
        int[][] bands = {{-100, 1}, {-71, 1}, {-70, 2}, {-51, 2}, {-50, 3}, {-101, 0}};
        for (int[] band : bands) {
            shadowOf(info).setRssi(band[0]);
            assertEquals("rssi " + band[0], band[1], util.netStrength());
        }
    }

    @Test
    public void batteryAndClipboard() {
        SystemUtil util = SystemUtil.getInstance(game);
        assertEquals(0.45f, util.getBattery(), 1e-6);
        assertNull(util.getTextFromClipboard());
        assertTrue(util.setTextToClipboard("room 42"));
        assertEquals("room 42", util.getTextFromClipboard());
    }

    @Test
    public void filesThroughTheFileProvider() throws Exception {
        SystemUtil util = SystemUtil.getInstance(game);
        File file = new File(app.getExternalFilesDir(null), "save.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("level 3");
        }
        assertFalse(util.checkAPKBroken(file.getPath()));
        try (InputStream in = util.getInputStream(file.getPath())) {
            assertNotNull(in);
            assertEquals("level 3", new String(in.readAllBytes()));
        }
        assertTrue(util.scanFile(file.getPath()));
        java.util.List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(Uri.fromFile(file), broadcasts.get(broadcasts.size() - 1).getData());
    }
}
