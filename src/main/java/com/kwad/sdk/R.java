package com.kwad.sdk;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int ksad_slide_play_center_like_view_size = 2131034216;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ksad_ad_dislike_bottom = 2131099885;
        public static final int ksad_ad_dislike_gray = 2131099886;
        public static final int ksad_ad_dislike_white = 2131099887;
        public static final int ksad_ad_label_black = 2131099888;
        public static final int ksad_ad_label_gray = 2131099889;
        public static final int ksad_ad_label_immerse = 2131099890;
        public static final int ksad_ad_label_white = 2131099891;
        public static final int ksad_ad_label_white_padding = 2131099892;
        public static final int ksad_app_download_icon = 2131099893;
        public static final int ksad_app_score_gray = 2131099894;
        public static final int ksad_app_score_half = 2131099895;
        public static final int ksad_app_score_yellow = 2131099896;
        public static final int ksad_arrow_left = 2131099897;
        public static final int ksad_content_gray_bg = 2131099898;
        public static final int ksad_content_no_data = 2131099899;
        public static final int ksad_content_no_network = 2131099900;
        public static final int ksad_default_app_icon = 2131099901;
        public static final int ksad_draw_bottom_bg = 2131099902;
        public static final int ksad_draw_card_close = 2131099903;
        public static final int ksad_draw_card_white_bg = 2131099904;
        public static final int ksad_draw_concert_light_bg = 2131099905;
        public static final int ksad_draw_convert_light_press = 2131099906;
        public static final int ksad_draw_convert_light_unpress = 2131099907;
        public static final int ksad_draw_convert_normal_bg = 2131099908;
        public static final int ksad_draw_download_progress = 2131099909;
        public static final int ksad_entry_arrow = 2131099910;
        public static final int ksad_entry_like = 2131099911;
        public static final int ksad_entry_play = 2131099912;
        public static final int ksad_entry_play_pressed = 2131099913;
        public static final int ksad_entry_play_selector = 2131099914;
        public static final int ksad_feed_app_download_before_bg = 2131099915;
        public static final int ksad_feed_download_progress = 2131099916;
        public static final int ksad_feed_immerse_image_bg = 2131099917;
        public static final int ksad_func_button_photo_share = 2131099918;
        public static final int ksad_h5_detail_icon = 2131099919;
        public static final int ksad_loading = 2131099920;
        public static final int ksad_loading_1 = 2131099921;
        public static final int ksad_loading_10 = 2131099922;
        public static final int ksad_loading_2 = 2131099923;
        public static final int ksad_loading_3 = 2131099924;
        public static final int ksad_loading_4 = 2131099925;
        public static final int ksad_loading_5 = 2131099926;
        public static final int ksad_loading_6 = 2131099927;
        public static final int ksad_loading_7 = 2131099928;
        public static final int ksad_loading_8 = 2131099929;
        public static final int ksad_loading_9 = 2131099930;
        public static final int ksad_loading_btn_bg = 2131099931;
        public static final int ksad_loading_entry = 2131099932;
        public static final int ksad_lookmore_black_bg = 2131099933;
        public static final int ksad_message_toast_bg = 2131099934;
        public static final int ksad_native_video_duration_bg = 2131099935;
        public static final int ksad_notification_default_icon = 2131099936;
        public static final int ksad_notification_install_bg = 2131099937;
        public static final int ksad_notification_progress = 2131099938;
        public static final int ksad_notification_small_icon = 2131099939;
        public static final int ksad_page_close = 2131099940;
        public static final int ksad_photo_bottom_panel_bg = 2131099941;
        public static final int ksad_photo_comment_button_bg = 2131099942;
        public static final int ksad_photo_comment_button_normal = 2131099943;
        public static final int ksad_photo_comment_button_pressed = 2131099944;
        public static final int ksad_photo_comment_fire = 2131099945;
        public static final int ksad_photo_comment_like_button_normal = 2131099946;
        public static final int ksad_photo_comment_like_button_selected = 2131099947;
        public static final int ksad_photo_comment_list_panel_close_bg = 2131099948;
        public static final int ksad_photo_comment_list_panel_close_normal = 2131099949;
        public static final int ksad_photo_comment_list_panel_close_pressed = 2131099950;
        public static final int ksad_photo_comment_no_data = 2131099951;
        public static final int ksad_photo_comment_retry_load_button_bg = 2131099952;
        public static final int ksad_photo_comment_retry_load_button_normal = 2131099953;
        public static final int ksad_photo_comment_retry_load_button_pressed = 2131099954;
        public static final int ksad_photo_default_author_icon = 2131099955;
        public static final int ksad_photo_like_button_normal = 2131099956;
        public static final int ksad_photo_like_button_selected = 2131099957;
        public static final int ksad_photo_more_button_bg = 2131099958;
        public static final int ksad_photo_more_button_normal = 2131099959;
        public static final int ksad_photo_more_button_pressed = 2131099960;
        public static final int ksad_photo_video_pause_icon = 2131099961;
        public static final int ksad_photo_video_play_icon = 2131099962;
        public static final int ksad_reward_call_bg = 2131099963;
        public static final int ksad_sdk_logo = 2131099964;
        public static final int ksad_toast_text = 2131099965;
        public static final int ksad_video_actionbar_app_progress = 2131099966;
        public static final int ksad_video_actionbar_cover_bg = 2131099967;
        public static final int ksad_video_actionbar_cover_normal = 2131099968;
        public static final int ksad_video_actionbar_cover_pressed = 2131099969;
        public static final int ksad_video_actionbar_h5_bg = 2131099970;
        public static final int ksad_video_app_12_bg = 2131099971;
        public static final int ksad_video_app_16_bg = 2131099972;
        public static final int ksad_video_app_20_bg = 2131099973;
        public static final int ksad_video_btn_bg = 2131099974;
        public static final int ksad_video_closedialog_bg = 2131099975;
        public static final int ksad_video_install_bg = 2131099976;
        public static final int ksad_video_play = 2131099977;
        public static final int ksad_video_play_continue_bg = 2131099978;
        public static final int ksad_video_progress = 2131099979;
        public static final int ksad_video_progress_normal = 2131099980;
        public static final int ksad_video_reward_icon = 2131099981;
        public static final int ksad_video_seek_thumb = 2131099982;
        public static final int ksad_video_skip_icon = 2131099983;
        public static final int ksad_video_sound_close = 2131099984;
        public static final int ksad_video_sound_open = 2131099985;
        public static final int ksad_video_sound_selector = 2131099986;
        public static final int ksad_video_water_mark_icon = 2131099987;
        public static final int ksad_webview_titlebar_back = 2131099988;
        public static final int ksad_webview_titlebar_back_normal = 2131099989;
    }

    public static final class id {
        private id() {
        }

        public static final int ksad_actionbar_landscape_vertical = 2131165462;
        public static final int ksad_actionbar_portrait_horizontal = 2131165463;
        public static final int ksad_ad_desc = 2131165464;
        public static final int ksad_ad_dislike = 2131165465;
        public static final int ksad_ad_download_container = 2131165466;
        public static final int ksad_ad_h5_container = 2131165467;
        public static final int ksad_ad_image = 2131165468;
        public static final int ksad_ad_image_left = 2131165469;
        public static final int ksad_ad_image_mid = 2131165470;
        public static final int ksad_ad_image_right = 2131165471;
        public static final int ksad_ad_label_play_bar = 2131165472;
        public static final int ksad_ad_light_convert_btn = 2131165473;
        public static final int ksad_ad_normal_container = 2131165474;
        public static final int ksad_ad_normal_convert_btn = 2131165475;
        public static final int ksad_ad_normal_des = 2131165476;
        public static final int ksad_ad_normal_title = 2131165477;
        public static final int ksad_app_ad_desc = 2131165478;
        public static final int ksad_app_container = 2131165479;
        public static final int ksad_app_desc = 2131165480;
        public static final int ksad_app_download = 2131165481;
        public static final int ksad_app_download_before = 2131165482;
        public static final int ksad_app_download_btn = 2131165483;
        public static final int ksad_app_download_btn_cover = 2131165484;
        public static final int ksad_app_download_count = 2131165485;
        public static final int ksad_app_download_cover = 2131165486;
        public static final int ksad_app_icon = 2131165487;
        public static final int ksad_app_introduce = 2131165488;
        public static final int ksad_app_name = 2131165489;
        public static final int ksad_app_score = 2131165490;
        public static final int ksad_app_title = 2131165491;
        public static final int ksad_bottom_container = 2131165492;
        public static final int ksad_bottom_view = 2131165493;
        public static final int ksad_card_ad_desc = 2131165494;
        public static final int ksad_card_app_close = 2131165495;
        public static final int ksad_card_app_container = 2131165496;
        public static final int ksad_card_app_desc = 2131165497;
        public static final int ksad_card_app_download_btn = 2131165498;
        public static final int ksad_card_app_download_count = 2131165499;
        public static final int ksad_card_app_icon = 2131165500;
        public static final int ksad_card_app_name = 2131165501;
        public static final int ksad_card_app_score = 2131165502;
        public static final int ksad_card_app_score_container = 2131165503;
        public static final int ksad_card_close = 2131165504;
        public static final int ksad_card_h5_container = 2131165505;
        public static final int ksad_card_h5_open_btn = 2131165506;
        public static final int ksad_center_loading__animation_view = 2131165507;
        public static final int ksad_close_btn = 2131165508;
        public static final int ksad_container = 2131165509;
        public static final int ksad_continue_btn = 2131165510;
        public static final int ksad_data_flow_container = 2131165511;
        public static final int ksad_data_flow_play = 2131165512;
        public static final int ksad_data_flow_play_btn = 2131165513;
        public static final int ksad_data_flow_play_tip = 2131165514;
        public static final int ksad_data_flow_tip = 2131165515;
        public static final int ksad_detail_call_btn = 2131165516;
        public static final int ksad_download_bar = 2131165517;
        public static final int ksad_download_bar_cover = 2131165518;
        public static final int ksad_download_container = 2131165519;
        public static final int ksad_download_icon = 2131165520;
        public static final int ksad_download_install = 2131165521;
        public static final int ksad_download_name = 2131165522;
        public static final int ksad_download_percent_num = 2131165523;
        public static final int ksad_download_progress = 2131165524;
        public static final int ksad_download_progress_cover = 2131165525;
        public static final int ksad_download_size = 2131165526;
        public static final int ksad_download_status = 2131165527;
        public static final int ksad_end_left_call_btn = 2131165528;
        public static final int ksad_end_right_call_btn = 2131165529;
        public static final int ksad_entry2_photoleft = 2131165530;
        public static final int ksad_entry2_photoright = 2131165531;
        public static final int ksad_entry2_sourceDescLeft = 2131165532;
        public static final int ksad_entry2_sourceDescRight = 2131165533;
        public static final int ksad_entry_viewpager = 2131165534;
        public static final int ksad_entryitem_lickcount = 2131165535;
        public static final int ksad_entryitem_lookmore = 2131165536;
        public static final int ksad_entryitem_photocover = 2131165537;
        public static final int ksad_entryitem_playbtn = 2131165538;
        public static final int ksad_entryscroll_sourceDescLeft = 2131165539;
        public static final int ksad_entryscroll_sourceDescRight = 2131165540;
        public static final int ksad_error_container = 2131165541;
        public static final int ksad_guider_animation = 2131165542;
        public static final int ksad_guider_mask = 2131165543;
        public static final int ksad_guider_title = 2131165544;
        public static final int ksad_h5_ad_desc = 2131165545;
        public static final int ksad_h5_container = 2131165546;
        public static final int ksad_h5_desc = 2131165547;
        public static final int ksad_h5_open = 2131165548;
        public static final int ksad_h5_open_btn = 2131165549;
        public static final int ksad_h5_open_cover = 2131165550;
        public static final int ksad_image_container = 2131165551;
        public static final int ksad_kwad_adwebview = 2131165552;
        public static final int ksad_kwad_titlebar_lefimg = 2131165553;
        public static final int ksad_kwad_titlebar_title = 2131165554;
        public static final int ksad_load_error_tip = 2131165555;
        public static final int ksad_message_toast_txt = 2131165556;
        public static final int ksad_photo_bottom_author_icon = 2131165557;
        public static final int ksad_photo_bottom_author_name = 2131165558;
        public static final int ksad_photo_bottom_panel_buttons_layout = 2131165559;
        public static final int ksad_photo_bottom_panel_cancel_button = 2131165560;
        public static final int ksad_photo_bottom_photo_describe = 2131165561;
        public static final int ksad_photo_comment_count_text = 2131165562;
        public static final int ksad_photo_comment_frame = 2131165563;
        public static final int ksad_photo_comment_item_avatar = 2131165564;
        public static final int ksad_photo_comment_item_comment = 2131165565;
        public static final int ksad_photo_comment_item_content_frame = 2131165566;
        public static final int ksad_photo_comment_item_created_time = 2131165567;
        public static final int ksad_photo_comment_item_like_frame = 2131165568;
        public static final int ksad_photo_comment_item_name = 2131165569;
        public static final int ksad_photo_comment_like_animation_view = 2131165570;
        public static final int ksad_photo_comment_like_button_image = 2131165571;
        public static final int ksad_photo_comment_like_count_text = 2131165572;
        public static final int ksad_photo_comment_list_content = 2131165573;
        public static final int ksad_photo_comment_list_no_data_layout = 2131165574;
        public static final int ksad_photo_comment_list_no_network_layout = 2131165575;
        public static final int ksad_photo_comment_list_no_network_retry = 2131165576;
        public static final int ksad_photo_comment_list_panel = 2131165577;
        public static final int ksad_photo_comment_list_panel_close = 2131165578;
        public static final int ksad_photo_comment_list_panel_layout = 2131165579;
        public static final int ksad_photo_comment_list_space = 2131165580;
        public static final int ksad_photo_comment_loading_view = 2131165581;
        public static final int ksad_photo_detail_bottom = 2131165582;
        public static final int ksad_photo_detail_bottom_toolbar = 2131165583;
        public static final int ksad_photo_func_button_image = 2131165584;
        public static final int ksad_photo_func_button_text = 2131165585;
        public static final int ksad_photo_like_animation_view = 2131165586;
        public static final int ksad_photo_like_button_image = 2131165587;
        public static final int ksad_photo_like_count_text = 2131165588;
        public static final int ksad_play_end_web_card_container = 2131165589;
        public static final int ksad_pull_to_refresh_animation_view = 2131165590;
        public static final int ksad_refresh_layout = 2131165591;
        public static final int ksad_retry_btn = 2131165592;
        public static final int ksad_root_container = 2131165593;
        public static final int ksad_score_fifth = 2131165594;
        public static final int ksad_score_fourth = 2131165595;
        public static final int ksad_shoot_refresh_view = 2131165596;
        public static final int ksad_slide_play_like_image = 2131165597;
        public static final int ksad_slide_play_view_pager = 2131165598;
        public static final int ksad_slide_shoot_refresh_view = 2131165599;
        public static final int ksad_tf_h5_ad_desc = 2131165600;
        public static final int ksad_tf_h5_open_btn = 2131165601;
        public static final int ksad_title = 2131165602;
        public static final int ksad_top_container = 2131165603;
        public static final int ksad_video_app_tail_frame = 2131165604;
        public static final int ksad_video_complete_app_container = 2131165605;
        public static final int ksad_video_complete_h5_container = 2131165606;
        public static final int ksad_video_container = 2131165607;
        public static final int ksad_video_control_button = 2131165608;
        public static final int ksad_video_count_down = 2131165609;
        public static final int ksad_video_cover = 2131165610;
        public static final int ksad_video_cover_image = 2131165611;
        public static final int ksad_video_error_container = 2131165612;
        public static final int ksad_video_first_frame = 2131165613;
        public static final int ksad_video_h5_tail_frame = 2131165614;
        public static final int ksad_video_landscape_horizontal = 2131165615;
        public static final int ksad_video_landscape_vertical = 2131165616;
        public static final int ksad_video_network_unavailable = 2131165617;
        public static final int ksad_video_page_close = 2131165618;
        public static final int ksad_video_place_holder = 2131165619;
        public static final int ksad_video_play_bar_app_landscape = 2131165620;
        public static final int ksad_video_play_bar_app_portrait = 2131165621;
        public static final int ksad_video_play_bar_h5 = 2131165622;
        public static final int ksad_video_player = 2131165623;
        public static final int ksad_video_portrait_horizontal = 2131165624;
        public static final int ksad_video_portrait_vertical = 2131165625;
        public static final int ksad_video_progress = 2131165626;
        public static final int ksad_video_progress_bar = 2131165627;
        public static final int ksad_video_reward_icon = 2131165628;
        public static final int ksad_video_skip_icon = 2131165629;
        public static final int ksad_video_sound_switch = 2131165630;
        public static final int ksad_video_tail_frame = 2131165631;
        public static final int ksad_video_tail_frame_container = 2131165632;
        public static final int ksad_video_texture_view = 2131165633;
        public static final int ksad_video_thumb = 2131165634;
        public static final int ksad_video_thumb_container = 2131165635;
        public static final int ksad_video_thumb_image = 2131165636;
        public static final int ksad_video_thumb_img = 2131165637;
        public static final int ksad_video_thumb_left = 2131165638;
        public static final int ksad_video_thumb_mid = 2131165639;
        public static final int ksad_video_thumb_right = 2131165640;
        public static final int ksad_video_water_mark = 2131165641;
        public static final int ksad_video_water_mark_logo = 2131165642;
        public static final int ksad_video_water_mark_text = 2131165643;
        public static final int ksad_video_webview = 2131165644;
        public static final int ksad_web_card_container = 2131165645;
        public static final int ksad_web_card_frame = 2131165646;
        public static final int ksad_web_card_webView = 2131165647;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ksad_activity_feed_download = 2131296331;
        public static final int ksad_activity_fullscreen_video = 2131296332;
        public static final int ksad_activity_reward_video = 2131296333;
        public static final int ksad_activity_webview = 2131296334;
        public static final int ksad_ad_web_card_layout = 2131296335;
        public static final int ksad_app_score = 2131296336;
        public static final int ksad_content_alliance_bottom_panel = 2131296337;
        public static final int ksad_content_alliance_comment_like_button = 2131296338;
        public static final int ksad_content_alliance_comment_list_panel = 2131296339;
        public static final int ksad_content_alliance_detail_ad = 2131296340;
        public static final int ksad_content_alliance_detail_ad_bottom = 2131296341;
        public static final int ksad_content_alliance_detail_photo = 2131296342;
        public static final int ksad_content_alliance_detail_photo_bottom = 2131296343;
        public static final int ksad_content_alliance_func_button = 2131296344;
        public static final int ksad_content_alliance_guider = 2131296345;
        public static final int ksad_content_alliance_home_fragment = 2131296346;
        public static final int ksad_content_alliance_hot_shoot_refresh_view = 2131296347;
        public static final int ksad_content_alliance_loading = 2131296348;
        public static final int ksad_content_alliance_photo_comment_button = 2131296349;
        public static final int ksad_content_alliance_photo_like_button = 2131296350;
        public static final int ksad_content_alliance_photo_more_button = 2131296351;
        public static final int ksad_content_alliance_shoot_refresh_view = 2131296352;
        public static final int ksad_content_alliance_toast = 2131296353;
        public static final int ksad_content_alliance_toast_light = 2131296354;
        public static final int ksad_dialog_adwebview = 2131296355;
        public static final int ksad_draw_card_app = 2131296356;
        public static final int ksad_draw_card_h5 = 2131296357;
        public static final int ksad_draw_download_bar = 2131296358;
        public static final int ksad_draw_video = 2131296359;
        public static final int ksad_draw_video_palyer_controller = 2131296360;
        public static final int ksad_draw_video_tailframe = 2131296361;
        public static final int ksad_feed_app_download = 2131296362;
        public static final int ksad_feed_label_dislike = 2131296363;
        public static final int ksad_feed_label_dislike_bottom = 2131296364;
        public static final int ksad_feed_open_h5 = 2131296365;
        public static final int ksad_feed_text_above_group_image = 2131296366;
        public static final int ksad_feed_text_above_image = 2131296367;
        public static final int ksad_feed_text_above_video = 2131296368;
        public static final int ksad_feed_text_below_image = 2131296369;
        public static final int ksad_feed_text_below_video = 2131296370;
        public static final int ksad_feed_text_immerse_image = 2131296371;
        public static final int ksad_feed_text_left_image = 2131296372;
        public static final int ksad_feed_text_right_image = 2131296373;
        public static final int ksad_feed_video_palyer_controller = 2131296374;
        public static final int ksad_native_video_layout = 2131296375;
        public static final int ksad_notification_download_completed = 2131296376;
        public static final int ksad_notification_download_progress = 2131296377;
        public static final int ksad_photo_comment_item = 2131296378;
        public static final int ksad_photo_comment_list_footer = 2131296379;
        public static final int ksad_video_actionbar_app_landscape = 2131296380;
        public static final int ksad_video_actionbar_app_portrait = 2131296381;
        public static final int ksad_video_actionbar_h5 = 2131296382;
        public static final int ksad_video_actionbar_landscape_vertical = 2131296383;
        public static final int ksad_video_actionbar_portrait_horizontal = 2131296384;
        public static final int ksad_video_close_dialog = 2131296385;
        public static final int ksad_video_tf_bar_app_landscape = 2131296386;
        public static final int ksad_video_tf_bar_app_portrait_horizontal = 2131296387;
        public static final int ksad_video_tf_bar_app_portrait_vertical = 2131296388;
        public static final int ksad_video_tf_bar_h5_landscape = 2131296389;
        public static final int ksad_video_tf_bar_h5_portrait_horizontal = 2131296390;
        public static final int ksad_video_tf_bar_h5_portrait_vertical = 2131296391;
        public static final int ksad_video_tf_view_landscape_horizontal = 2131296392;
        public static final int ksad_video_tf_view_landscape_vertical = 2131296393;
        public static final int ksad_video_tf_view_portrait_horizontal = 2131296394;
        public static final int ksad_video_tf_view_portrait_vertical = 2131296395;
        public static final int ksad_video_water_mark = 2131296396;
        public static final int ksad_view_entry_twophoto = 2131296397;
        public static final int ksad_view_entry_viewpager = 2131296398;
        public static final int ksad_view_entryphoto = 2131296399;
    }

    public static final class raw {
        private raw() {
        }

        public static final int ksad_detail_center_like_anim = 2131427328;
        public static final int ksad_detail_center_like_anim2 = 2131427329;
        public static final int ksad_detail_comment_like_anim = 2131427330;
        public static final int ksad_detail_comment_unlike_anim = 2131427331;
        public static final int ksad_detail_double_click_like_guide_anim = 2131427332;
        public static final int ksad_detail_guider_slider_up_guide = 2131427333;
        public static final int ksad_detail_loading_amin_middle = 2131427334;
        public static final int ksad_detail_loading_amin_top = 2131427335;
        public static final int ksad_detail_right_button_like_anim = 2131427336;
        public static final int ksad_detail_right_button_unlike_anim = 2131427337;
    }

    public static final class string {
        private string() {
        }

        public static final int ksad_content_loading_network_weak = 2131492924;
        public static final int ksad_content_loading_retry = 2131492925;
        public static final int ksad_double_click_like_tips = 2131492926;
        public static final int ksad_loading_retry_when_disconnected = 2131492927;
        public static final int ksad_slide_up_tips = 2131492928;
    }

    public static final class xml {
        private xml() {
        }

        public static final int ksad_file_paths = 2131689476;
    }
}
