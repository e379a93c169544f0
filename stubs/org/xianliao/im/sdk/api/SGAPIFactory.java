package org.xianliao.im.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.xianliao.im.sdk.modelbase.BaseReq;
import org.xianliao.im.sdk.modelbase.BaseResp;
import org.xianliao.im.sdk.modelmsg.InvitationResp;
import org.xianliao.im.sdk.modelmsg.SendAuth;
import org.xianliao.im.sdk.modelmsg.SendMessageToSG;

/**
 * Stand-in for the XianLiao SDK (org.xianliao.im.sdk), which no registry serves. The api it makes
 * asks the PackageManager whether the XianLiao app is installed, keeps the last request it would
 * hand that app, and turns a reply intent from that app (the extras below) into the BaseResp that
 * the handler receives.
 */
public class SGAPIFactory {

    /** Package of the XianLiao app. */
    public static final String XIANLIAO_PACKAGE = "org.xianliao";

    /** Extras of a reply intent from the XianLiao app. */
    public static final String EXTRA_TYPE = "sg_resp_type";
    public static final String EXTRA_ERR_CODE = "sg_err_code";
    public static final String EXTRA_CODE = "sg_code";
    public static final String EXTRA_ROOM_ID = "sg_room_id";
    public static final String EXTRA_ROOM_TOKEN = "sg_room_token";
    public static final String EXTRA_OPEN_ID = "sg_open_id";

    /** The last request handed to the XianLiao app. */
    public static BaseReq lastReq;

    public static ISGAPI createSGAPI(final Context context, final String appId) {
        return new ISGAPI() {
            @Override
            public boolean isSGAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(XIANLIAO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, ISGAPIEventHandler handler) {
                BaseResp resp;
                switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                    case SendMessageToSG.Resp.TYPE:
                        resp = new SendMessageToSG.Resp();
                        break;
                    case SendAuth.Resp.TYPE:
                        SendAuth.Resp auth = new SendAuth.Resp();
                        auth.code = intent.getStringExtra(EXTRA_CODE);
                        resp = auth;
                        break;
                    case InvitationResp.TYPE:
                        InvitationResp invitation = new InvitationResp();
                        invitation.roomId = intent.getStringExtra(EXTRA_ROOM_ID);
                        invitation.roomToken = intent.getStringExtra(EXTRA_ROOM_TOKEN);
                        invitation.openId = intent.getStringExtra(EXTRA_OPEN_ID);
                        resp = invitation;
                        break;
                    default:
                        return false;
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
