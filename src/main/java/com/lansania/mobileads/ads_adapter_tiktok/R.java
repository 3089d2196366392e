package com.lansania.mobileads.ads_adapter_tiktok;

/**
 * Класс, содержащий индентификаторы ресурсов приложения.
 * На этапе компиляции ресурсы в приложении связываются с этим классом
 * и становятся доступны для использования.
 */
public final class R {
    private R(){

    }
    public static final class style {
        public static final int Theme_Dialog_TTDownloadOld = 2131624217;
        public static final int AppDownloader_NotificationTitle = 2131623942;
        public static final int tt_wg_insert_dialog = 2131624331;
        public static final int tt_dislikeDialog = 2131624327;
        public static final int AppDownloader_NotificationText = 2131623941;
        public static final int tt_privacy_dialogTheme = 2131624329;
        public static final int tt_Widget_ProgressBar_Horizontal = 2131624325;
        public static final int tt_dislikeDialogAnimation = 2131624328;
        public static final int tt_back_view = 2131624326;
        public static final int appdownloader_progress_bar = 2131624307;
        public static final int Theme_Dialog_TTDownload = 2131624216;
        public static final int appdownloader_detail_download_progress_bar = 2131624306;
        public static final int tt_ss_popup_toast_anim = 2131624330;
        private style(){

        }
    }

    public static final class string {
        private string(){

        }

