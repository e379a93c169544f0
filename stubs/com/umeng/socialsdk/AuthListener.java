package com.umeng.socialsdk;

/** Stand-in for the Umeng Unity bridge's login callback, which the game implements. */
public interface AuthListener {
    void onAuth(int platform, int stCode, String key, String value);
}
