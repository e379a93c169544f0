/*
 * Tests of the XianLiao share and login flow. The game is started through TestSupport with or
 * without the XianLiao package installed, and XianLiaoManager builds the requests, the last of
 * which SGAPIFactory keeps in lastReq. Replies are played by launching SGEntryActivity with the
 * SDK's result extras. Login results reach the listener passed to login, share results show
 * toasts, and an invitation reply reopens the game activity.
 */
package com.ZenroRo.Arcade.GoldFish.sgapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ZenroRo.Arcade.GoldFish.TestSupport;
import com.ZenroRo.Arcade.GoldFish.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xianliao.im.sdk.api.SGAPIFactory;
import org.xianliao.im.sdk.modelmsg.InvitationResp;
import org.xianliao.im.sdk.modelmsg.SGGameObject;
import org.xianliao.im.sdk.modelmsg.SGImageObject;
import org.xianliao.im.sdk.modelmsg.SGTextObject;
import org.xianliao.im.sdk.modelmsg.SendAuth;
import org.xianliao.im.sdk.modelmsg.SendMessageToSG;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XianLiaoTest {

    Application app;
    final List<String> auths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private XianLiaoManager startGame(boolean xianLiaoInstalled) {
        if (xianLiaoInstalled) {
            TestSupport.installXianLiao();
        }
        TestSupport.startGame(new Intent(), TestSupport.CONFIG);
        // The manager is read only after startGame, once Init has run with the test config.
        return XianLiaoManager.getInstance();
    }

    private SendMessageToSG.Req sent() {
        return (SendMessageToSG.Req) SGAPIFactory.lastReq;
    }

    @Test
    public void eachShareModeBuildsItsRequest() throws Exception {
        XianLiaoManager manager = startGame(true);
        File picture = new File(app.getFilesDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        manager.Share("", "", "", "", null);
        assertEquals("t_image", sent().transaction);
        assertTrue(((SGImageObject) sent().mediaMessage.mediaObject).bitmap != null);

        manager.Share("", "", "", picture.getPath(), null);
        assertEquals("t_image", sent().transaction);
        assertTrue(sent().mediaMessage.mediaObject instanceof SGImageObject);

        manager.Share("Gold Fish", "join my room", "http://download.example/goldfish.apk", picture.getPath(), null);
        SGGameObject game = (SGGameObject) sent().mediaMessage.mediaObject;
        assertEquals("t_game", sent().transaction);
        // The roomId "1" is not among the arguments, so it comes from the manager.
        assertEquals("1", game.roomId);
        assertEquals("http://download.example/goldfish.apk", game.iOSDownloadUrl);
        assertEquals("Gold Fish", sent().mediaMessage.title);

        manager.Share("", "just text", "", "", null);
        assertEquals("t_text", sent().transaction);
        assertEquals("just text", ((SGTextObject) sent().mediaMessage.mediaObject).text);

        // lastReq is cleared so that assertNull proves a title alone sends nothing and only shows
        // the parameter error toast.
        SGAPIFactory.lastReq = null;
        manager.Share("title only", "", "", "", null);
        assertEquals("闲聊分享参数错误!", ShadowToast.getTextOfLatestToast());
        assertNull(SGAPIFactory.lastReq);
    }

    @Test
    public void withoutTheAppNothingIsSent() {
        XianLiaoManager manager = startGame(false);
        manager.Share("", "text", "", "", null);
        manager.login((platform, stCode, key, value) -> auths.add(key));
        assertEquals("闲聊应用未安装，请先安装闲聊应用", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(SGAPIFactory.lastReq);
        assertNull(manager.listener);
    }

    private SGEntryActivity reply(int type, int errCode) {
        // Each reply carries the type, the error code and the code, room and open id extras that
        // SGEntryActivity reads.
        Intent intent = new Intent(app, SGEntryActivity.class)
                .putExtra(SGAPIFactory.EXTRA_TYPE, type)
                .putExtra(SGAPIFactory.EXTRA_ERR_CODE, errCode)
                .putExtra(SGAPIFactory.EXTRA_CODE, "auth-code-9")
                .putExtra(SGAPIFactory.EXTRA_ROOM_ID, "r1")
                .putExtra(SGAPIFactory.EXTRA_ROOM_TOKEN, "tok")
                .putExtra(SGAPIFactory.EXTRA_OPEN_ID, "open-1");
        SGEntryActivity entry = Robolectric.buildActivity(SGEntryActivity.class, intent).create().get();
        // The entry activity must finish during onCreate, after handing the reply on.
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void loginReplyReachesTheListener() {
        XianLiaoManager manager = startGame(true);
        manager.login((platform, stCode, key, value) -> auths.add(platform + "," + stCode + "," + key + "," + value));
        assertEquals("none", ((SendAuth.Req) SGAPIFactory.lastReq).state);

        reply(SendAuth.Resp.TYPE, 0);
        reply(SendAuth.Resp.TYPE, -2);
        reply(SendAuth.Resp.TYPE, -4);
        assertEquals("[7,200,auth-code-9,, 7,-1,error,cancel, 7,0,error,-4]", auths.toString());
    }

    @Test
    public void shareAndInvitationReplies() {
        startGame(true);
        reply(SendMessageToSG.Resp.TYPE, 0);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());

        SGEntryActivity entry = reply(InvitationResp.TYPE, 0);
        Intent reopened = shadowOf(entry).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("r1", reopened.getStringExtra("roomId"));
        assertEquals("tok", reopened.getStringExtra("roomToken"));
        assertEquals("open-1", reopened.getStringExtra("openId"));
        assertTrue((reopened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
