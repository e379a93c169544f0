package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). It renders nothing;
 * it keeps what the activity hands it (lifecycle, focus, configuration, input) so that it can be
 * read back, and UnitySendMessage, the game's message channel, prints each message and keeps the
 * last one.
 */
public class UnityPlayer extends FrameLayout {

    /** The last message sent to the game: gameObject, method, message. */
    public static String[] lastMessage;

    public boolean paused;
    public boolean quit;
    public boolean hasFocus;
    public Configuration configuration;
    public InputEvent lastEvent;

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
        lastMessage = new String[]{gameObject, method, message};
    }

    public void quit() {
        quit = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public void windowFocusChanged(boolean focus) {
        hasFocus = focus;
    }

    /** The player takes every input event it is handed. */
    public boolean injectEvent(InputEvent event) {
        lastEvent = event;
        return true;
    }
}
