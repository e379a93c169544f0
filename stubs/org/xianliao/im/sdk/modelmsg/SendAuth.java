package org.xianliao.im.sdk.modelmsg;

import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;

/** Stand-in for the XianLiao SDK's login request and its reply. */
public class SendAuth {
    public static class Req extends BaseReq {
        public String state;
    }

    public static class Resp extends BaseResp {
        public static final int TYPE = 10002;
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
