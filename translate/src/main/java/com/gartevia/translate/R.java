package com.gartevia.translate;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int directionMode = 2130969008;
        /**
         * 是否只能从边缘滑动
         */
        public static int isSwipeFromEdge = 2130969214;
        public static int maskAlpha = 2130969380;
        public static int swipeBackFactor = 2130969738;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099711;
        public static int color_panel_option_text = 2131099730;
        public static int purple_200 = 2131100482;
        public static int purple_500 = 2131100483;
        public static int purple_700 = 2131100484;
        public static int teal_200 = 2131100497;
        public static int teal_700 = 2131100498;
        public static int white = 2131100503;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_auto_option_bar_show_bottom = 2131230984;
        public static int bg_auto_option_bar_show_top = 2131230985;
        public static int bg_auto_result_free = 2131230986;
        public static int bg_auto_result_show_bottom = 2131230987;
        public static int bg_auto_result_show_top = 2131230988;
        public static int bg_btn_fullscreen_action = 2131230989;
        public static int bg_btn_notification = 2131230990;
        public static int bg_btn_partial_action = 2131230991;
        public static int bg_float_btn = 2131230992;
        public static int bg_float_btn_clicked = 2131230993;
        public static int bg_float_btn_normal = 2131230994;
        public static int bg_float_home = 2131230995;
        public static int bg_float_option_auto = 2131230996;
        public static int bg_float_option_auto_select = 2131230997;
        public static int bg_float_option_fullscreen = 2131230998;
        public static int bg_float_option_fullscreen_select = 2131230999;
        public static int bg_float_option_normal = 2131231000;
        public static int bg_float_option_partial = 2131231001;
        public static int bg_float_option_partial_select = 2131231002;
        public static int bg_fullscreen_close = 2131231003;
        public static int bg_language_select = 2131231004;
        public static int bg_loading_text = 2131231005;
        public static int bg_option_bar = 2131231006;
        public static int bg_partial_result_card = 2131231007;
        public static int bg_partial_toast = 2131231008;
        public static int bg_result_bottom_sheet = 2131231009;
        public static int bg_result_bottom_sheet_handle = 2131231010;
        public static int bg_translation_dark = 2131231011;
        public static int dash_line = 2131231041;
        public static int ic_ads_arrow_right = 2131231049;
        public static int ic_ads_google_play = 2131231050;
        public static int ic_ads_star = 2131231051;
        public static int ic_ai_translation = 2131231052;
        public static int ic_arrow_right = 2131231054;
        public static int ic_auto_close = 2131231055;
        public static int ic_auto_pause = 2131231056;
        public static int ic_auto_play = 2131231057;
        public static int ic_auto_reset = 2131231058;
        public static int ic_back = 2131231059;
        public static int ic_chat_edit = 2131231066;
        public static int ic_chat_guide_youtube = 2131231067;
        public static int ic_check = 2131231068;
        public static int ic_check_normal = 2131231069;
        public static int ic_check_selected = 2131231070;
        public static int ic_checked = 2131231071;
        public static int ic_close = 2131231074;
        public static int ic_close_ads_home = 2131231075;
        public static int ic_comic_mode = 2131231076;
        public static int ic_compare = 2131231077;
        public static int ic_copy = 2131231078;
        public static int ic_delete = 2131231079;
        public static int ic_doc = 2131231080;
        public static int ic_doc_pro = 2131231081;
        public static int ic_docx = 2131231082;
        public static int ic_dropdown_arrow = 2131231083;
        public static int ic_float_aim = 2131231084;
        public static int ic_float_auto = 2131231085;
        public static int ic_float_back = 2131231086;
        public static int ic_float_bubble = 2131231087;
        public static int ic_float_bubble_arrow_left = 2131231088;
        public static int ic_float_bubble_arrow_right = 2131231089;
        public static int ic_float_fullscreen = 2131231090;
        public static int ic_float_pause = 2131231091;
        public static int ic_float_start = 2131231092;
        public static int ic_float_translate_arrow = 2131231093;
        public static int ic_float_turn_off = 2131231094;
        public static int ic_home_arrow_down = 2131231095;
        public static int ic_horizontal_comic_mode = 2131231096;
        public static int ic_indicator_chat_normal = 2131231097;
        public static int ic_indicator_chat_select = 2131231098;
        public static int ic_indicator_doc_normal = 2131231099;
        public static int ic_indicator_doc_select = 2131231100;
        public static int ic_indicator_home_normal = 2131231101;
        public static int ic_indicator_home_select = 2131231102;
        public static int ic_indicator_settings_normal = 2131231103;
        public static int ic_indicator_settings_select = 2131231104;
        public static int ic_indicator_translate_normal = 2131231105;
        public static int ic_indicator_translate_select = 2131231106;
        public static int ic_info = 2131231107;
        public static int ic_language_arrow_right = 2131231109;
        public static int ic_language_download = 2131231110;
        public static int ic_language_downloaded = 2131231111;
        public static int ic_language_experimental = 2131231112;
        public static int ic_language_switch = 2131231113;
        public static int ic_launcher_background = 2131231114;
        public static int ic_main_crown = 2131231119;
        public static int ic_main_header_crown = 2131231120;
        public static int ic_main_header_hint = 2131231121;
        public static int ic_main_pro_arrow_right = 2131231122;
        public static int ic_main_settings = 2131231123;
        public static int ic_message_list_copy = 2131231124;
        public static int ic_message_list_delete = 2131231125;
        public static int ic_message_list_me = 2131231126;
        public static int ic_message_list_multiple_select = 2131231127;
        public static int ic_message_list_reply = 2131231128;
        public static int ic_message_list_translate = 2131231129;
        public static int ic_minus = 2131231130;
        public static int ic_mode_add = 2131231131;
        public static int ic_mode_checked = 2131231132;
        public static int ic_mode_delete = 2131231133;
        public static int ic_mode_pro_hint = 2131231134;
        public static int ic_mode_uncheck = 2131231135;
        public static int ic_more_vertical = 2131231136;
        public static int ic_notification = 2131231141;
        public static int ic_notification_auto_normal = 2131231142;
        public static int ic_notification_auto_select = 2131231143;
        public static int ic_notification_close = 2131231144;
        public static int ic_notification_fullscreen_normal = 2131231145;
        public static int ic_notification_fullscreen_select = 2131231146;
        public static int ic_notification_partial_normal = 2131231147;
        public static int ic_notification_partial_select = 2131231148;
        public static int ic_offline = 2131231149;
        public static int ic_pdf = 2131231150;
        public static int ic_pdf_download = 2131231151;
        public static int ic_photo_library = 2131231152;
        public static int ic_photo_translate_to = 2131231153;
        public static int ic_plus = 2131231154;
        public static int ic_promotion_arrow_right = 2131231155;
        public static int ic_rate_star_empty = 2131231156;
        public static int ic_rate_star_fill = 2131231157;
        public static int ic_record = 2131231158;
        public static int ic_scan_mode_align_center = 2131231159;
        public static int ic_scan_mode_align_left = 2131231160;
        public static int ic_scan_mode_info = 2131231161;
        public static int ic_scan_mode_pro_hint = 2131231162;
        public static int ic_scan_mode_right_to_left = 2131231163;
        public static int ic_scan_mode_top_to_bottom = 2131231164;
        public static int ic_settings_chat_battery = 2131231166;
        public static int ic_settings_chat_battery_optimized = 2131231167;
        public static int ic_settings_chat_keep_alive = 2131231168;
        public static int ic_settings_chat_notification = 2131231169;
        public static int ic_settings_chat_notification_optimized = 2131231170;
        public static int ic_settings_remove_ads = 2131231171;
        public static int ic_share = 2131231172;
        public static int ic_shortcut_auto = 2131231173;
        public static int ic_shortcut_close = 2131231174;
        public static int ic_shortcut_fullscreen = 2131231175;
        public static int ic_shortcut_partial = 2131231176;
        public static int ic_speech = 2131231177;
        public static int ic_splash = 2131231178;
        public static int ic_standard_mode = 2131231179;
        public static int ic_stop = 2131231180;
        public static int ic_subtitle_mode = 2131231181;
        public static int ic_tag_check = 2131231182;
        public static int ic_text = 2131231183;
        public static int ic_tile = 2131231184;
        public static int ic_transfer = 2131231186;
        public static int ic_translate = 2131231187;
        public static int ic_translate_camera = 2131231188;
        public static int ic_translate_clear = 2131231189;
        public static int ic_uncheck = 2131231190;
        public static int ic_upgrade_ai_translation = 2131231191;
        public static int ic_upgrade_auto_translation = 2131231192;
        public static int ic_upgrade_crown = 2131231193;
        public static int ic_upgrade_custom = 2131231194;
        public static int ic_upgrade_doc = 2131231195;
        public static int ic_upgrade_remove_ads = 2131231196;
        public static int ic_user_guide_auto = 2131231197;
        public static int ic_user_guide_bubble = 2131231198;
        public static int ic_user_guide_fullscreen = 2131231199;
        public static int ic_user_guide_partial = 2131231200;
        public static int ic_vertical_comic_mode = 2131231201;
        public static int img_avatar_default = 2131231203;
        public static int img_avatar_group_chat = 2131231204;
        public static int img_chat_guide_cover = 2131231205;
        public static int img_chat_guide_notification = 2131231206;
        public static int img_chat_guide_reply = 2131231207;
        public static int img_chat_guide_translation = 2131231208;
        public static int img_chat_hint = 2131231209;
        public static int img_default_app_icon = 2131231210;
        public static int img_mestery_discount = 2131231211;
        public static int img_promotion = 2131231212;
        public static int img_save_discount = 2131231213;
        public static int img_scan_mode = 2131231214;
        public static int img_user_guide_language = 2131231215;
        public static int img_user_guide_option_bar = 2131231216;
        public static int img_user_guide_start = 2131231217;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_bold = 2131296256;
        public static int roboto_medium = 2131296257;
        public static int roboto_regular = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int ad_view = 2131361881;
        public static int arrow = 2131361959;
        public static int arrow_left = 2131361960;
        public static int arrow_right = 2131361961;
        public static int auto_crop_view = 2131361968;
        public static int background = 2131361970;
        public static int body = 2131361982;
        public static int bottom = 2131361983;
        public static int bottom_sheet_layout = 2131361984;
        public static int btn_action = 2131361994;
        /**
         * 按鈕文字
         */
        public static int btn_action_text = 2131361995;
        public static int btn_auto = 2131361996;
        public static int btn_cancel = 2131361997;
        public static int btn_close = 2131361998;
        /**
         * 点击关闭广告按鈕
         */
        public static int btn_close_ads = 2131361999;
        public static int btn_confirm = 2131362000;
        /**
         * 复制按钮
         */
        public static int btn_copy = 2131362001;
        public static int btn_done = 2131362002;
        public static int btn_fullscreen = 2131362003;
        public static int btn_partial = 2131362004;
        /**
         * 重置按钮
         */
        public static int btn_reset = 2131362005;
        public static int btn_speech = 2131362006;
        public static int btn_start = 2131362007;
        public static int btn_transfer = 2131362008;
        public static int btn_translate = 2131362009;
        public static int btn_turn_off = 2131362010;
        /**
         * 竖向关闭按钮
         */
        public static int btn_vertical_close = 2131362011;
        /**
         * 竖向完成按钮
         */
        public static int btn_vertical_done = 2131362012;
        public static int card_bubble = 2131362021;
        public static int card_content = 2131362022;
        public static int card_layout = 2131362023;
        public static int card_media_view = 2131362024;
        public static int card_option_panel = 2131362025;
        public static int card_origin = 2131362026;
        public static int card_result = 2131362027;
        public static int chat_ads_view = 2131362037;
        public static int close_ads = 2131362046;
        public static int container = 2131362056;
        public static int content = 2131362057;
        public static int content_layout = 2131362059;
        /**
         * 倒计时文本
         */
        public static int countdown = 2131362064;
        public static int crop_view = 2131362067;
        public static int first_line = 2131362138;
        public static int from = 2131362152;
        /**
         * 标题文本
         */
        public static int headline = 2131362165;
        public static int home_ads_view = 2131362171;
        public static int horizontal_option_bar_view = 2131362174;
        /**
         * 图标
         */
        public static int icon = 2131362175;
        public static int icon_close_ads = 2131362176;
        public static int image_auto = 2131362184;
        public static int image_fullscreen = 2131362185;
        public static int image_partial = 2131362186;
        public static int layout_speech = 2131362205;
        public static int left = 2131362206;
        public static int loading_layout = 2131362216;
        public static int media_view = 2131362429;
        public static int option_auto = 2131362514;
        public static int option_fullscreen = 2131362515;
        public static int option_icon = 2131362516;
        public static int option_language = 2131362517;
        public static int option_partial = 2131362518;
        public static int option_text = 2131362519;
        /**
         * 翻译结果
         */
        public static int result = 2131362548;
        public static int result_ads_view = 2131362549;
        public static int result_layout = 2131362550;
        public static int right = 2131362557;
        /**
         * 根布局
         */
        public static int root_layout = 2131362561;
        public static int screen_background = 2131362569;
        public static int second_line = 2131362585;
        public static int source_layout = 2131362606;
        public static int source_picker = 2131362607;
        public static int speech_loading = 2131362611;
        public static int split_line = 2131362616;
        public static int star = 2131362625;
        public static int star_layout = 2131362626;
        public static int store = 2131362635;
        public static int swipe_back_layout = 2131362641;
        public static int target_layout = 2131362656;
        public static int target_picker = 2131362657;
        public static int text = 2131362658;
        public static int text_close_ads = 2131362667;
        public static int title = 2131362679;
        public static int to = 2131362682;
        public static int toast = 2131362683;
        public static int top = 2131362685;
        public static int vertical_option_bar_view = 2131362702;
        public static int wrap_layout = 2131362722;

        private id() {
        }
    }

    public static final class layout {
        public static int ads_layout_chat = 2131558429;
        public static int ads_layout_compose_chat = 2131558430;
        public static int ads_layout_compose_home = 2131558431;
        public static int ads_layout_compose_result = 2131558432;
        public static int ads_layout_fullscreen_enough_space = 2131558433;
        public static int ads_layout_fullscreen_full_space = 2131558434;
        public static int ads_layout_fullscreen_landscape = 2131558435;
        public static int ads_layout_fullscreen_limited_space = 2131558436;
        public static int ads_layout_home = 2131558437;
        public static int ads_layout_partial = 2131558438;
        public static int ads_layout_result = 2131558439;
        public static int float_auto_area_select = 2131558472;
        public static int float_auto_bubble = 2131558473;
        public static int float_auto_option_bar = 2131558474;
        public static int float_auto_result = 2131558475;
        public static int float_auto_result_free = 2131558476;
        public static int float_bubble = 2131558477;
        public static int float_comic_auto_result = 2131558478;
        public static int float_dot = 2131558479;
        public static int float_fullscreen_bubble = 2131558480;
        public static int float_fullscreen_result = 2131558481;
        public static int float_indicator = 2131558482;
        public static int float_language_picker = 2131558483;
        public static int float_option_panel = 2131558484;
        public static int float_partial_bubble = 2131558485;
        public static int float_partial_result = 2131558486;
        public static int float_subtitle_auto_result = 2131558487;
        public static int float_toast = 2131558488;
        public static int layout_full_dialog = 2131558491;
        public static int layout_notification = 2131558492;
        public static int partial_result_view = 2131558618;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int loading = 2131886084;

        private raw() {
        }
    }

    public static final class string {
        public static int ads_close = 2131951643;
        public static int app_name = 2131951699;
        public static int app_select_done = 2131951700;
        public static int app_select_grant_permission = 2131951701;
        public static int app_select_permission_hint = 2131951702;
        public static int app_select_title = 2131951703;
        public static int chat_activated_apps = 2131951735;
        public static int chat_empty_app_list_hint = 2131951736;
        public static int chat_empty_message_hint = 2131951737;
        public static int chat_guide_action_grant_permission = 2131951738;
        public static int chat_guide_action_send_notification = 2131951739;
        public static int chat_guide_image_hint_notification = 2131951740;
        public static int chat_guide_image_hint_reply = 2131951741;
        public static int chat_guide_image_hint_translation = 2131951742;
        public static int chat_guide_intro_hint_1 = 2131951743;
        public static int chat_guide_intro_hint_2 = 2131951744;
        public static int chat_guide_intro_hint_3 = 2131951745;
        public static int chat_guide_introduction = 2131951746;
        public static int chat_guide_permission_hint = 2131951747;
        public static int chat_guide_video_hint = 2131951748;
        public static int chat_not_selected = 2131951749;
        public static int chat_recommend_options = 2131951750;
        public static int chat_title = 2131951751;
        public static int chat_translate_to = 2131951752;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951756;
        public static int default_web_client_id = 2131951778;
        public static int doc_cancel = 2131951780;
        public static int doc_error = 2131951781;
        public static int doc_hint = 2131951782;
        public static int doc_history = 2131951783;
        public static int doc_original = 2131951784;
        public static int doc_parsing = 2131951785;
        public static int doc_ready = 2131951786;
        public static int doc_retry = 2131951787;
        public static int doc_save_pdf_hint = 2131951788;
        public static int doc_save_pro_hint = 2131951789;
        public static int doc_saving_pdf_hint = 2131951790;
        public static int doc_select_action = 2131951791;
        public static int doc_start = 2131951792;
        public static int doc_title = 2131951793;
        public static int doc_translating = 2131951794;
        public static int doc_translation = 2131951795;
        public static int doc_upgrade = 2131951796;
        public static int doc_upgrade_hint = 2131951797;
        public static int doc_watch_video = 2131951798;
        public static int firebase_database_url = 2131951825;
        public static int float_auto_translation_trail_end_hint = 2131951826;
        public static int float_auto_translation_trail_start_hint = 2131951827;
        public static int float_dialog_origin_title = 2131951828;
        public static int float_dialog_translation_title = 2131951829;
        public static int float_language_picker_cancel = 2131951830;
        public static int float_language_picker_confirm = 2131951831;
        public static int float_language_picker_source = 2131951832;
        public static int float_language_picker_target = 2131951833;
        public static int float_language_picker_title = 2131951834;
        public static int float_partial_title = 2131951835;
        public static int float_partial_translating_hint = 2131951836;
        public static int float_toast_fullscreen_bubble_hint = 2131951837;
        public static int float_toast_fullscreen_no_text_detected_hint = 2131951838;
        public static int float_toast_partial_bubble_hint = 2131951839;
        public static int float_toast_partial_no_text_detected_hint = 2131951840;
        public static int float_tts_error_hint = 2131951841;
        public static int float_window_auto_translate = 2131951842;
        public static int float_window_fullscreen_translate = 2131951843;
        public static int float_window_partial_translate = 2131951844;
        public static int gcm_defaultSenderId = 2131951845;
        public static int google_api_key = 2131951846;
        public static int google_app_id = 2131951847;
        public static int google_crash_reporting_api_key = 2131951848;
        public static int google_storage_bucket = 2131951849;
        public static int language_all_language = 2131951855;
        public static int language_download_cancel = 2131951856;
        public static int language_download_confirm = 2131951857;
        public static int language_download_hint = 2131951858;
        public static int language_recent_language = 2131951859;
        public static int language_tess_downloading = 2131951860;
        public static int language_tess_hint = 2131951861;
        public static int language_tess_title = 2131951862;
        public static int language_title_from = 2131951863;
        public static int language_title_to = 2131951864;
        public static int main_comic_mode = 2131951943;
        public static int main_comic_mode_hint = 2131951944;
        public static int main_feedback_ends_in = 2131951945;
        public static int main_feedback_hint = 2131951946;
        public static int main_feedback_sku_name = 2131951947;
        public static int main_feedback_unlock = 2131951948;
        public static int main_feedback_upgrade = 2131951949;
        public static int main_language_ai_translation = 2131951950;
        public static int main_language_ai_translation_pro_only_hint = 2131951951;
        public static int main_language_ai_translation_tips_des = 2131951952;
        public static int main_language_ai_translation_tips_title = 2131951953;
        public static int main_language_offline_cancel = 2131951954;
        public static int main_language_offline_download = 2131951955;
        public static int main_language_offline_download_finished = 2131951956;
        public static int main_language_offline_downloading = 2131951957;
        public static int main_language_offline_not_available_hint = 2131951958;
        public static int main_language_offline_not_download_hint = 2131951959;
        public static int main_language_offline_ok = 2131951960;
        public static int main_language_offline_translation = 2131951961;
        public static int main_language_offline_turn_on = 2131951962;
        public static int main_media_projection_not_granted_hint = 2131951963;
        public static int main_mode_add_hint = 2131951964;
        public static int main_mode_horizontal_comic_mode = 2131951965;
        public static int main_mode_horizontal_comic_mode_des = 2131951966;
        public static int main_mode_pro_need_hint = 2131951967;
        public static int main_mode_standard_mode = 2131951968;
        public static int main_mode_standard_mode_des = 2131951969;
        public static int main_mode_subtitle_mode = 2131951970;
        public static int main_mode_subtitle_mode_des = 2131951971;
        public static int main_mode_title = 2131951972;
        public static int main_mode_vertical_comic_mode = 2131951973;
        public static int main_mode_vertical_comic_mode_des = 2131951974;
        public static int main_notification_denied_hint = 2131951975;
        public static int main_offline_mode = 2131951976;
        public static int main_offline_mode_hint = 2131951977;
        public static int main_overlay_permission_hint = 2131951978;
        public static int main_pro_hint_des = 2131951979;
        public static int main_pro_hint_title = 2131951980;
        public static int main_promotion_ends_in = 2131951981;
        public static int main_promotion_sku_name = 2131951982;
        public static int main_start = 2131951983;
        public static int main_stop = 2131951984;
        public static int message_list_app_not_found_hint = 2131952033;
        public static int message_list_copy = 2131952034;
        public static int message_list_copy_hint = 2131952035;
        public static int message_list_delete = 2131952036;
        public static int message_list_multiple_selection = 2131952037;
        public static int message_list_reply = 2131952038;
        public static int message_list_reply_translator = 2131952039;
        public static int message_list_translation_copy_hint = 2131952040;
        public static int notification_channel_description = 2131952122;
        public static int notification_channel_name = 2131952123;
        public static int notification_stop = 2131952124;
        public static int notification_translation_channel_description = 2131952125;
        public static int notification_translation_channel_name = 2131952126;
        public static int permission_failed_hint = 2131952145;
        public static int photo_no_text_hint = 2131952146;
        public static int photo_ocr_hint_des = 2131952147;
        public static int photo_ocr_hint_ok = 2131952148;
        public static int photo_ocr_hint_title = 2131952149;
        public static int photo_title = 2131952150;
        public static int project_id = 2131952151;
        public static int purchase_failed_hint = 2131952152;
        public static int purchase_succeed_hint = 2131952153;
        public static int rate_us_des_postfix = 2131952156;
        public static int rate_us_des_prefix = 2131952157;
        public static int rate_us_feedback_des = 2131952158;
        public static int rate_us_feedback_option_ads = 2131952159;
        public static int rate_us_feedback_option_not_working = 2131952160;
        public static int rate_us_feedback_option_price = 2131952161;
        public static int rate_us_feedback_option_translation = 2131952162;
        public static int rate_us_feedback_title = 2131952163;
        public static int rate_us_later = 2131952164;
        public static int rate_us_no_browser_hint = 2131952165;
        public static int rate_us_rate_now = 2131952166;
        public static int rate_us_recommend = 2131952167;
        public static int rate_us_submit = 2131952168;
        public static int rate_us_thank_you = 2131952169;
        public static int rate_us_title = 2131952170;
        public static int rate_us_toast_hint = 2131952171;
        public static int result_alternatives = 2131952173;
        public static int result_bing = 2131952174;
        public static int result_bing_not_supported_hint = 2131952175;
        public static int result_copy_hint = 2131952176;
        public static int result_deepl = 2131952177;
        public static int result_deepl_not_supported_hint = 2131952178;
        public static int result_detected_language = 2131952179;
        public static int result_failed_hint = 2131952180;
        public static int result_failed_title = 2131952181;
        public static int result_google = 2131952182;
        public static int result_retry = 2131952183;
        public static int result_speech_not_supported_hint = 2131952184;
        public static int result_title = 2131952185;
        public static int result_yandex = 2131952186;
        public static int result_yandex_not_supported_hint = 2131952187;
        public static int scan_mode_choose = 2131952195;
        public static int scan_mode_dialog_des = 2131952196;
        public static int scan_mode_dialog_ok = 2131952197;
        public static int scan_mode_dialog_title = 2131952198;
        public static int scan_mode_name_input_cancel = 2131952199;
        public static int scan_mode_name_input_hint = 2131952200;
        public static int scan_mode_name_input_ok = 2131952201;
        public static int scan_mode_name_title = 2131952202;
        public static int scan_mode_parameter_block_spacing = 2131952203;
        public static int scan_mode_parameter_size_difference = 2131952204;
        public static int scan_mode_parameter_text_align = 2131952205;
        public static int scan_mode_parameter_text_direction = 2131952206;
        public static int scan_mode_save = 2131952207;
        public static int scan_mode_save_pro_hint = 2131952208;
        public static int scan_mode_test_des = 2131952209;
        public static int scan_mode_test_title = 2131952210;
        public static int scan_mode_title = 2131952211;
        public static int settings_auto_translation_float = 2131952217;
        public static int settings_auto_translation_float_hint = 2131952218;
        public static int settings_auto_translation_hint = 2131952219;
        public static int settings_auto_translation_interval = 2131952220;
        public static int settings_auto_translation_title = 2131952221;
        public static int settings_auto_translation_warning = 2131952222;
        public static int settings_auto_translation_window_opacity = 2131952223;
        public static int settings_auto_translation_window_size = 2131952224;
        public static int settings_auto_translation_window_size_large = 2131952225;
        public static int settings_auto_translation_window_size_medium = 2131952226;
        public static int settings_auto_translation_window_size_small = 2131952227;
        public static int settings_auto_translation_window_style = 2131952228;
        public static int settings_auto_translation_window_style_dark = 2131952229;
        public static int settings_auto_translation_window_style_light = 2131952230;
        public static int settings_cancel = 2131952231;
        public static int settings_chat_battery_hint = 2131952232;
        public static int settings_chat_battery_title = 2131952233;
        public static int settings_chat_keep_alive_hint = 2131952234;
        public static int settings_chat_keep_alive_title = 2131952235;
        public static int settings_chat_notification_hint = 2131952236;
        public static int settings_chat_notification_title = 2131952237;
        public static int settings_chat_optimized = 2131952238;
        public static int settings_chat_optional = 2131952239;
        public static int settings_chat_recommended = 2131952240;
        public static int settings_chat_title = 2131952241;
        public static int settings_chat_translation = 2131952242;
        public static int settings_chat_translation_hint = 2131952243;
        public static int settings_comic_settings_text_direction = 2131952244;
        public static int settings_comic_settings_text_direction_left_to_right = 2131952245;
        public static int settings_comic_settings_text_direction_right_to_left = 2131952246;
        public static int settings_comic_settings_text_orientation = 2131952247;
        public static int settings_comic_settings_text_orientation_horizontal = 2131952248;
        public static int settings_comic_settings_text_orientation_vertical = 2131952249;
        public static int settings_comic_settings_title = 2131952250;
        public static int settings_float_bubble_settings_add_tile = 2131952251;
        public static int settings_float_bubble_settings_add_tile_failed_hint = 2131952252;
        public static int settings_float_bubble_settings_add_tile_success_hint = 2131952253;
        public static int settings_float_bubble_settings_auto_hide = 2131952254;
        public static int settings_float_bubble_settings_auto_hide_time = 2131952255;
        public static int settings_float_bubble_settings_long_click_switch = 2131952256;
        public static int settings_float_bubble_settings_long_click_switch_des = 2131952257;
        public static int settings_float_bubble_settings_opacity = 2131952258;
        public static int settings_float_bubble_settings_title = 2131952259;
        public static int settings_language = 2131952260;
        public static int settings_ok = 2131952261;
        public static int settings_others_feedback = 2131952262;
        public static int settings_others_privacy_policy = 2131952263;
        public static int settings_others_rate_us = 2131952264;
        public static int settings_others_restore_purchase = 2131952265;
        public static int settings_others_settings_title = 2131952266;
        public static int settings_others_share_app = 2131952267;
        public static int settings_others_subscription = 2131952268;
        public static int settings_restore_empty_hint = 2131952269;
        public static int settings_restore_hint = 2131952270;
        public static int settings_screen_capture_compat_mode = 2131952271;
        public static int settings_screen_capture_compat_mode_des = 2131952272;
        public static int settings_title = 2131952273;
        public static int settings_translation_option_smart_merge = 2131952274;
        public static int settings_translation_option_smart_merge_des = 2131952275;
        public static int settings_translation_option_title = 2131952276;
        public static int settings_translation_result_background_color = 2131952277;
        public static int settings_translation_result_background_opacity = 2131952278;
        public static int settings_translation_result_screen_background_opacity = 2131952279;
        public static int settings_translation_result_smart_mode = 2131952280;
        public static int settings_translation_result_smart_mode_des = 2131952281;
        public static int settings_translation_result_style_hint = 2131952282;
        public static int settings_translation_result_style_title = 2131952283;
        public static int settings_translation_result_text_color = 2131952284;
        public static int settings_translation_result_text_size = 2131952285;
        public static int settings_translation_result_text_size_auto = 2131952286;
        public static int settings_translation_result_text_size_fixed = 2131952287;
        public static int settings_translation_result_text_weight = 2131952288;
        public static int settings_translation_result_text_weight_bold = 2131952289;
        public static int settings_translation_result_text_weight_medium = 2131952290;
        public static int settings_translation_result_text_weight_regular = 2131952291;
        public static int settings_upgrade_action = 2131952292;
        public static int settings_upgrade_current_plan = 2131952293;
        public static int settings_upgrade_lifelong = 2131952294;
        public static int settings_upgrade_monthly = 2131952295;
        public static int settings_upgrade_to_pro = 2131952296;
        public static int settings_upgrade_upgrade = 2131952297;
        public static int settings_upgrade_yearly = 2131952298;
        public static int settings_voice = 2131952299;
        public static int settings_voice_female = 2131952300;
        public static int settings_voice_male = 2131952301;
        public static int settings_voice_speed = 2131952302;
        public static int shortcut_stop_des = 2131952303;
        public static int shortcut_stop_title = 2131952304;
        public static int special_offer_ends_in = 2131952307;
        public static int special_offer_hint = 2131952308;
        public static int special_offer_save_discount = 2131952309;
        public static int special_offer_title = 2131952310;
        public static int special_offer_upgrade = 2131952311;
        public static int survey_hint = 2131952313;
        public static int survey_multiple = 2131952314;
        public static int survey_option_books = 2131952315;
        public static int survey_option_chats = 2131952316;
        public static int survey_option_comic = 2131952317;
        public static int survey_option_document = 2131952318;
        public static int survey_option_games = 2131952319;
        public static int survey_option_media = 2131952320;
        public static int survey_option_news = 2131952321;
        public static int survey_option_other = 2131952322;
        public static int survey_skip = 2131952323;
        public static int survey_submit = 2131952324;
        public static int survey_title = 2131952325;
        public static int translate_input_hint = 2131952331;
        public static int translate_text_title = 2131952332;
        public static int upgrade = 2131952333;
        public static int upgrade_current_plan = 2131952334;
        public static int upgrade_hint_1 = 2131952335;
        public static int upgrade_hint_2 = 2131952336;
        public static int upgrade_hint_3 = 2131952337;
        public static int upgrade_hint_4 = 2131952338;
        public static int upgrade_hint_5 = 2131952339;
        public static int upgrade_lifelong = 2131952340;
        public static int upgrade_lifelong_hint = 2131952341;
        public static int upgrade_monthly = 2131952342;
        public static int upgrade_subscribe_hint = 2131952343;
        public static int upgrade_title = 2131952344;
        public static int upgrade_yearly = 2131952345;
        public static int user_guide_hint_auto_translation_des = 2131952346;
        public static int user_guide_hint_auto_translation_title = 2131952347;
        public static int user_guide_hint_comic_mode_des = 2131952348;
        public static int user_guide_hint_comic_mode_title = 2131952349;
        public static int user_guide_hint_fullscreen_translate_des = 2131952350;
        public static int user_guide_hint_fullscreen_translate_title = 2131952351;
        public static int user_guide_hint_language = 2131952352;
        public static int user_guide_hint_offline_mode_des = 2131952353;
        public static int user_guide_hint_offline_mode_title = 2131952354;
        public static int user_guide_hint_option_bar = 2131952355;
        public static int user_guide_hint_partial_translate_des = 2131952356;
        public static int user_guide_hint_partial_translate_title = 2131952357;
        public static int user_guide_hint_start = 2131952358;
        public static int user_guide_title = 2131952359;

        private string() {
        }
    }

    public static final class style {
        public static int ShapeAppearanceOverlay_App_circleImageView = 2132017582;
        public static int Style_App_circleImageView = 2132017651;
        public static int Theme_App_Starting = 2132017772;
        public static int Theme_Bubble = 2132017795;
        public static int Transparent = 2132017995;
        public static int noAnimation = 2132018404;

        private style() {
        }
    }

    public static final class styleable {
        public static int SwipeBackLayout_directionMode = 0;
        public static int SwipeBackLayout_isSwipeFromEdge = 1;
        public static int SwipeBackLayout_maskAlpha = 2;
        public static int SwipeBackLayout_swipeBackFactor = 3;
        public static int[] SwipeBackLayout = {2130969008, 2130969214, 2130969380, 2130969738};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths = 2132148226;
        public static int remote_config_default = 2132148231;
        public static int shortcuts = 2132148232;

        private xml() {
        }
    }
}