        public static final int tt_video_bytesize_MB = 2131558640;
        public static final int appdownloader_download_remaining = 2131558458;
        public static final int tt_full_screen_skip_tx = 2131558626;
        public static final int tt_no_network = 2131558629;
        public static final int appdownloader_notification_download_delete = 2131558468;
        public static final int ttdownloader_back_dialog_cancel_install = 2131558650;
        public static final int tt_permission_denied = 2131558630;
        public static final int appdownloader_duration_minutes = 2131558461;
        public static final int no_thank_you = 2131558552;
        public static final int tt_label_cancel = 2131558627;
        public static final int ttdownloader_delay_download_toast = 2131558659;
        public static final int tt_video_download_apk = 2131558643;
        public static final int tt_ad = 2131558615;
        public static final int tt_app_name = 2131558617;
        public static final int tt_video_retry_des = 2131558645;
        public static final int tt_tip = 2131558635;
        public static final int app_name = 2131558452;
        public static final int appdownloader_duration_hours = 2131558460;
        public static final int appdownloader_button_start_now = 2131558456;
        public static final int appdownloader_wifi_recommended_body = 2131558480;
        public static final int tt_request_permission_descript_location = 2131558632;
        public static final int tt_request_permission_descript_read_phone_state = 2131558633;
        public static final int appdownloader_notification_download_open = 2131558471;
        public static final int tt_unlike = 2131558637;
        public static final int ttdownloader_back_dialog_message = 2131558655;
        public static final int tt_confirm_download = 2131558622;
        public static final int ttdownloader_back_dialog_confirm_title = 2131558651;
        public static final int tt_will_play = 2131558648;
        public static final int tt_ad_logo_txt = 2131558616;
        public static final int ttdownloader_landing_page_toast_mine = 2131558661;
        public static final int tt_cancel = 2131558619;
        public static final int ttdownloader_cancel = 2131558657;
        public static final int tt_web_title_default = 2131558647;
        public static final int yes_i_agree = 2131558672;
        public static final int tt_dislike_header_tv_back = 2131558624;
        public static final int tt_comment_score = 2131558621;
        public static final int ttdownloader_back_dialog_exit = 2131558653;
        public static final int tt_splash_skip_tv = 2131558634;
        public static final int appdownloader_wifi_required_title = 2131558483;
        public static final int tt_dislike_header_tv_title = 2131558625;
        public static final int tt_video_without_wifi_tips = 2131558646;
        public static final int tt_txt_skip = 2131558636;
        public static final int tt_confirm_download_have_app_name = 2131558623;
        public static final int ttdownloader_permission_denied = 2131558669;
        public static final int ttdownloader_open = 2131558663;
        public static final int appdownloader_download_percent = 2131558457;
        public static final int tt_00_00 = 2131558614;
        public static final int tt_comment_num = 2131558620;
        public static final int ttdownloader_toast_app = 2131558670;
        public static final int ttdownloader_manage_toast = 2131558662;
        public static final int tt_request_permission_descript_external_storage = 2131558631;
        public static final int appdownloader_button_cancel_download = 2131558454;
        public static final int appdownloader_button_queue_for_wifi = 2131558455;
        public static final int appdownloader_download_unknown_title = 2131558459;
        public static final int appdownloader_duration_seconds = 2131558462;
        public static final int appdownloader_label_cancel = 2131558463;
        public static final int appdownloader_label_ok = 2131558464;
        public static final int appdownloader_notification_download = 2131558465;
        public static final int appdownloader_notification_download_complete = 2131558466;
        public static final int appdownloader_notification_download_complete_open = 2131558467;
        public static final int appdownloader_notification_download_failed = 2131558469;
        public static final int appdownloader_notification_download_install = 2131558470;
        public static final int appdownloader_notification_download_pause = 2131558472;
        public static final int appdownloader_notification_download_restart = 2131558473;
        public static final int appdownloader_notification_download_resume = 2131558474;
        public static final int appdownloader_notification_download_space_failed = 2131558475;
        public static final int appdownloader_notification_downloading = 2131558476;
        public static final int appdownloader_notification_need_wifi_for_size = 2131558477;
        public static final int appdownloader_notification_paused_in_background = 2131558478;
        public static final int appdownloader_tip = 2131558479;
        public static final int appdownloader_wifi_recommended_title = 2131558481;
        public static final int appdownloader_wifi_required_body = 2131558482;
        public static final int tt_auto_play_cancel_text = 2131558618;
        public static final int tt_label_ok = 2131558628;
        public static final int tt_video_bytesize = 2131558638;
        public static final int tt_video_bytesize_M = 2131558639;
        public static final int tt_video_continue_play = 2131558641;
        public static final int tt_video_dial_phone = 2131558642;
        public static final int tt_video_mobile_go_detail = 2131558644;
        public static final int ttdownloader_app_confirm = 2131558649;
        public static final int ttdownloader_back_dialog_default_app_name = 2131558652;
        public static final int ttdownloader_back_dialog_install = 2131558654;
        public static final int ttdownloader_back_dialog_title = 2131558656;
        public static final int ttdownloader_confirm = 2131558658;
        public static final int ttdownloader_landing_page_toast_file_manager = 2131558660;
        public static final int ttdownloader_open_app_dialog_default_app_name = 2131558664;
        public static final int ttdownloader_open_app_dialog_message = 2131558665;
        public static final int ttdownloader_open_app_dialog_title = 2131558666;
        public static final int ttdownloader_open_app_failed_toast = 2131558667;
        public static final int ttdownloader_open_third_app_denied = 2131558668;
    }

    public static final class layout {
        public static final int appdownloader_notification_layout = 2131427356;
        public static final int tt_activity_rewardvideo = 2131427409;
        public static final int tt_activity_ttlandingpage = 2131427410;
        public static final int tt_activity_videolandingpage = 2131427411;
        public static final int tt_activity_website = 2131427412;
        public static final int tt_browser_download_layout = 2131427413;
        public static final int tt_browser_titlebar = 2131427414;
        public static final int tt_browser_titlebar_for_dark = 2131427415;
        public static final int tt_dialog_listview_item = 2131427416;
        public static final int tt_dislike_dialog_layout = 2131427417;
        public static final int tt_insert_ad_layout = 2131427418;
        public static final int tt_native_video_ad_view = 2131427419;
        public static final int tt_privacy_dialog = 2131427420;
        public static final int tt_splash_view = 2131427421;
        public static final int tt_video_play_layout_for_live = 2131427422;
        public static final int tt_video_traffic_tip = 2131427423;
        private layout(){

        }
    }

