package org.xianliao.im.sdk.api;

import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;

/** Stand-in for the XianLiao SDK's callback for requests and replies from the XianLiao app. */
public interface ISGAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
