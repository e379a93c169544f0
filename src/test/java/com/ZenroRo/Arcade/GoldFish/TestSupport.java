package com.ZenroRo.Arcade.GoldFish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ZenroRo.Arcade.GoldFish.sgapi.XianLiaoManager;
import com.ZenroRo.Util.CrashHandlerMgr;
import com.ZenroRo.Util.RecordTools;
import com.ZenroRo.Util.SystemUtil;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xianliao.im.sdk.api.SGAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The hosts' part for the tests: static state that one Robolectric run keeps across tests is
 * cleared, the system's sticky battery state is sent, and the game's calls go to the activity by
 * name, as Unity's Java bridge makes them.
 */
public class TestSupport {

    public static final String CONFIG = LaunchExample.CONFIG;

    private static final Thread.UncaughtExceptionHandler HOST_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    public static void reset() throws Exception {
        setStatic(SystemUtil.class, "util", null);
        setStatic(SystemUtil.class, "clipboard", null);
        setStatic(RecordTools.class, "instance", null);
        setStatic(CrashHandlerMgr.class, "instance", null);
        setStatic(XianLiaoManager.class, "instance", null);
        setStatic(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        UnityPlayerActivity.configMap.clear();
        SGAPIFactory.lastReq = null;
        UnityPlayer.lastMessage = null;
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100));
    }

    /** The system's part: the XianLiao app is installed. */
    public static void installXianLiao() {
        PackageInfo info = new PackageInfo();
        info.packageName = SGAPIFactory.XIANLIAO_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Launches the game and runs Init(xml) as the game does. */
    public static ActivityController<UnityPlayerActivity> startGame(Intent intent, String xml) {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        controller.get().Init(xml);
        return controller;
    }

    /** Calls a method of the game's Java side by name; an exception it throws is rethrown. */
    public static Object call(Object target, String name, Object... args) throws Throwable {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