    public static final class integer {
        public static final int tt_video_progress_max = 2131296264;
        private integer(){

        }
    }

    public static final class id {
        public static final int appdownloader_action = 2131230787;
        public static final int appdownloader_desc = 2131230788;
        public static final int appdownloader_download_progress = 2131230789;
        public static final int appdownloader_download_size = 2131230790;
        public static final int appdownloader_download_status = 2131230791;
        public static final int appdownloader_download_success = 2131230792;
        public static final int appdownloader_download_success_size = 2131230793;
        public static final int appdownloader_download_success_status = 2131230794;
        public static final int appdownloader_download_text = 2131230795;
        public static final int appdownloader_icon = 2131230796;
        public static final int appdownloader_root = 2131230797;
        public static final int tt_ad_logo = 2131231051;
        public static final int tt_ad_website = 2131231052;
        public static final int tt_battery_time_layout = 2131231053;
        public static final int tt_browser_download_btn = 2131231054;
        public static final int tt_browser_download_btn_stub = 2131231055;
        public static final int tt_browser_progress = 2131231056;
        public static final int tt_browser_titlebar_dark_view_stub = 2131231057;
        public static final int tt_browser_titlebar_view_stub = 2131231058;
        public static final int tt_browser_webview = 2131231059;
        public static final int tt_comment_vertical = 2131231060;
        public static final int tt_dislike_header_back = 2131231061;
        public static final int tt_dislike_header_tv = 2131231062;
        public static final int tt_dislike_title_content = 2131231063;
        public static final int tt_filer_words_lv = 2131231064;
        public static final int tt_filer_words_lv_second = 2131231065;
        public static final int tt_insert_ad_img = 2131231066;
        public static final int tt_insert_ad_logo = 2131231067;
        public static final int tt_insert_ad_text = 2131231068;
        public static final int tt_insert_dislike_icon_img = 2131231069;
        public static final int tt_item_arrow = 2131231070;
        public static final int tt_item_tv = 2131231071;
        public static final int tt_native_video_container = 2131231072;
        public static final int tt_native_video_frame = 2131231073;
        public static final int tt_native_video_img_cover = 2131231074;
        public static final int tt_native_video_img_id = 2131231075;
        public static final int tt_native_video_layout = 2131231076;
        public static final int tt_native_video_play = 2131231077;
        public static final int tt_native_video_titlebar = 2131231078;
        public static final int tt_privacy_accept_btn = 2131231079;
        public static final int tt_privacy_back = 2131231080;
        public static final int tt_privacy_back_layout = 2131231081;
        public static final int tt_privacy_introduce_msg = 2131231082;
        public static final int tt_privacy_reject_btn = 2131231083;
        public static final int tt_privacy_webview = 2131231084;
        public static final int tt_rb_score = 2131231085;
        public static final int tt_reward_ad_appname = 2131231086;
        public static final int tt_reward_ad_countdown = 2131231087;
        public static final int tt_reward_ad_download = 2131231088;
        public static final int tt_reward_ad_icon = 2131231089;
        public static final int tt_reward_browser_webview = 2131231090;
        public static final int tt_reward_root = 2131231091;
        public static final int tt_rl_download = 2131231092;
        public static final int tt_root_view = 2131231093;
        public static final int tt_splash_ad_gif = 2131231094;
        public static final int tt_splash_ad_logo = 2131231095;
        public static final int tt_splash_skip_tv = 2131231096;
        public static final int tt_titlebar_back = 2131231097;
        public static final int tt_titlebar_close = 2131231098;
        public static final int tt_titlebar_title = 2131231099;
        public static final int tt_tv_comment_num = 2131231100;
        public static final int tt_video_ad_bottom_layout = 2131231101;
        public static final int tt_video_ad_button = 2131231102;
        public static final int tt_video_ad_button_draw = 2131231103;
        public static final int tt_video_ad_close = 2131231104;
        public static final int tt_video_ad_cover = 2131231105;
        public static final int tt_video_ad_cover_center_layout = 2131231106;
        public static final int tt_video_ad_cover_center_layout_draw = 2131231107;
        public static final int tt_video_ad_finish_cover_image = 2131231108;
        public static final int tt_video_ad_full_screen = 2131231109;
        public static final int tt_video_ad_logo_image = 2131231110;
        public static final int tt_video_ad_mute = 2131231111;
        public static final int tt_video_ad_name = 2131231112;
        public static final int tt_video_ad_replay = 2131231113;
        public static final int tt_video_back = 2131231114;
        public static final int tt_video_btn_ad_image_tv = 2131231115;
        public static final int tt_video_close = 2131231116;
        public static final int tt_video_current_time = 2131231117;
        public static final int tt_video_fullscreen_back = 2131231118;
        public static final int tt_video_loading_cover = 2131231119;
        public static final int tt_video_loading_cover_image = 2131231120;
        public static final int tt_video_loading_progress = 2131231121;
        public static final int tt_video_loading_retry = 2131231122;
        public static final int tt_video_loading_retry_layout = 2131231123;
        public static final int tt_video_play = 2131231124;
        public static final int tt_video_progress = 2131231125;
        public static final int tt_video_retry = 2131231126;
        public static final int tt_video_retry_des = 2131231127;
        public static final int tt_video_reward_bar = 2131231128;
        public static final int tt_video_reward_container = 2131231129;
        public static final int tt_video_seekbar = 2131231130;
        public static final int tt_video_skip_ad_btn = 2131231131;
        public static final int tt_video_time_left_time = 2131231132;
        public static final int tt_video_time_play = 2131231133;
        public static final int tt_video_title = 2131231134;
        public static final int tt_video_top_layout = 2131231135;
        public static final int tt_video_top_title = 2131231136;
        public static final int tt_video_traffic_continue_play_btn = 2131231137;
        public static final int tt_video_traffic_continue_play_tv = 2131231138;
        public static final int tt_video_traffic_tip_layout = 2131231139;
        public static final int tt_video_traffic_tip_tv = 2131231140;
        private id(){

        }
    }

