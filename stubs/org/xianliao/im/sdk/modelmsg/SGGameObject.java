package org.xianliao.im.sdk.modelmsg;

import android.graphics.Bitmap;

/** Stand-in for the XianLiao SDK's game card: an image, a room and the download links. */
public class SGGameObject extends SGImageObject {
    public String roomId;
    public String roomToken;
    public String androidDownloadUrl;
    public String iOSDownloadUrl;

    public SGGameObject(Bitmap bitmap) {
        super(bitmap);
    }
}
