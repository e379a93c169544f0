package com.ZenroRo.Util;

import android.app.Activity;

/**
 * What the game reaches through UnityPlayerActivity.callUtil: the calls that need the activity's
 * permission round trip. Other op codes do nothing.
 */
public class UtilManager
{
    /** Starts voice recording into the file param1. */
    public static final int OP_START_RECORD = 1;
    /** Stops voice recording. */
    public static final int OP_STOP_RECORD = 2;

    Activity _activity;

    public UtilManager(Activity activity)
    {
        _activity = activity;
    }

    public void call(int opCode, String param1, String param2, String param3)
    {
        switch (opCode)
        {
            case OP_START_RECORD:
                RecordTools.getInstance(_activity).startRecord(param1);
                break;
            case OP_STOP_RECORD:
                RecordTools.getInstance(_activity).stopRecord();
                break;
            default:
                break;
        }
    }
}
