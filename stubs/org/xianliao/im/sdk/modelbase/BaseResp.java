package org.xianliao.im.sdk.modelbase;

/** Stand-in for the XianLiao SDK's reply base: 0 success, -2 cancelled, -4 failed. */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
