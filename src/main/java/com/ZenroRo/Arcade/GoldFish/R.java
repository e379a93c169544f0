package com.ZenroRo.Arcade.GoldFish;

public final class R {
    public static final class xml {
        public static final int file_paths=0x7f090000;
    }
    public static final class style {
        public static final int ACPLDialog=0x7f080000;
        public static final int BaseUnityTheme = 0x7f080001;
        public static final int Theme_UMDefault = 0x7f080002;
        public static final int Theme_UMDialog = 0x7f080003;
        public static final int Theme_UPPay = 0x7f080004;
        public static final int UnityThemeSelector = 0x7f080005;
        public static final int UnityThemeSelector_Translucent = 0x7f080006;
        public static final int VrActivityTheme = 0x7f080007;
        public static final int umeng_socialize_action_bar_item_im = 0x7f080008;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f080009;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f08000a;
        public static final int umeng_socialize_divider = 0x7f08000b;
        public static final int umeng_socialize_edit_padding = 0x7f08000c;
        public static final int umeng_socialize_list_item = 0x7f08000d;
        public static final int umeng_socialize_popup_dialog = 0x7f08000e;
    }

    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int game_view_content_description=0x7f070001;
        public static final int umeng_example_home_btn_plus=0x7f070002;
        public static final int umeng_socialize_cancel_btn_str=0x7f070003;
        public static final int umeng_socialize_content_hint=0x7f070004;
        public static final int umeng_socialize_mail=0x7f070005;
        public static final int umeng_socialize_send_btn_str=0x7f070006;
        public static final int umeng_socialize_share=0x7f070007;
        public static final int umeng_socialize_sina=0x7f070008;
        public static final int umeng_socialize_sms=0x7f070009;
        public static final int umeng_socialize_text_add_custom_platform=0x7f07000a;
        public static final int umeng_socialize_text_alipay_key=0x7f07000b;
        public static final int umeng_socialize_text_dingding_key=0x7f07000c;
        public static final int umeng_socialize_text_douban_key=0x7f07000d;
        public static final int umeng_socialize_text_evernote_key=0x7f07000e;
        public static final int umeng_socialize_text_facebook_key=0x7f07000f;
        public static final int umeng_socialize_text_facebookmessager_key=0x7f070010;
        public static final int umeng_socialize_text_flickr_key=0x7f070011;
        public static final int umeng_socialize_text_foursquare_key=0x7f070012;
        public static final int umeng_socialize_text_googleplus_key=0x7f070013;
        public static final int umeng_socialize_text_instagram_key=0x7f070014;
        public static final int umeng_socialize_text_kakao_key=0x7f070015;
        public static final int umeng_socialize_text_laiwangdynamic_key=0x7f070016;
        public static final int umeng_socialize_text_line_key=0x7f070017;
        public static final int umeng_socialize_text_linkedin_key=0x7f070018;
        public static final int umeng_socialize_text_more_key=0x7f070019;
        public static final int umeng_socialize_text_pinterest_key=0x7f07001a;
        public static final int umeng_socialize_text_pocket_key=0x7f07001b;
        public static final int umeng_socialize_text_qq_key=0x7f07001c;
        public static final int umeng_socialize_text_qq_zone_key=0x7f07001d;
        public static final int umeng_socialize_text_renren_key=0x7f07001e;
        public static final int umeng_socialize_text_sina_key=0x7f07001f;
        public static final int umeng_socialize_text_tencent_key=0x7f070020;
        public static final int umeng_socialize_text_tumblr_key=0x7f070021;
        public static final int umeng_socialize_text_twitter_key=0x7f070022;
        public static final int umeng_socialize_text_waitting_share=0x7f070023;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f070024;
        public static final int umeng_socialize_text_weixin_fav_key=0x7f070025;
        public static final int umeng_socialize_text_weixin_key=0x7f070026;
        public static final int umeng_socialize_text_wenxin_fav=0x7f070027;
        public static final int umeng_socialize_text_whatsapp_key=0x7f070028;
        public static final int umeng_socialize_text_ydnote_key=0x7f070029;
        public static final int umeng_socialize_text_yixin_key=0x7f07002a;
        public static final int umeng_socialize_text_yixincircle_key=0x7f07002b;
    }

    public static final class mipmap {
        public static final int app_icon=0x7f060000;
        public static final int app_icon_round=0x7f060001;
    }

    public static final class layout {
        public static final int socialize_share_menu_item=0x7f050000;
        public static final int umeng_socialize_oauth_dialog = 0x7f050001;
    }

    public static final class id {
        public static final int progress_bar_parent=0x7f040000;
        public static final int socialize_image_view = 0x7f040001;
        public static final int socialize_text_view = 0x7f040002;
        public static final int umeng_back = 0x7f040003;
        public static final int umeng_share_btn = 0x7f040004;
        public static final int umeng_socialize_follow = 0x7f040005;
        public static final int umeng_socialize_follow_check = 0x7f040006;
        public static final int umeng_socialize_titlebar = 0x7f040007;
        public static final int umeng_title = 0x7f040008;
        public static final int webView = 0x7f040009;
    }

    public static final class drawable {
        public static final int app_icon=0x7f030000;
        public static final int close_button=0x7f030001;
        public static final int umeng_socialize_back_icon = 0x7f030002;
        public static final int umeng_socialize_btn_bg = 0x7f030003;
        public static final int umeng_socialize_delete = 0x7f030004;
        public static final int umeng_socialize_edit_bg = 0x7f030005;
        public static final int umeng_socialize_fav = 0x7f030006;
        public static final int umeng_socialize_file_copy = 0x7f030007;
        public static final int umeng_socialize_menu_default = 0x7f030008;
        public static final int umeng_socialize_more = 0x7f030009;
        public static final int umeng_socialize_qq = 0x7f03000a;
        public static final int umeng_socialize_qzone = 0x7f03000b;
        public static final int umeng_socialize_share_music = 0x7f03000c;
        public static final int umeng_socialize_share_video = 0x7f03000d;
        public static final int umeng_socialize_share_web = 0x7f03000e;
        public static final int umeng_socialize_wechat = 0x7f03000f;
        public static final int umeng_socialize_wxcircle = 0x7f030010;
        public static final int unity_static_splash = 0x7f030011;
    }

    public static final class dimen {
        public static final int alphabet_size=0x7f020000;
        public static final int umeng_socialize_pad_window_height = 0x7f020001;
        public static final int umeng_socialize_pad_window_width = 0x7f020002;
    }

    public static final class color {
        public static final int umeng_socialize_color_group = 0x7f010000;
        public static final int umeng_socialize_comments_bg = 0x7f010001;
        public static final int umeng_socialize_divider = 0x7f010002;
        public static final int umeng_socialize_edit_bg = 0x7f010003;
        public static final int umeng_socialize_grid_divider_line = 0x7f010004;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f010005;
        public static final int umeng_socialize_list_item_textcolor = 0x7f010006;
        public static final int umeng_socialize_shareactivity = 0x7f010007;
        public static final int umeng_socialize_shareactivitydefault = 0x7f010008;
        public static final int umeng_socialize_text_friends_list = 0x7f010009;
        public static final int umeng_socialize_text_share_content = 0x7f01000a;
        public static final int umeng_socialize_text_time = 0x7f01000b;
        public static final int umeng_socialize_text_title = 0x7f01000c;
        public static final int umeng_socialize_text_ucenter = 0x7f01000d;
        public static final int umeng_socialize_ucenter_bg = 0x7f01000e;
        public static final int umeng_socialize_web_bg = 0x7f01000f;
    }
}
