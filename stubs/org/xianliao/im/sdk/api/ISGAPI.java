package org.xianliao.im.sdk.api;

import android.content.Intent;

import org.xianliao.im.sdk.modelbase.BaseReq;

/** Stand-in for the XianLiao SDK's api: see SGAPIFactory. */
public interface ISGAPI {
    boolean isSGAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, ISGAPIEventHandler handler);
}