    public static final class drawable {
        public static final int appdownloader_action_bg = 2131165281;
        public static final int appdownloader_ad_detail_download_progress = 2131165282;
        public static final int appdownloader_detail_download_bg = 2131165283;
        public static final int appdownloader_detail_download_progress_bar_horizontal = 2131165284;
        public static final int appdownloader_detail_download_success_bg = 2131165285;
        public static final int appdownloader_download_progress_bar_horizontal = 2131165286;
        public static final int appdownloader_download_progress_bar_horizontal_night = 2131165287;
        public static final int tt_ad_cover_btn_begin_bg = 2131165453;
        public static final int tt_ad_cover_btn_draw_begin_bg = 2131165454;
        public static final int tt_ad_download_progress_bar_horizontal = 2131165455;
        public static final int tt_ad_logo_reward_full = 2131165456;
        public static final int tt_ad_logo_small = 2131165457;
        public static final int tt_ad_skip_btn_bg = 2131165458;
        public static final int tt_back_video = 2131165459;
        public static final int tt_browser_download_selector = 2131165460;
        public static final int tt_browser_progress_style = 2131165461;
        public static final int tt_circle_solid_mian = 2131165462;
        public static final int tt_close_move_detail = 2131165463;
        public static final int tt_close_move_details_normal = 2131165464;
        public static final int tt_close_move_details_pressed = 2131165465;
        public static final int tt_detail_video_btn_bg = 2131165466;
        public static final int tt_dislike_bottom_seletor = 2131165467;
        public static final int tt_dislike_cancle_bg_selector = 2131165468;
        public static final int tt_dislike_icon = 2131165469;
        public static final int tt_dislike_middle_seletor = 2131165470;
        public static final int tt_dislike_top_bg = 2131165471;
        public static final int tt_dislike_top_seletor = 2131165472;
        public static final int tt_download_corner_bg = 2131165473;
        public static final int tt_enlarge_video = 2131165474;
        public static final int tt_forward_video = 2131165475;
        public static final int tt_leftbackbutton_titlebar_photo_preview = 2131165476;
        public static final int tt_leftbackicon_selector = 2131165477;
        public static final int tt_leftbackicon_selector_for_dark = 2131165478;
        public static final int tt_lefterbackicon_titlebar = 2131165479;
        public static final int tt_lefterbackicon_titlebar_for_dark = 2131165480;
        public static final int tt_lefterbackicon_titlebar_press = 2131165481;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131165482;
        public static final int tt_mute = 2131165483;
        public static final int tt_new_pause_video = 2131165484;
        public static final int tt_new_pause_video_press = 2131165485;
        public static final int tt_new_play_video = 2131165486;
        public static final int tt_normalscreen_loading = 2131165487;
        public static final int tt_play_movebar_textpage = 2131165488;
        public static final int tt_privacy_back_icon = 2131165489;
        public static final int tt_privacy_bg = 2131165490;
        public static final int tt_privacy_btn_bg = 2131165491;
        public static final int tt_privacy_webview_bg = 2131165492;
        public static final int tt_refreshing_video_textpage = 2131165493;
        public static final int tt_refreshing_video_textpage_normal = 2131165494;
        public static final int tt_refreshing_video_textpage_pressed = 2131165495;
        public static final int tt_reward_countdown_bg = 2131165496;
        public static final int tt_seek_progress = 2131165497;
        public static final int tt_seek_thumb = 2131165498;
        public static final int tt_seek_thumb_fullscreen = 2131165499;
        public static final int tt_seek_thumb_fullscreen_press = 2131165500;
        public static final int tt_seek_thumb_fullscreen_selector = 2131165501;
        public static final int tt_seek_thumb_normal = 2131165502;
        public static final int tt_seek_thumb_press = 2131165503;
        public static final int tt_shadow_btn_back = 2131165504;
        public static final int tt_shadow_btn_back_withoutnight = 2131165505;
        public static final int tt_shadow_fullscreen_top = 2131165506;
        public static final int tt_shadow_lefterback_titlebar = 2131165507;
        public static final int tt_shadow_lefterback_titlebar_press = 2131165508;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165509;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131165510;
        public static final int tt_shrink_fullscreen = 2131165511;
        public static final int tt_shrink_video = 2131165512;
        public static final int tt_skip_text_bg = 2131165513;
        public static final int tt_stop_movebar_textpage = 2131165514;
        public static final int tt_titlebar_close = 2131165515;
        public static final int tt_titlebar_close_for_dark = 2131165516;
        public static final int tt_titlebar_close_press = 2131165517;
        public static final int tt_titlebar_close_press_for_dark = 2131165518;
        public static final int tt_titlebar_close_seletor = 2131165519;
        public static final int tt_titlebar_close_seletor_for_dark = 2131165520;
        public static final int tt_unmute = 2131165521;
        public static final int tt_video_black_desc_gradient = 2131165522;
        public static final int tt_video_close = 2131165523;
        public static final int tt_video_loading_progress_bar = 2131165524;
        public static final int tt_video_progress = 2131165525;
        public static final int tt_video_traffic_continue_play_bg = 2131165526;
        public static final int tt_white_lefterbackicon_titlebar = 2131165527;
        public static final int tt_white_lefterbackicon_titlebar_press = 2131165528;
        private drawable(){

        }
    }

