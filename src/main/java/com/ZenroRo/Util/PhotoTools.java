/*
 * One activity instance drives the whole flow. onCreate reads the request extras and launches the
 * camera; onActivityResult either chains a crop onto the same file or reports; sendResult posts to
 * the game and finishes. photo and photoUri are fixed in onCreate and shared by both requests, so
 * the crop writes over the captured picture in place.
 */
package com.ZenroRo.Util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;

/**
 * Started by SystemUtil.TakePhoto: the camera writes a new picture into the app's external files
 * dir, optionally cropped to cropX x cropY, and "msgCode|path" goes to the game ("msgCode|" when
 * the capture or the crop was cancelled).
 */
public class PhotoTools extends Activity
{
    /** Game object and method that receive the result. */
    public static final String GAME_OBJECT = "SystemUtil";
    public static final String GAME_METHOD = "OnTakePhoto";

    static final int REQUEST_CAPTURE = 1;
    static final int REQUEST_CROP = 2;

    int msgCode;
    boolean needCrop;
    int cropX;
    int cropY;
    File photo;
    Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        msgCode = it.getIntExtra("msgCode", 0);
        needCrop = it.getBooleanExtra("needCrop", false);
        cropX = it.getIntExtra("cropX", 0);
        cropY = it.getIntExtra("cropY", 0);

        // The current time in milliseconds in the name gives each capture its own file in the
        // external files dir.
        photo = new File(getExternalFilesDir(null), "photo_" + System.currentTimeMillis() + ".jpg");
        photoUri = SystemUtil.getInstance(this).GetUri(photo);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera app writes the picture through this URI, so it gets a write grant as well as
        // a read grant.
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from either request, capture or crop, reports an empty path: with
        // msgCode 5 the game receives "5|".
        if (resultCode != RESULT_OK)
        {
            sendResult("");
            return;
        }
        // A crop result, or a capture without needCrop, skips this branch and reports the file.
        if (requestCode == REQUEST_CAPTURE && needCrop)
        {
            Intent crop = new Intent("com.android.camera.action.CROP");
            crop.setDataAndType(photoUri, "image/*");
            crop.putExtra("crop", "true");
            // Aspect and output size both take cropX and cropY, so a request of 64 and 32 asks for
            // a 2:1 crop that is 64 by 32 pixels.
            crop.putExtra("aspectX", cropX);
            crop.putExtra("aspectY", cropY);
            crop.putExtra("outputX", cropX);
            crop.putExtra("outputY", cropY);
            crop.putExtra("return-data", false);
            // The crop writes back into the captured file, so the path that is reported afterwards
            // is the same one.
            crop.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(crop, REQUEST_CROP);
            return;
        }
        sendResult(photo.getAbsolutePath());
    }

    private void sendResult(String path)
    {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, GAME_METHOD, msgCode + "|" + path);
        // Each branch either starts the crop or ends here, so the activity finishes after its
        // single message to the game.
        finish();
    }
}
