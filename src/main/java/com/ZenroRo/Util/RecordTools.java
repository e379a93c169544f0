package com.ZenroRo.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.IOException;

/**
 * Voice recording from the microphone. Without RECORD_AUDIO the activity asks for it under
 * REQUEST_RECORD_AUDIO, and its onRequestPermissionsResult starts the recording once granted.
 */
public class RecordTools
{
    public static final int REQUEST_RECORD_AUDIO = 1000000;

    private static RecordTools instance;
    Context _context;
    String path;
    MediaRecorder recorder;

    RecordTools(Context context)
    {
        _context = context;
    }

    public static RecordTools getInstance(Context context)
    {
        // As in SystemUtil, the first caller's context is kept.
        if (instance == null)
        {
            instance = new RecordTools(context);
        }
        return instance;
    }

    public void startRecord(String path)
    {
        this.path = path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || _context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
        {
            startRecordInner();
        }
        else
        {
            ((Activity) _context).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    public void startRecordInner()
    {
        stopRecord();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try
        {
            recorder.prepare();
            recorder.start();
        }
        catch (IOException | RuntimeException e)
        {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord()
    {
        if (recorder == null)
        {
            return;
        }
        try
        {
            recorder.stop();
        }
        catch (RuntimeException e)
        {
            // stop() throws when nothing was recorded yet; the recorder is released all the same.
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
    }
}