    public static final class dimen {
        public static final int tt_video_container_maxheight = 2131099879;
        public static final int tt_video_container_minheight = 2131099880;
        public static final int tt_video_cover_padding_horizon = 2131099881;
        public static final int tt_video_cover_padding_vertical = 2131099882;
        private dimen(){

        }
    }

    public static final class color {
        public static final int appdownloader_detail_download_bg = 2131034138;
        public static final int appdownloader_detail_download_blue = 2131034139;
        public static final int appdownloader_detail_download_blue_pressed = 2131034140;
        public static final int appdownloader_detail_download_divider = 2131034141;
        public static final int appdownloader_detail_download_gray = 2131034142;
        public static final int appdownloader_detail_download_white = 2131034143;
        public static final int appdownloader_detail_download_white_pressed = 2131034144;
        public static final int appdownloader_notification_material_background_color = 2131034145;
        public static final int appdownloader_notification_title = 2131034146;
        public static final int appdownloader_s1 = 2131034147;
        public static final int appdownloader_s13 = 2131034148;
        public static final int appdownloader_s18 = 2131034149;
        public static final int appdownloader_s4 = 2131034150;
        public static final int appdownloader_s8 = 2131034151;
        public static final int tt_cancle_bg = 2131034299;
        public static final int tt_divider = 2131034300;
        public static final int tt_download_app_name = 2131034301;
        public static final int tt_download_bar_background = 2131034302;
        public static final int tt_download_bar_background_new = 2131034303;
        public static final int tt_download_text_background = 2131034304;
        public static final int tt_draw_btn_back = 2131034305;
        public static final int tt_full_screen_skip_bg = 2131034306;
        public static final int tt_header_font = 2131034307;
        public static final int tt_heise3 = 2131034308;
        public static final int tt_listview = 2131034309;
        public static final int tt_listview_press = 2131034310;
        public static final int tt_rating_comment = 2131034311;
        public static final int tt_rating_comment_vertical = 2131034312;
        public static final int tt_rating_star = 2131034313;
        public static final int tt_skip_red = 2131034314;
        public static final int tt_ssxinbaise4 = 2131034315;
        public static final int tt_ssxinbaise4_press = 2131034316;
        public static final int tt_ssxinheihui3 = 2131034317;
        public static final int tt_ssxinhongse1 = 2131034318;
        public static final int tt_ssxinmian1 = 2131034319;
        public static final int tt_ssxinmian11 = 2131034320;
        public static final int tt_ssxinmian15 = 2131034321;
        public static final int tt_ssxinmian6 = 2131034322;
        public static final int tt_ssxinmian7 = 2131034323;
        public static final int tt_ssxinmian8 = 2131034324;
        public static final int tt_ssxinxian11 = 2131034325;
        public static final int tt_ssxinxian11_selected = 2131034326;
        public static final int tt_ssxinxian3 = 2131034327;
        public static final int tt_ssxinxian3_press = 2131034328;
        public static final int tt_ssxinzi12 = 2131034329;
        public static final int tt_ssxinzi15 = 2131034330;
        public static final int tt_ssxinzi4 = 2131034331;
        public static final int tt_ssxinzi9 = 2131034332;
        public static final int tt_text_font = 2131034333;
        public static final int tt_titlebar_background_dark = 2131034334;
        public static final int tt_titlebar_background_ffffff = 2131034335;
        public static final int tt_titlebar_background_light = 2131034336;
        public static final int tt_trans_black = 2131034337;
        public static final int tt_trans_half_black = 2131034338;
        public static final int tt_transparent = 2131034339;
        public static final int tt_video_player_text = 2131034340;
        public static final int tt_video_player_text_withoutnight = 2131034341;
        public static final int tt_video_playerbg_color = 2131034342;
        public static final int tt_video_shadow_color = 2131034343;
        public static final int tt_video_shaoow_color_fullscreen = 2131034344;
        public static final int tt_video_time_color = 2131034345;
        public static final int tt_video_traffic_tip_background_color = 2131034346;
        public static final int tt_video_transparent = 2131034347;
        public static final int tt_white = 2131034348;
        private color(){

        }
    }

    public static final class anim {
        public static final int tt_dislike_animation_dismiss = 2130771994;
        public static final int tt_dislike_animation_show = 2130771995;
        private anim(){

        }
    }
}
