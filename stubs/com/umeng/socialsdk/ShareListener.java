package com.umeng.socialsdk;

/** Stand-in for the Umeng Unity bridge's share callback, which the game implements. */
public interface ShareListener {
}
