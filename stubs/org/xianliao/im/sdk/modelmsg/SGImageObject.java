package org.xianliao.im.sdk.modelmsg;

import android.graphics.Bitmap;

/** Stand-in for the XianLiao SDK's image content. */
public class SGImageObject {
    public Bitmap bitmap;

    public SGImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
