package org.xianliao.im.sdk.modelmsg;

/** Stand-in for the XianLiao SDK's text content. */
public class SGTextObject {
    public String text;
}
