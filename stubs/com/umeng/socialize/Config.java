package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's global settings: the static fields the app sets. */
public class Config {
    public static String shareType;
    public static boolean DEBUG;
    public static boolean dialogSwitch;
    public static boolean isNeedAuth;
    public static boolean isJumptoAppStore;
}
