package org.xianliao.im.sdk.modelmsg;

import org.xianliao.im.sdk.modelbase.BaseResp;

/** Stand-in for the XianLiao SDK's room invitation, sent when a user opens a game card. */
public class InvitationResp extends BaseResp {
    public static final int TYPE = 10003;
    public String roomId;
    public String roomToken;
    public String openId;

    @Override
    public int getType() {
        return TYPE;
    }
}
