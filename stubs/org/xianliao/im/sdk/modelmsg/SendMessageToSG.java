package org.xianliao.im.sdk.modelmsg;

import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;

/** Stand-in for the XianLiao SDK's share request and its reply. */
public class SendMessageToSG {
    public static class Req extends BaseReq {
        public SGMediaMessage mediaMessage;
        public int scene;
    }

    public static class Resp extends BaseResp {
        public static final int TYPE = 10001;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
