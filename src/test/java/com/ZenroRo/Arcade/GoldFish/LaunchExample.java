package com.ZenroRo.Arcade.GoldFish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fanwei.jubaosdk.shell.FWPay;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The start of the program: the system opens an invite link with the app, the game's C# side calls
 * Init(xml) and GetInviteInfo() by name, as Unity does. Run: mvn -B test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    static final String CONFIG = "<config>"
            + "<wxAppid>wx0123456789abcdef</wxAppid><wxAppSecret>wxsecret</wxAppSecret>"
            + "<qqAppid>1106000000</qqAppid><qqAppKey>qqkey</qqAppKey>"
            + "<juBaoAppID>jubao-42</juBaoAppID><XianLiaoAppid>xianliao-7</XianLiaoAppid>"
            + "</config>";

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The system's part: the sticky battery state, then the activity that takes the link.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goldfish://invite?nameID=42&password=ab"))
                .setPackage(context.getPackageName());
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        System.out.println("link opens " + target.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(target.activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass, link).setup().get();

        // The game's part, by name as Unity's Java bridge calls it.
        activityClass.getMethod("Init", String.class).invoke(activity, CONFIG);
        Method getInviteInfo = activityClass.getDeclaredMethod("GetInviteInfo");
        getInviteInfo.setAccessible(true);
        Object inviteInfo = getInviteInfo.invoke(activity);

        System.out.println("configMap: " + UnityPlayerActivity.configMap);
        System.out.println("invite info: " + inviteInfo);
        System.out.println("Umeng WeChat key: " + PlatformConfig.weixinId + ", QQ key: " + PlatformConfig.qqZoneId);
        System.out.println("JuBao app id: " + FWPay.appId);
    }
}
