package com.ZenroRo.Util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Default handler for uncaught exceptions: each one is appended with its stack trace to the crash
 * file in the app's files, printed, then handed on to the handler that was the default before init.
 */
public class CrashHandlerMgr implements Thread.UncaughtExceptionHandler
{
    public static final String CRASH_FILE = "crash.log";

    private static CrashHandlerMgr instance;
    private Context _context;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandlerMgr getInstance()
    {
        if (instance == null)
        {
            instance = new CrashHandlerMgr();
        }
        return instance;
    }

    public void init(Context context)
    {
        _context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler hand on to itself.
        if (current != this)
        {
            previous = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(_context.getFilesDir(), CRASH_FILE), true)))
        {
            writer.println(new Date() + " " + thread.getName());
            ex.printStackTrace(writer);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        ex.printStackTrace();
        if (previous != null)
        {
            previous.uncaughtException(thread, ex);
        }
    }
}
