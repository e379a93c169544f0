package org.xianliao.im.sdk.modelmsg;

/** Stand-in for the XianLiao SDK's shared message. */
public class SGMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
}
