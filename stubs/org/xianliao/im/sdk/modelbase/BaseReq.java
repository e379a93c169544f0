package org.xianliao.im.sdk.modelbase;

/** Stand-in for the XianLiao SDK's request base. */
public abstract class BaseReq {
    public String transaction;
}
