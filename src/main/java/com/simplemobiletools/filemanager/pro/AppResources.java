/*
 * Gives each of the app's resources a fixed int identifier, sorted by kind into static nested
 * classes such as anim, attr, color, drawable, id, layout, string, style and xml, so a resource
 * can be named as AppResources.drawable.app_logo_new rather than by its number. There are no
 * methods: every member is a static field whose value comes from its initializer when its nested
 * class is first initialized. In every nested class except styleable, the values rise from each
 * line to the next, and each kind keeps to its own span, so no identifier appears in two kinds.
 * The styleable class differs: it holds int arrays built from attr values, plus small index fields
 * that give positions in those arrays rather than identifiers.
 */
package com.simplemobiletools.filemanager.pro;

/**
 * Serves only as a namespace: the nested classes carry all the data, and this outer class holds no
 * state of its own. The same short name can live in several nested classes with different values,
 * so the enclosing class is part of what picks a constant. For example, drawable.golden_leaf is
 * 2131231587 while id.golden_leaf is 2131363127.
 */
public final class AppResources {
    /**
     * The private constructor means AppResources cannot be instantiated from outside. Each nested
     * class repeats this pattern, so all access goes through static fields. Adding an instance
     * member anywhere here would be unusable without changing these constructors.
     */
    private AppResources() {
    }

    /**
     * Holds one animation identifier. Its value, 2130772034, lies below the attr span (2130968914
     * and up), which keeps it apart from every other kind in this class.
     */
    public static final class anim {
        public static int left_right_spin = 2130772034;

        private anim() {
        }
    }

    /**
     * Holds attribute identifiers in the span 2130968914 to 2130970549. Several of these values
     * are copied by number into the styleable arrays further down, so changing a value here
     * without changing the matching array element would leave the two out of step.
     */
    public static final class attr {
        /**
         * This value, 2130968914, is element 3 of styleable.CirclePageIndicator, and
         * styleable.CirclePageIndicator_centered is 3, so the index field and this identifier
         * point to the same slot.
         */
        public static int centered = 2130968914;
        public static int filemanagerSecondaryTextColor = 2130969297;
        public static int filemanageritembackgroud = 2130969298;
        /**
         * The same value, 2130969301, sits at index 4 of styleable.CirclePageIndicator, and
         * CirclePageIndicator_fillColor is 4.
         */
        public static int fillColor = 2130969301;
        public static int fontPath = 2130969345;
        public static int ic_three_dot = 2130969450;
        /**
         * This value, 2130969941, is element 5 of styleable.CirclePageIndicator, matching
         * CirclePageIndicator_pageColor = 5.
         */
        public static int pageColor = 2130969941;
        /**
         * This value, 2130970033, is element 6 of styleable.CirclePageIndicator, matching
         * CirclePageIndicator_radius = 6.
         */
        public static int radius = 2130970033;
        /**
         * This value, 2130970190, is element 7 of styleable.CirclePageIndicator, matching
         * CirclePageIndicator_snap = 7.
         */
        public static int snap = 2130970190;
        /**
         * strokeColor (2130970258) and the next line's strokeWidth (2130970259) are elements 8 and
         * 9 of styleable.CirclePageIndicator. They match the index fields
         * CirclePageIndicator_strokeColor = 8 and CirclePageIndicator_strokeWidth = 9.
         */
        public static int strokeColor = 2130970258;
        public static int strokeWidth = 2130970259;
        /**
         * The six vpi identifiers run without gaps from 2130970544 to 2130970549.
         * styleable.ViewPagerIndicator lists them in the same order, so
         * vpiCirclePageIndicatorStyle is at index 0 and vpiUnderlinePageIndicatorStyle is at index
         * 5, as its index fields state.
         */
        public static int vpiCirclePageIndicatorStyle = 2130970544;
        public static int vpiIconPageIndicatorStyle = 2130970545;
        public static int vpiLinePageIndicatorStyle = 2130970546;
        public static int vpiTabPageIndicatorStyle = 2130970547;
        public static int vpiTitlePageIndicatorStyle = 2130970548;
        public static int vpiUnderlinePageIndicatorStyle = 2130970549;

        private attr() {
        }
    }

    /**
     * Holds two boolean resource identifiers, 2131034115 and 2131034116, consecutive in the order
     * listed. They share the default_circle_indicator_ prefix with entries in color, dimen and
     * integer; nothing in this class links them beyond that prefix.
     */
    public static final class bool {
        public static int default_circle_indicator_centered = 2131034115;
        public static int default_circle_indicator_snap = 2131034116;

        private bool() {
        }
    }

    /**
     * Holds color identifiers from 2131099659 to 2131101714. Names are ordered by character code,
     * which places uppercase letters before the underscore and the underscore before lowercase
     * letters. So Brown (2131099659) comes first, then _808081, then ad_background.
     */
    public static final class color {
        public static int Brown = 2131099659;
        /**
         * A Java identifier cannot begin with a digit, so a leading underscore is needed for this
         * name to compile. The name is used as it stands.
         */
        public static int _808081 = 2131099793;
        public static int ad_background = 2131099828;
        /**
         * The three default_circle_indicator_ colors sit next to each other, 2131100013 to
         * 2131100015, in the order fill, page, stroke. That is plain alphabetical order, not any
         * order of use.
         */
        public static int default_circle_indicator_fill_color = 2131100013;
        public static int default_circle_indicator_page_color = 2131100014;
        public static int default_circle_indicator_stroke_color = 2131100015;
        public static int main_color = 2131100676;
        public static int main_second_color = 2131100677;
        public static int material_gray_500 = 2131100785;
        /**
         * The material_orange_ entries are sorted as text, not by the number in their names. Their
         * values still rise with the listed order: 120 → 2131100841, 200 → 2131100842, 300 →
         * 2131100843, 500 → 2131100845.
         */
        public static int material_orange_120 = 2131100841;
        public static int material_orange_200 = 2131100842;
        public static int material_orange_300 = 2131100843;
        public static int material_orange_500 = 2131100845;
        public static int offwhite = 2131101456;
        public static int pagestrip = 2131101477;
        public static int pagestrip_250 = 2131101478;
        public static int prple = 2131101510;
        public static int recent_tab_color_txt = 2131101520;
        public static int red = 2131101521;
        public static int shortcut_empty_title = 2131101582;
        public static int shortcut_secondary_text = 2131101583;
        public static int small_icon_yellow = 2131101585;
        public static int updateGreenLayout = 2131101692;
        public static int white = 2131101714;

        private color() {
        }
    }

    /**
     * Holds dimension identifiers from 2131165285 to 2131166441. As in the other kinds, the listed
     * order follows the names as text, so the digits inside a name do not sort numerically.
     */
    public static final class dimen {
        public static int bottom_icon_size = 2131165285;
        public static int bottom_text_size = 2131165289;
        public static int default_circle_indicator_radius = 2131165386;
        public static int default_circle_indicator_stroke_width = 2131165387;
        public static int dimen_32 = 2131165502;
        public static int grid_view_icon_size = 2131165626;
        public static int large_text = 2131165655;
        public static int left_padding = 2131165656;
        public static int medium_text = 2131166131;
        /**
         * Text order puts padding_20 (2131166368) and padding_30 (2131166369) before padding_5
         * (2131166370), because the character '5' sorts after '3'. Code that expects these in
         * numeric order of the suffix would get them wrong.
         */
        public static int padding_20 = 2131166368;
        public static int padding_30 = 2131166369;
        public static int padding_5 = 2131166370;
        /**
         * size_50dp is 2131166412 and size_60dp is 2131166414, two apart rather than one.
         * Identifiers in a kind are not always contiguous, so no constant should be computed by
         * adding an offset to another.
         */
        public static int size_50dp = 2131166412;
        public static int size_60dp = 2131166414;
        public static int text_big = 2131166441;

        private dimen() {
        }
    }

    /**
     * Holds drawable identifiers from 2131230938 to 2131233394. This is the second-largest group
     * after id, and its names show several families, such as onboard_, ic_file_manager_, widget_
     * and round_rect_, whose members are listed together.
     */
    public static final class drawable {
        public static int ad_arrow = 2131230938;
        public static int ad_btm_bg = 2131230940;
        public static int ad_button = 2131230943;
        public static int ad_gitf_bg = 2131230946;
        public static int allow_permission_ic = 2131230967;
        public static int app_logo_new = 2131230972;
        public static int arrow_drop_down_9 = 2131230977;
        public static int aura = 2131230982;
        public static int background_filter_duplicate_item = 2131230993;
        public static int background_for_ad_dialog = 2131230994;
        public static int background_for_btn_trim_border = 2131230997;
        public static int background_shape = 2131230999;
        public static int background_whatsapp = 2131231001;
        public static int below_shadow = 2131231009;
        public static int bg_ad_badge_yellow = 2131231011;
        public static int bg_cloud_storage_new_badge = 2131231035;
        public static int bg_cloud_storage_strip = 2131231036;
        public static int bg_for_exit_ad = 2131231044;
        public static int bg_native_ad_install_btn = 2131231053;
        public static int bg_recent_filter_selected = 2131231060;
        public static int bg_recent_filter_unselected = 2131231061;
        public static int bg_recent_item_gradient = 2131231062;
        public static int bkgnd_third_layer = 2131231072;
        public static int bknd_more_tools = 2131231073;
        public static int bknd_scandoc_icon = 2131231074;
        public static int bknd_shareon_icon = 2131231075;
        public static int black_round_background_trasn10 = 2131231076;
        public static int bottom_options_bkgnd = 2131231089;
        public static int bottom_round_corner = 2131231090;
        public static int bottom_strip = 2131231097;
        public static int btm_nav_background = 2131231103;
        public static int btm_sheet_cross = 2131231106;
        public static int btm_sheet_filter = 2131231108;
        public static int cancel_edittext = 2131231156;
        public static int check_box_icon = 2131231220;
        public static int circle_grey_background = 2131231234;
        public static int circle_shadow = 2131231237;
        public static int circle_white_background = 2131231241;
        public static int clean_icon = 2131231247;
        public static int close_boder_line = 2131231253;
        public static int close_short = 2131231257;
        public static int cross_circle = 2131231300;
        public static int curved_btm_sheet_extratools = 2131231305;
        public static int curved_btm_sheet_extratools_btm = 2131231306;
        public static int darkgreen_background_circle = 2131231321;
        public static int default_ad_bkgnd = 2131231324;
        public static int dialog_background = 2131231337;
        public static int download_icon = 2131231374;
        public static int drag_down = 2131231382;
        public static int elevation_bg = 2131231398;
        public static int external_icon_tup = 2131231496;
        public static int extra_tools_btmsheet_bkgnd = 2131231498;
        public static int extrect_image_ai = 2131231499;
        public static int file_manager_addshortcut_arrow_dark = 2131231523;
        public static int file_manager_folder_icon = 2131231524;
        public static int file_notification = 2131231525;
        public static int filemanagernoti_img = 2131231527;
        public static int filter_duplicate_icon = 2131231549;
        public static int fm_notif = 2131231562;
        public static int fm_premium_icon = 2131231563;
        public static int fm_round_button = 2131231564;
        public static int forward_arrow = 2131231572;
        public static int forward_arrow_10dp = 2131231573;
        public static int free = 2131231575;
        public static int game_gift = 2131231580;
        public static int golden_leaf = 2131231587;
        public static int gradient_clean_master = 2131231595;
        public static int gradient_fast_charge = 2131231596;
        public static int gradient_large_files = 2131231597;
        public static int gradient_shareon_card = 2131231599;
        public static int grey_8dp_bg = 2131231601;
        public static int grey_round_rect = 2131231603;
        public static int home_bknd = 2131231625;
        public static int home_bknd_extratools = 2131231626;
        public static int home_page_gradient = 2131231628;
        public static int home_screen_adimg = 2131231629;
        public static int home_top_bg = 2131231631;
        /**
         * The double underscore in ic__home_icon sorts it ahead of ic_arrow_back_white_24dp,
         * because '_' has a lower character code than 'a'. That is why it sits first among the ic_
         * names.
         */
        public static int ic__home_icon = 2131231641;
        public static int ic_arrow_back_white_24dp = 2131231663;
        public static int ic_clean_icon_master = 2131231729;
        public static int ic_clean_mstr_btm = 2131231731;
        public static int ic_close_vector = 2131231751;
        public static int ic_cloud_storage_chevron = 2131231779;
        public static int ic_cross = 2131231790;
        public static int ic_done = 2131231816;
        public static int ic_download_btm = 2131231822;
        public static int ic_downloader_shortcut = 2131231828;
        public static int ic_fast_charger = 2131231843;
        public static int ic_file_item = 2131231863;
        /**
         * Each dark variant here is exactly one above its base name: ic_file_manager_22_list
         * 2131231867 and _dark 2131231868. The same holds for grid_138 (2131231893/894) and stng
         * (2131231917/918). This follows only from the names sorting next to each other, so it
         * should not be relied on as arithmetic.
         */
        public static int ic_file_manager_22_list = 2131231867;
        public static int ic_file_manager_22_list_dark = 2131231868;
        public static int ic_file_manager_aboutus = 2131231870;
        public static int ic_file_manager_add = 2131231871;
        public static int ic_file_manager_addshortcut_arrow = 2131231874;
        public static int ic_file_manager_app = 2131231875;
        public static int ic_file_manager_appfeatures = 2131231876;
        public static int ic_file_manager_dark_mode = 2131231878;
        public static int ic_file_manager_doc = 2131231884;
        public static int ic_file_manager_download = 2131231885;
        public static int ic_file_manager_duplicate_duplicate = 2131231887;
        public static int ic_file_manager_external_storage = 2131231888;
        public static int ic_file_manager_facebook = 2131231889;
        public static int ic_file_manager_faq = 2131231890;
        public static int ic_file_manager_feedback = 2131231891;
        public static int ic_file_manager_grid_138 = 2131231893;
        public static int ic_file_manager_grid_138_dark = 2131231894;
        public static int ic_file_manager_instagram = 2131231896;
        public static int ic_file_manager_invite = 2131231898;
        public static int ic_file_manager_language = 2131231899;
        public static int ic_file_manager_more_apps = 2131231901;
        public static int ic_file_manager_rate = 2131231905;
        public static int ic_file_manager_search = 2131231909;
        public static int ic_file_manager_shareon = 2131231910;
        public static int ic_file_manager_slect = 2131231912;
        public static int ic_file_manager_slect2 = 2131231913;
        public static int ic_file_manager_sortby = 2131231914;
        public static int ic_file_manager_stng = 2131231917;
        public static int ic_file_manager_stng_dark = 2131231918;
        public static int ic_file_manager_storage = 2131231919;
        public static int ic_file_manager_twitter = 2131231920;
        public static int ic_file_manager_video_play = 2131231922;
        public static int ic_file_manager_x = 2131231923;
        public static int ic_file_manager_zip = 2131231924;
        public static int ic_game2 = 2131231963;
        /**
         * ic_grid (2131231969) and ic_grid_black (2131231970) are neighbours, and so are ic_list
         * (2131232056) and ic_list_black (2131232057), again because each _black name sorts
         * directly after its base name.
         */
        public static int ic_grid = 2131231969;
        public static int ic_grid_black = 2131231970;
        public static int ic_home_cloud_storage = 2131232011;
        public static int ic_icon_beats_equalizer = 2131232013;
        public static int ic_icon_fast_chrg = 2131232020;
        public static int ic_icon_ob_next = 2131232029;
        public static int ic_icon_ob_playlist = 2131232030;
        public static int ic_icon_ob_sleep_time = 2131232031;
        public static int ic_icon_ob_theme = 2131232032;
        public static int ic_icon_ob_video_to_mp3 = 2131232033;
        public static int ic_icon_photos = 2131232036;
        public static int ic_icon_welcome = 2131232038;
        public static int ic_icons_setting_trash = 2131232039;
        public static int ic_lang_circle = 2131232048;
        public static int ic_lang_more = 2131232049;
        public static int ic_lang_tick = 2131232050;
        public static int ic_list = 2131232056;
        public static int ic_list_black = 2131232057;
        public static int ic_m_minus = 2131232062;
        public static int ic_m_plus = 2131232063;
        public static int ic_not_now = 2131232252;
        public static int ic_setting_legal = 2131232375;
        public static int ic_shareon_btm = 2131232397;
        public static int ic_shareon_shortcut = 2131232398;
        public static int ic_whatsapp_status_white = 2131232463;
        public static int ic_widget = 2131232464;
        public static int ic_widget_fle = 2131232465;
        public static int ic_widget_view_all = 2131232466;
        public static int icon_more_tools = 2131232473;
        public static int icon_notes = 2131232476;
        /**
         * The three image_placeholder drawables run consecutively from 2131232494 to 2131232496.
         * The id class has separate placeholder1 to placeholder3 identifiers with different
         * values.
         */
        public static int image_placeholder1 = 2131232494;
        public static int image_placeholder2 = 2131232495;
        public static int image_placeholder3 = 2131232496;
        public static int img_no_internet = 2131232502;
        public static int img_place_ic = 2131232506;
        public static int img_whatsapps_guide_image = 2131232514;
        public static int in_app_msg_bg = 2131232515;
        public static int info_bg = 2131232516;
        public static int internal_icon_tup = 2131232522;
        public static int invite_icon_bkgnd = 2131232524;
        public static int media_icon = 2131232582;
        public static int medium_widget = 2131232584;
        public static int music_notification = 2131232661;
        public static int my_button = 2131232673;
        public static int my_button_disable_state = 2131232674;
        public static int notes_icon_bkgnd = 2131232715;
        public static int notes_icon_hm_sc = 2131232716;
        public static int noti_icon = 2131232719;
        public static int notification_clear = 2131232727;
        public static int notification_icon_alterel = 2131232729;
        public static int notification_icon_fastcharge = 2131232730;
        public static int notification_icon_filemanager = 2131232731;
        public static int notification_icon_round = 2131232732;
        /**
         * Twelve onboard_ drawables in three prefixed sets of four, cm, fm and vd, numbered 1 to
         * 4. Each set is contiguous, and the sets follow each other: cm1 is 2131232739 and vd4 is
         * 2131232750.
         */
        public static int onboard_cm1 = 2131232739;
        public static int onboard_cm2 = 2131232740;
        public static int onboard_cm3 = 2131232741;
        public static int onboard_cm4 = 2131232742;
        public static int onboard_fm1 = 2131232743;
        public static int onboard_fm2 = 2131232744;
        public static int onboard_fm3 = 2131232745;
        public static int onboard_fm4 = 2131232746;
        public static int onboard_vd1 = 2131232747;
        public static int onboard_vd2 = 2131232748;
        public static int onboard_vd3 = 2131232749;
        public static int onboard_vd4 = 2131232750;
        public static int outline_intenal_sd_shape = 2131232766;
        public static int oval_black_premium = 2131232769;
        public static int play_icon = 2131232798;
        public static int plus_icon_white = 2131232805;
        public static int premium_icon_new = 2131232816;
        public static int primary_button = 2131232830;
        public static int pro_bg = 2131232834;
        /**
         * The name recent_media_widget also appears in the xml class, as 2132279308. The two are
         * distinct identifiers of different kinds; only the enclosing class tells them apart.
         */
        public static int recent_media_widget = 2131232911;
        public static int rewardad_screen_img = 2131232965;
        public static int round_btn_white_bg = 2131232988;
        public static int round_rect_16_stroke_1 = 2131233004;
        public static int round_rect_green = 2131233012;
        public static int round_rect_photo_bg = 2131233014;
        public static int round_rect_white = 2131233019;
        public static int round_rect_white_14dp = 2131233020;
        public static int round_text_view = 2131233027;
        public static int rounded_contener_filled = 2131233038;
        public static int rounded_recent_file = 2131233040;
        /**
         * screen1 to screen3 are consecutive drawables, 2131233054 to 2131233056.
         */
        public static int screen1 = 2131233054;
        public static int screen2 = 2131233055;
        public static int screen3 = 2131233056;
        public static int set_default_browser = 2131233083;
        public static int shape_gradient_btn_bg_enabled_new = 2131233094;
        public static int shareon_bg = 2131233123;
        public static int shortcut_card_background = 2131233131;
        public static int shortcut_empty_background = 2131233132;
        public static int shortcut_empty_folder = 2131233133;
        public static int shortcut_icon_background = 2131233134;
        public static int splash_bg = 2131233151;
        public static int status_saver_icon_background = 2131233166;
        public static int tool_bg = 2131233207;
        public static int tools_card_bknd = 2131233209;
        public static int toolscard_background = 2131233210;
        public static int toolscard_image_background = 2131233211;
        public static int view_all_bg = 2131233365;
        public static int w_r_bigrecent = 2131233367;
        public static int w_r_recent = 2131233368;
        public static int w_shortcut = 2131233369;
        public static int wgt = 2131233379;
        public static int white_transparent_backgound = 2131233387;
        public static int white_trparent_backgound = 2131233388;
        /**
         * The widget_ drawables sort as text, so the order is four, one, three, two (2131233389 to
         * 2131233392). The id class has widget_four to widget_two with the same names but values
         * from 2131365226 to 2131365229.
         */
        public static int widget_four = 2131233389;
        public static int widget_one = 2131233390;
        public static int widget_three = 2131233391;
        public static int widget_two = 2131233392;
        public static int world_map = 2131233394;

        private drawable() {
        }
    }

    /**
     * Holds view identifiers from 2131361810 to 2131365263, the largest group here. Names follow
     * character-code order except where noted. Many sets share a prefix and a suffix from one to
     * sixteen, and text order scatters those sets, so a numbered slot must be reached by its full
     * name.
     */
    public static final class id {
        public static int about_us = 2131361810;
        /**
         * adViewContainer sorts before ad_1_txt because 'V' has a lower character code than '_'.
         * In the same way, actionBar comes before both, since 'c' precedes 'd'.
         */
        public static int actionBar = 2131361848;
        public static int adViewContainer = 2131361917;
        public static int ad_1_txt = 2131361920;
        public static int ad_app_icon = 2131361921;
        public static int ad_body = 2131361924;
        public static int ad_bottom = 2131361925;
        public static int ad_call_to_action = 2131361926;
        public static int ad_container_homescreen = 2131361929;
        public static int ad_container_homescreen_if = 2131361930;
        public static int ad_container_splash = 2131361932;
        public static int ad_headline = 2131361933;
        public static int ad_hiderx = 2131361935;
        public static int ad_icon_img = 2131361936;
        public static int ad_installs = 2131361939;
        public static int ad_layout_background = 2131361941;
        public static int ad_media = 2131361943;
        public static int ad_price = 2131361945;
        public static int ad_rating = 2131361946;
        public static int ad_round_corner = 2131361947;
        public static int ad_screen_txt1 = 2131361948;
        public static int ad_screen_txt2 = 2131361949;
        public static int ad_status_saver = 2131361952;
        public static int ad_sub_title = 2131361953;
        public static int add_the_folder = 2131361978;
        public static int addd_sortcut = 2131361979;
        public static int addshortcut_ad_screen = 2131361982;
        public static int adscreen_img = 2131361986;
        public static int ai_strip = 2131361987;
        public static int allow_tag = 2131361994;
        public static int apna_ad_dashboard = 2131362009;
        /**
         * appCompatImageView, appCompatTextView and appNameLottie all come before
         * app_detail_dashboard, because uppercase letters and then '_' are compared at the fourth
         * character. Their values run 2131362010 to 2131362012, then 2131362015.
         */
        public static int appCompatImageView = 2131362010;
        public static int appCompatTextView = 2131362011;
        public static int appNameLottie = 2131362012;
        public static int app_detail_dashboard = 2131362015;
        public static int app_features = 2131362016;
        public static int app_icon_card = 2131362018;
        public static int app_layout = 2131362019;
        public static int app_name_dashboard = 2131362022;
        public static int app_name_logo = 2131362023;
        public static int appbar = 2131362024;
        public static int arc_progress2 = 2131362028;
        public static int back = 2131362046;
        public static int back_main = 2131362052;
        public static int back_main_notification = 2131362053;
        public static int back_press = 2131362054;
        public static int backk = 2131362061;
        public static int backk_icon = 2131362062;
        public static int banner_image_dashboard = 2131362078;
        public static int bannerad_rectangle = 2131362079;
        public static int bannerad_rectangle_holder = 2131362080;
        public static int bg_image_holder = 2131362095;
        public static int big_image = 2131362097;
        public static int big_thumbnail = 2131362098;
        public static int big_thumbnailplaceholder = 2131362099;
        /**
         * The bottom_ identifiers mostly come in threes: a base name plus _img and _txt, with
         * consecutive values. For example, bottom_compress is 2131362123, bottom_compress_img
         * 2131362124 and bottom_compress_txt 2131362125. bottom_details, bottom_send, bottom_title
         * and the bottom_view_ names have no such partners.
         */
        public static int bottom_compress = 2131362123;
        public static int bottom_compress_img = 2131362124;
        public static int bottom_compress_txt = 2131362125;
        public static int bottom_copy_path = 2131362126;
        public static int bottom_copy_path_img = 2131362127;
        public static int bottom_copy_path_txt = 2131362128;
        public static int bottom_copyto = 2131362129;
        public static int bottom_copyto_img = 2131362130;
        public static int bottom_copyto_txt = 2131362131;
        public static int bottom_decompress = 2131362132;
        public static int bottom_decompress_img = 2131362133;
        public static int bottom_decompress_txt = 2131362134;
        public static int bottom_delete = 2131362135;
        public static int bottom_delete_img = 2131362136;
        public static int bottom_delete_txt = 2131362137;
        public static int bottom_details = 2131362138;
        public static int bottom_hide = 2131362139;
        public static int bottom_hide_img = 2131362140;
        public static int bottom_hide_txt = 2131362141;
        public static int bottom_more = 2131362143;
        public static int bottom_more_img = 2131362144;
        public static int bottom_more_txt = 2131362145;
        public static int bottom_move = 2131362146;
        public static int bottom_move_img = 2131362147;
        public static int bottom_move_txt = 2131362148;
        public static int bottom_openwith = 2131362149;
        public static int bottom_openwith_img = 2131362150;
        public static int bottom_openwith_txt = 2131362151;
        public static int bottom_rename = 2131362152;
        public static int bottom_rename_img = 2131362153;
        public static int bottom_rename_txt = 2131362154;
        public static int bottom_send = 2131362155;
        public static int bottom_title = 2131362156;
        public static int bottom_unhide = 2131362157;
        public static int bottom_unhide_img = 2131362158;
        public static int bottom_unhide_txt = 2131362159;
        /**
         * The three bottom_view_ names are consecutive, 2131362161 to 2131362163.
         * bottomnavigation, at 2131362165, follows them because '_' sorts before 'n'.
         */
        public static int bottom_view_emptytrash = 2131362161;
        public static int bottom_view_restore = 2131362162;
        public static int bottom_view_setting = 2131362163;
        public static int bottomnavigation = 2131362165;
        public static int breadcrumb_rv = 2131362170;
        public static int breadcrumb_rv_container = 2131362171;
        public static int breadcrumb_textt = 2131362173;
        public static int bsdk = 2131362185;
        public static int btm_filter = 2131362187;
        public static int btm_home_layout = 2131362188;
        public static int btm_nav_fm = 2131362192;
        public static int btm_sheet_filterduplicate_list = 2131362194;
        public static int btnGoPremium = 2131362247;
        public static int btnGoRestore = 2131362248;
        public static int btn_back = 2131362283;
        public static int btn_next = 2131362298;
        public static int btn_retry = 2131362299;
        public static int btn_skip = 2131362306;
        public static int businessToggle = 2131362315;
        public static int businessToggleTxt = 2131362316;
        public static int business_icons = 2131362317;
        public static int button_dashboard = 2131362325;
        /**
         * Twelve cab_ identifiers run without gaps from cab_compress (2131362331) to cab_unhide
         * (2131362342). Their names parallel many bottom_ names, but nothing in this class ties
         * the two sets together.
         */
        public static int cab_compress = 2131362331;
        public static int cab_copy_path = 2131362332;
        public static int cab_copy_to = 2131362333;
        public static int cab_decompress = 2131362334;
        public static int cab_delete = 2131362335;
        public static int cab_hide = 2131362336;
        public static int cab_move_to = 2131362337;
        public static int cab_open_with = 2131362338;
        public static int cab_properties = 2131362339;
        public static int cab_rename = 2131362340;
        public static int cab_share = 2131362341;
        public static int cab_unhide = 2131362342;
        /**
         * cancelIcon (2131362353) precedes cancel_button (2131362359) because 'I' sorts before
         * '_'.
         */
        public static int cancelIcon = 2131362353;
        public static int cancel_button = 2131362359;
        public static int cancel_language = 2131362362;
        public static int change_card_view = 2131362426;
        public static int change_layout = 2131362427;
        public static int child_recent_item = 2131362444;
        public static int choose_lang = 2131362446;
        public static int circle_indicator = 2131362451;
        public static int clean_master_btmnav = 2131362458;
        public static int clean_master_btmnav_colored = 2131362459;
        public static int clean_mstr = 2131362460;
        /**
         * alterel breaks the name order: it sits between clean_mstr (2131362460) and clear_browser
         * (2131362467) with value 2131362464. Its value still fits the rising sequence, so the
         * listing stays in value order even though the names do not.
         */
        public static int alterel = 2131362464;
        public static int clear_browser = 2131362467;
        public static int clear_cache = 2131362468;
        public static int clear_cookies = 2131362469;
        public static int clear_notification = 2131362470;
        public static int close_btm_layout_delete_duration = 2131362481;
        public static int close_btm_layout_emptytrash = 2131362482;
        public static int close_btm_layout_restore = 2131362483;
        public static int close_cross = 2131362485;
        public static int close_offer = 2131362489;
        public static int close_sheet = 2131362492;
        public static int close_tr = 2131362493;
        public static int cloud_storage_arrow = 2131362496;
        public static int cloud_storage_icon = 2131362497;
        public static int cloud_storage_new_badge = 2131362498;
        public static int cloud_storage_strip = 2131362499;
        public static int cloud_storage_subtitle = 2131362500;
        public static int cloud_storage_title = 2131362501;
        public static int container = 2131362533;
        public static int content = 2131362536;
        /**
         * countDownloads (2131362553) comes before the count_text_ set because 'D' sorts before
         * '_'.
         */
        public static int countDownloads = 2131362553;
        /**
         * The sixteen count_text_ identifiers occupy 2131362562 to 2131362577, ordered by the
         * spelling of the number word, not its value. So count_text_one is 2131362569 and
         * count_text_two is 2131362577. Slot N cannot be found by adding N to a base value.
         */
        public static int count_text_eight = 2131362562;
        public static int count_text_eleven = 2131362563;
        public static int count_text_fifteen = 2131362564;
        public static int count_text_five = 2131362565;
        public static int count_text_four = 2131362566;
        public static int count_text_fourteen = 2131362567;
        public static int count_text_nine = 2131362568;
        public static int count_text_one = 2131362569;
        public static int count_text_seven = 2131362570;
        public static int count_text_six = 2131362571;
        public static int count_text_sixteen = 2131362572;
        public static int count_text_ten = 2131362573;
        public static int count_text_thirteen = 2131362574;
        public static int count_text_three = 2131362575;
        public static int count_text_twelve = 2131362576;
        public static int count_text_two = 2131362577;
        public static int country_name = 2131362579;
        public static int countrylistView3 = 2131362580;
        public static int cp_ad_layout_background_dashboard = 2131362585;
        public static int create_folder = 2131362588;
        public static int create_new_folder = 2131362589;
        public static int dark_mode = 2131362607;
        public static int date_new_first = 2131362613;
        public static int date_old_first = 2131362614;
        public static int def_br_img = 2131362621;
        public static int defaultbrowser = 2131362624;
        public static int delete_duplicate = 2131362631;
        public static int delete_files_size = 2131362632;
        public static int delete_permanently = 2131362636;
        public static int delete_selected_item_text = 2131362637;
        public static int desc1 = 2131362643;
        public static int desc2 = 2131362644;
        public static int desc3 = 2131362645;
        public static int description = 2131362647;
        public static int detais = 2131362656;
        public static int dialog_holder = 2131362666;
        public static int dialog_radio_directory = 2131362670;
        public static int dialog_radio_file = 2131362671;
        public static int dialog_radio_group = 2131362672;
        public static int divider = 2131362706;
        public static int done = 2131362716;
        public static int done_rearrange = 2131362723;
        public static int downloadsTxt = 2131362741;
        public static int downloads_text = 2131362744;
        public static int downloder_btmnav = 2131362745;
        public static int downloder_btmnav_colored = 2131362746;
        public static int drag_icon = 2131362755;
        public static int duplicate_checkbox = 2131362765;
        public static int duplicate_item_count = 2131362766;
        public static int duplicate_item_image = 2131362767;
        public static int duplicate_item_size = 2131362768;
        public static int duplicate_items_list = 2131362769;
        public static int duplicate_name = 2131362770;
        public static int duplicate_path = 2131362771;
        public static int edit_rearrange_view = 2131362789;
        public static int edit_txt = 2131362793;
        public static int email_Edit = 2131362798;
        public static int empty_shortcut_state = 2131362804;
        public static int empty_trash_btmsheet = 2131362805;
        public static int end_layout = 2131362811;
        public static int exit_cancel = 2131362837;
        public static int exit_cancel_banner_rec = 2131362838;
        public static int facebook = 2131362900;
        public static int faltu_text = 2131362904;
        public static int fast_chrg = 2131362907;
        public static int fastcharge = 2131362908;
        /**
         * The sixteen fdr_ identifiers follow the same spelled-out order as count_text_, from
         * fdr_eight (2131362915) to fdr_two (2131362930). For example, fdr_one is 2131362922, the
         * eighth value in the run.
         */
        public static int fdr_eight = 2131362915;
        public static int fdr_eleven = 2131362916;
        public static int fdr_fifteen = 2131362917;
        public static int fdr_five = 2131362918;
        public static int fdr_four = 2131362919;
        public static int fdr_fourteen = 2131362920;
        public static int fdr_nine = 2131362921;
        public static int fdr_one = 2131362922;
        public static int fdr_seven = 2131362923;
        public static int fdr_six = 2131362924;
        public static int fdr_sixteen = 2131362925;
        public static int fdr_ten = 2131362926;
        public static int fdr_thirteen = 2131362927;
        public static int fdr_three = 2131362928;
        public static int fdr_twelve = 2131362929;
        public static int fdr_two = 2131362930;
        public static int feedback = 2131362934;
        public static int fifteen_days = 2131362943;
        public static int fifteen_days_checkbox = 2131362944;
        public static int file_category = 2131362947;
        public static int file_manag = 2131362948;
        public static int file_name = 2131362949;
        public static int file_name_a_z = 2131362950;
        public static int file_name_label = 2131362952;
        public static int file_name_z_a = 2131362953;
        public static int file_path = 2131362954;
        public static int file_path_label = 2131362955;
        public static int filterText = 2131362985;
        public static int filter_duplicate = 2131362986;
        public static int filterduplicate = 2131362989;
        public static int first_line = 2131362997;
        public static int firstlayer_btmsheet = 2131362999;
        public static int firstline = 2131363000;
        public static int fl_app_base_bar = 2131363011;
        public static int folder_create = 2131363016;
        public static int folder_default = 2131363017;
        /**
         * The sixteen folder_icon_ identifiers run from 2131363019 to 2131363034 in spelled-number
         * order. folder_icon_one is 2131363026 and folder_icon_sixteen is 2131363029, so the
         * numbered slots are not in numeric order.
         */
        public static int folder_icon_eight = 2131363019;
        public static int folder_icon_eleven = 2131363020;
        public static int folder_icon_fifteen = 2131363021;
        public static int folder_icon_five = 2131363022;
        public static int folder_icon_four = 2131363023;
        public static int folder_icon_fourteen = 2131363024;
        public static int folder_icon_nine = 2131363025;
        public static int folder_icon_one = 2131363026;
        public static int folder_icon_seven = 2131363027;
        public static int folder_icon_six = 2131363028;
        public static int folder_icon_sixteen = 2131363029;
        public static int folder_icon_ten = 2131363030;
        public static int folder_icon_thirteen = 2131363031;
        public static int folder_icon_three = 2131363032;
        public static int folder_icon_twelve = 2131363033;
        public static int folder_icon_two = 2131363034;
        /**
         * folder_layout, the folder_list_ trio and folder_name break the run between folder_icon_
         * and folder_name_, at 2131363036 to 2131363040. They sort there because '_' after
         * "folder" is compared with the letters "i", "l" and "n".
         */
        public static int folder_layout = 2131363036;
        public static int folder_list_one = 2131363037;
        public static int folder_list_second = 2131363038;
        public static int folder_list_third = 2131363039;
        public static int folder_name = 2131363040;
        /**
         * The sixteen folder_name_ identifiers run from 2131363041 to 2131363056. folder_name_one
         * is 2131363048 and folder_name_two is 2131363056, eight apart, which shows again that
         * numbered names must be matched by spelling.
         */
        public static int folder_name_eight = 2131363041;
        public static int folder_name_eleven = 2131363042;
        public static int folder_name_fifteen = 2131363043;
        public static int folder_name_five = 2131363044;
        public static int folder_name_four = 2131363045;
        public static int folder_name_fourteen = 2131363046;
        public static int folder_name_nine = 2131363047;
        public static int folder_name_one = 2131363048;
        public static int folder_name_seven = 2131363049;
        public static int folder_name_six = 2131363050;
        public static int folder_name_sixteen = 2131363051;
        public static int folder_name_ten = 2131363052;
        public static int folder_name_thirteen = 2131363053;
        public static int folder_name_three = 2131363054;
        public static int folder_name_twelve = 2131363055;
        public static int folder_name_two = 2131363056;
        /**
         * The sixteen folder_size_ identifiers run from 2131363058 to 2131363073, one value past
         * the gap after folder_name_two (2131363056). Within the set, folder_size_one is
         * 2131363065.
         */
        public static int folder_size_eight = 2131363058;
        public static int folder_size_eleven = 2131363059;
        public static int folder_size_fifteen = 2131363060;
        public static int folder_size_five = 2131363061;
        public static int folder_size_four = 2131363062;
        public static int folder_size_fourteen = 2131363063;
        public static int folder_size_nine = 2131363064;
        public static int folder_size_one = 2131363065;
        public static int folder_size_seven = 2131363066;
        public static int folder_size_six = 2131363067;
        public static int folder_size_sixteen = 2131363068;
        public static int folder_size_ten = 2131363069;
        public static int folder_size_thirteen = 2131363070;
        public static int folder_size_three = 2131363071;
        public static int folder_size_twelve = 2131363072;
        public static int folder_size_two = 2131363073;
        public static int folders_list = 2131363076;
        public static int forty_days = 2131363086;
        public static int forty_days_checkbox = 2131363087;
        public static int fourth_half = 2131363094;
        public static int fragment_hold = 2131363099;
        public static int fragment_holder_duplicatescreen = 2131363100;
        public static int fragment_holder_notification = 2131363101;
        public static int fragment_title = 2131363103;
        public static int frame_3rd = 2131363104;
        public static int game_lottie = 2131363117;
        public static int ghost_view = 2131363119;
        public static int golden_leaf = 2131363127;
        public static int gotoWebsiteButton = 2131363132;
        public static int gradientShadow = 2131363134;
        public static int header = 2131363150;
        public static int headline_txt = 2131363154;
        public static int heart_lottie = 2131363157;
        public static int heyBaby = 2131363159;
        public static int hiderx = 2131363167;
        public static int hiderx_recyclerview = 2131363169;
        public static int home_ad_holder = 2131363183;
        public static int home_ad_holder_dashboard = 2131363184;
        public static int home_ad_holder_if = 2131363185;
        public static int home_ad_title = 2131363187;
        public static int home_fragment_holder = 2131363188;
        public static int home_fragment_holder_01 = 2131363189;
        public static int how_to_use = 2131363194;
        public static int icon1 = 2131363199;
        public static int icon2 = 2131363200;
        public static int icon3 = 2131363201;
        public static int icon_card = 2131363205;
        public static int icon_dashboard = 2131363206;
        public static int image1 = 2131363230;
        public static int image2 = 2131363231;
        public static int image3 = 2131363232;
        public static int image4 = 2131363233;
        public static int image5 = 2131363234;
        public static int image_duplicate = 2131363240;
        public static int image_large = 2131363243;
        public static int image_view = 2131363245;
        public static int imageview = 2131363247;
        public static int imgCard = 2131363249;
        public static int img_1_ad = 2131363257;
        public static int img_app_icon = 2131363258;
        public static int img_back = 2131363260;
        public static int img_close = 2131363269;
        public static int img_download = 2131363277;
        public static int img_folder = 2131363285;
        public static int img_game_gift = 2131363287;
        public static int img_recent_bg = 2131363307;
        public static int infoBtn = 2131363340;
        public static int instagram = 2131363351;
        public static int internal_storage_list_rv = 2131363356;
        public static int inthe_end = 2131363357;
        public static int invite_fmg = 2131363359;
        public static int item_check_view = 2131363368;
        public static int item_check_view_grid = 2131363369;
        public static int item_count = 2131363372;
        public static int item_date = 2131363373;
        public static int item_details = 2131363374;
        public static int item_frame = 2131363375;
        public static int item_frame1 = 2131363376;
        public static int item_holder = 2131363377;
        public static int item_icon = 2131363378;
        public static int item_list_rv = 2131363379;
        public static int item_name = 2131363380;
        public static int item_section = 2131363381;
        public static int lang_name = 2131363426;
        public static int language_activity = 2131363427;
        public static int large_files = 2131363428;
        public static int last_itms_top = 2131363431;
        public static int last_layout = 2131363432;
        public static int last_layout_itmfragment = 2131363433;
        public static int last_trash_tools = 2131363435;
        public static int layer1 = 2131363437;
        public static int layout_blue = 2131363440;
        public static int layout_colored = 2131363441;
        public static int layout_homescreen_ad = 2131363445;
        public static int layout_homescreen_ad_if = 2131363446;
        public static int layout_retry = 2131363449;
        public static int legal = 2131363462;
        public static int ll_document = 2131363520;
        /**
         * The sixteen ll_folder_ identifiers run from 2131363523 to 2131363538 in the same
         * spelled-number order. The six numbered id sets count_text_, fdr_, folder_icon_,
         * folder_name_, folder_size_ and ll_folder_ each use the same sixteen suffixes.
         */
        public static int ll_folder_eight = 2131363523;
        public static int ll_folder_eleven = 2131363524;
        public static int ll_folder_fifteen = 2131363525;
        public static int ll_folder_five = 2131363526;
        public static int ll_folder_four = 2131363527;
        public static int ll_folder_fourteen = 2131363528;
        public static int ll_folder_nine = 2131363529;
        public static int ll_folder_one = 2131363530;
        public static int ll_folder_seven = 2131363531;
        public static int ll_folder_six = 2131363532;
        public static int ll_folder_sixteen = 2131363533;
        public static int ll_folder_ten = 2131363534;
        public static int ll_folder_thirteen = 2131363535;
        public static int ll_folder_three = 2131363536;
        public static int ll_folder_twelve = 2131363537;
        public static int ll_folder_two = 2131363538;
        public static int ll_home = 2131363544;
        public static int ll_music = 2131363549;
        public static int ll_photos = 2131363556;
        public static int ll_status_zrp = 2131363562;
        public static int ll_videos = 2131363565;
        public static int lto_fab = 2131363590;
        public static int lto_offer = 2131363592;
        public static int lto_offer_image = 2131363593;
        /**
         * mProgressDialog sorts ahead of main_content because 'P' has a lower character code than
         * 'a'.
         */
        public static int mProgressDialog = 2131363596;
        public static int main_content = 2131363606;
        public static int main_content_notification = 2131363607;
        public static int mbanner_ad_holder = 2131363640;
        public static int mbanner_ad_holder_if = 2131363641;
        /**
         * The m-prefixed sort identifiers (mdate_, mfile_name_, msize_, msort, msortbyGroup) have
         * their own values, separate from date_new_first, file_name_a_z, size_largest_first, sort
         * and sortbyGroup elsewhere in this class.
         */
        public static int mdate_new_first = 2131363658;
        public static int mdate_old_first = 2131363659;
        public static int mdelete = 2131363660;
        public static int menu_checkbox_select_all = 2131363683;
        public static int message = 2131363692;
        public static int mfdr = 2131363695;
        public static int mfile_name_a_z = 2131363696;
        public static int mfile_name_z_a = 2131363697;
        public static int mfolder_icon = 2131363698;
        public static int mfolder_name = 2131363699;
        public static int mfragment_holder = 2131363701;
        public static int more = 2131363712;
        public static int more_apps = 2131363713;
        public static int more_items = 2131363716;
        public static int more_langauge = 2131363717;
        public static int moretools_btmnav_colored = 2131363720;
        public static int mplus = 2131363725;
        public static int msgImg = 2131363779;
        public static int msize_largest_first = 2131363780;
        public static int msize_smallest_first = 2131363781;
        public static int msort = 2131363782;
        public static int msortbyGroup = 2131363783;
        public static int myhint = 2131363814;
        public static int myhint_notification = 2131363815;
        /**
         * The id name is given as myview, while the id class also holds view_parent, viewtop and
         * similar names. Each is a separate identifier, and none is an alias of another.
         */
        public static int myview = 2131363816;
        public static int name = 2131363817;
        public static int nameEditText = 2131363818;
        public static int native_ad = 2131363820;
        public static int native_ad_attribution = 2131363822;
        public static int native_ad_choices = 2131363825;
        public static int native_ad_fm = 2131363834;
        public static int native_ad_holder = 2131363839;
        public static int native_ad_home = 2131363840;
        public static int native_ad_status_saver = 2131363852;
        public static int native_ad_view = 2131363856;
        public static int native_ad_widget = 2131363858;
        public static int negative_click = 2131363875;
        public static int new_text = 2131363882;
        public static int night_mode = 2131363892;
        public static int no_ads_text = 2131363896;
        public static int no_internet_image = 2131363897;
        public static int notes_hm = 2131363910;
        public static int notes_lottie = 2131363911;
        public static int notes_screen = 2131363913;
        public static int notifi_image1 = 2131363914;
        public static int notifi_image2 = 2131363915;
        public static int ok_filter = 2131363927;
        public static int onboard_view_pager = 2131363933;
        public static int only_internal = 2131363938;
        public static int open_home = 2131363944;
        public static int open_notes = 2131363946;
        public static int open_scandoc = 2131363948;
        public static int open_shareon = 2131363963;
        public static int others = 2131363989;
        public static int pdf_reader = 2131364032;
        public static int permission_bigimage = 2131364039;
        /**
         * placeholder, then placeholder1 to placeholder3, are consecutive, 2131364068 to
         * 2131364071. The bare name sorts first because it is a prefix of the others.
         */
        public static int placeholder = 2131364068;
        public static int placeholder1 = 2131364069;
        public static int placeholder2 = 2131364070;
        public static int placeholder3 = 2131364071;
        public static int play_icon = 2131364076;
        public static int play_pause = 2131364078;
        public static int positive_click = 2131364091;
        public static int premiumicon = 2131364098;
        public static int premiumicon_reward = 2131364100;
        public static int privacy_policy = 2131364120;
        public static int query_Edit = 2131364152;
        public static int qwe = 2131364156;
        public static int rate_text = 2131364170;
        public static int rearrangeRecyclerView = 2131364184;
        public static int rearrange_topbar = 2131364185;
        public static int rearrange_txt = 2131364186;
        public static int recent_added_text = 2131364193;
        public static int recent_file_item = 2131364194;
        public static int recent_file_line = 2131364195;
        public static int recent_file_text = 2131364196;
        public static int recent_file_text2 = 2131364197;
        public static int recyclerView = 2131364199;
        public static int recyclerViewVariable = 2131364203;
        public static int relative = 2131364212;
        public static int restore_btmsheet = 2131364256;
        public static int restore_item = 2131364257;
        public static int restore_selected_item_text = 2131364258;
        public static int rewarded_ad_strip = 2131364263;
        public static int rl_app = 2131364273;
        public static int rl_toolbar = 2131364303;
        public static int rvFilters = 2131364316;
        public static int rv_storage = 2131364335;
        public static int scan_doc = 2131364346;
        public static int scan_doc_colored = 2131364347;
        public static int search = 2131364367;
        public static int search_container = 2131364376;
        public static int search_container_notification = 2131364377;
        public static int search_df = 2131364378;
        public static int search_df_notification = 2131364379;
        public static int second_half = 2131364390;
        public static int seek_bar_lottie = 2131364401;
        public static int select_all_folders = 2131364407;
        public static int selectall_filter = 2131364409;
        public static int separation = 2131364427;
        public static int set_def_browser = 2131364429;
        public static int setting = 2131364430;
        public static int setting_bin = 2131364431;
        public static int settings_enable_root_access = 2131364432;
        public static int settings_enable_root_access_holder = 2131364433;
        public static int settings_holder = 2131364434;
        public static int settings_parent = 2131364435;
        public static int settings_show_hidden = 2131364436;
        public static int seven_days = 2131364437;
        public static int seven_days_checkbox = 2131364438;
        public static int shareon_btmnav = 2131364448;
        public static int shortcut_native_ad_container = 2131364457;
        public static int single_click_multiselect = 2131364469;
        public static int size_largest_first = 2131364481;
        public static int size_smallest_first = 2131364482;
        public static int slct_all_trash = 2131364488;
        public static int sort = 2131364512;
        public static int sort_show_hidden = 2131364513;
        public static int sortby = 2131364514;
        public static int sortbyGroup = 2131364515;
        public static int sorting_dialog_holder = 2131364516;
        /**
         * The sorting_dialog_ identifiers run without gaps from 2131364516 to 2131364527. The
         * _radio_ entries among them sort as text, so ascending and descending come before
         * extension, last_modified, name, order, size and sorting.
         */
        public static int sorting_dialog_numeric_sorting = 2131364517;
        public static int sorting_dialog_radio_ascending = 2131364518;
        public static int sorting_dialog_radio_descending = 2131364519;
        public static int sorting_dialog_radio_extension = 2131364520;
        public static int sorting_dialog_radio_last_modified = 2131364521;
        public static int sorting_dialog_radio_name = 2131364522;
        public static int sorting_dialog_radio_order = 2131364523;
        public static int sorting_dialog_radio_size = 2131364524;
        public static int sorting_dialog_radio_sorting = 2131364525;
        public static int sorting_dialog_scrollview = 2131364526;
        public static int sorting_dialog_use_for_this_folder = 2131364527;
        public static int splash_ad_holder = 2131364537;
        public static int splash_banner_ad_holder = 2131364538;
        public static int splash_bkgnd_color = 2131364539;
        public static int status_multi_download = 2131364580;
        public static int status_saver = 2131364581;
        public static int step1 = 2131364583;
        public static int step2 = 2131364584;
        public static int step3 = 2131364585;
        public static int storage_size2 = 2131364597;
        public static int subTitleMsg = 2131364602;
        public static int tabs_itmlist = 2131364635;
        public static int temp_arrow = 2131364650;
        public static int tempzr = 2131364653;
        /**
         * text, text1 and text2 are 2131364654, 2131364655 and 2131364657. textHolder and textView
         * follow, since uppercase letters sort after digits but before '_'.
         */
        public static int text = 2131364654;
        public static int text1 = 2131364655;
        public static int text2 = 2131364657;
        public static int textHolder = 2131364664;
        public static int textView = 2131364672;
        public static int textView1 = 2131364673;
        public static int text_ad = 2131364679;
        public static int text_container1 = 2131364681;
        public static int text_container2 = 2131364682;
        public static int text_container3 = 2131364683;
        public static int text_container4 = 2131364684;
        public static int text_info = 2131364685;
        public static int text_internal2 = 2131364690;
        public static int text_menu = 2131364692;
        public static int text_rec = 2131364694;
        public static int text_sortcut = 2131364698;
        public static int text_view_snackbar = 2131364701;
        /**
         * tg_photo, tg_saved_status, tg_status_count and tg_video are consecutive, 2131364711 to
         * 2131364714. The wa_ set further down is likewise consecutive, 2131365197 to 2131365200.
         */
        public static int tg_photo = 2131364711;
        public static int tg_saved_status = 2131364712;
        public static int tg_status_count = 2131364713;
        public static int tg_video = 2131364714;
        public static int third_half = 2131364715;
        public static int third_layer = 2131364716;
        public static int thirt_days_checkbox = 2131364717;
        public static int thirty_days = 2131364718;
        public static int three_days = 2131364719;
        public static int three_days_checkbox = 2131364720;
        public static int threedot = 2131364721;
        public static int threedot_grid = 2131364722;
        public static int thumbnail_1 = 2131364725;
        public static int thumbnail_1placeholder = 2131364726;
        public static int thumbnail_2 = 2131364727;
        public static int thumbnail_2placeholder = 2131364728;
        public static int tick = 2131364731;
        public static int title = 2131364735;
        public static int title1 = 2131364736;
        public static int title2 = 2131364737;
        public static int title3 = 2131364738;
        public static int titleMsg = 2131364741;
        public static int toggleBG = 2131364756;
        public static int tolbar = 2131364760;
        public static int tolbar_wv = 2131364761;
        public static int tool_arrow = 2131364762;
        public static int tool_description = 2131364763;
        public static int tool_icon = 2131364764;
        public static int tool_name = 2131364765;
        public static int tool_plus = 2131364766;
        public static int toolbar = 2131364767;
        public static int tools_list = 2131364775;
        public static int tooltip_close = 2131364777;
        public static int tooltip_subtitle = 2131364779;
        public static int tooltip_title = 2131364780;
        public static int top_recyclerview = 2131364788;
        public static int translucent_layer = 2131364816;
        public static int trash_bin = 2131364817;
        public static int trash_select_all = 2131364819;
        public static int ttle = 2131364821;
        /**
         * tvNote, tvSubtitle and tvTitle precede tv_action because the uppercase letters N, S and
         * T all sort before '_'. They are also listed after ttle, since 'v' follows 't'.
         */
        public static int tvNote = 2131364894;
        public static int tvSubtitle = 2131364920;
        public static int tvTitle = 2131364929;
        public static int tv_action = 2131364937;
        public static int tv_body = 2131364947;
        public static int tv_feedback = 2131364976;
        public static int tv_game_exit_msg = 2131364982;
        public static int tv_negative_exit_game = 2131364998;
        public static int tv_plus_count = 2131365008;
        public static int tv_positive_exit_game = 2131365009;
        public static int tv_press_exit = 2131365010;
        public static int tv_press_exit_banner_rec = 2131365011;
        public static int tv_privacy_policy = 2131365012;
        public static int tv_status_count = 2131365037;
        public static int tv_title = 2131365040;
        public static int tv_view = 2131365052;
        public static int twitter = 2131365056;
        public static int txt_wait = 2131365069;
        public static int use_for_this_folder_divider = 2131365095;
        public static int view_all = 2131365155;
        public static int view_drag = 2131365158;
        public static int view_pager_itmlist = 2131365163;
        public static int view_parent = 2131365165;
        public static int viewall = 2131365174;
        public static int viewtop = 2131365178;
        public static int wa_Icons = 2131365197;
        public static int wa_photos = 2131365198;
        public static int wa_saved_status = 2131365199;
        public static int wa_videos = 2131365200;
        public static int watch_ad_button = 2131365205;
        public static int webView = 2131365207;
        public static int webViewN = 2131365208;
        public static int whatsAppToggle = 2131365216;
        public static int whatsAppToggleTxt = 2131365217;
        public static int whatsappbutton = 2131365218;
        public static int widget_activity = 2131365222;
        public static int widget_alterel = 2131365223;
        public static int widget_fastcharge = 2131365224;
        public static int widget_filemanager = 2131365225;
        /**
         * These four names match the drawable widget_ entries, but the values here are 2131365226
         * to 2131365229. The drawable values are 2131233389 to 2131233392, so mixing the two
         * classes up would hand a drawable identifier where a view identifier is expected.
         */
        public static int widget_four = 2131365226;
        public static int widget_one = 2131365227;
        public static int widget_three = 2131365228;
        public static int widget_two = 2131365229;
        public static int without_banner_view_dashboard = 2131365237;
        /**
         * The z-prefixed names sort last in the class: zchildren_count to zfolder_property are
         * consecutive, 2131365254 to 2131365259. zrp_file and zrp_file_filter_duplicate end the
         * list at 2131365263.
         */
        public static int zchildren_count = 2131365254;
        public static int zdelete = 2131365255;
        public static int zfdr = 2131365256;
        public static int zfolder_icon = 2131365257;
        public static int zfolder_name = 2131365258;
        public static int zfolder_property = 2131365259;
        public static int zrp_file = 2131365262;
        public static int zrp_file_filter_duplicate = 2131365263;

        private id() {
        }
    }

    /**
     * Holds a single integer resource identifier, 2131427339. It sits between the id span, which
     * ends at 2131365263, and the layout span, which starts at 2131558430.
     */
    public static final class integer {
        public static int default_circle_indicator_orientation = 2131427339;

        private integer() {
        }
    }

    /**
     * Holds layout identifiers from 2131558430 to 2131559164. Several names are shared with id
     * entries, such as recent_file_item, item_section and layout_retry, with different values, so
     * the enclosing class decides which resource a name means.
     */
    public static final class layout {
        public static int activity_add_shortcut = 2131558430;
        public static int activity_countrycode_row = 2131558434;
        public static int activity_feedback = 2131558439;
        public static int activity_filter_duplicate_detail = 2131558440;
        public static int activity_filter_duplicate_home_screen = 2131558441;
        public static int activity_for_privacy_policy = 2131558442;
        public static int activity_language_setting = 2131558448;
        public static int activity_legal = 2131558449;
        public static int activity_notification_wv = 2131558457;
        public static int activity_on_boarding = 2131558458;
        public static int activity_permission = 2131558460;
        public static int activity_rearrange = 2131558465;
        public static int activity_recent_added_files_notification = 2131558466;
        public static int activity_reward = 2131558467;
        public static int activity_settings = 2131558470;
        public static int activity_settings_burger = 2131558471;
        public static int activity_splash_screen = 2131558475;
        public static int activity_trash_layout = 2131558477;
        public static int activity_widget = 2131558481;
        public static int ad_bottom_sheet = 2131558483;
        public static int big_widget_rectangle_layout = 2131558506;
        public static int bottomsheet_filterduplicate = 2131558518;
        public static int bottomsheet_hiderx = 2131558519;
        public static int breadcrumb_itemm = 2131558521;
        public static int btm_sheet_delete_duration = 2131558532;
        public static int btm_sheet_for_emptytrash = 2131558533;
        public static int btmsheet_for_restore = 2131558537;
        public static int card_storage = 2131558543;
        public static int custom_in_app_message = 2131558568;
        public static int custom_in_app_message_dialog = 2131558569;
        public static int custom_recent_notification_layout = 2131558572;
        public static int custom_recent_notification_layout_big = 2131558573;
        public static int decompress_btm_sheet = 2131558577;
        public static int dialog_change_sorting = 2131558600;
        public static int dialog_compress_as = 2131558603;
        public static int dialog_create_new = 2131558604;
        public static int dialog_decompress_as = 2131558606;
        public static int dialog_exit_game = 2131558608;
        public static int dialog_view_layout = 2131558629;
        public static int duplicate_status_dialog = 2131558651;
        public static int extra_tools_layout_btmsheet = 2131558676;
        public static int file_manager_activity = 2131558681;
        public static int file_manager_bottom_shee = 2131558682;
        public static int filter_duplicate_fragment = 2131558686;
        public static int filter_duplicate_items = 2131558687;
        public static int firebase_custom_noti_large = 2131558689;
        public static int firebase_custom_noti_small = 2131558690;
        public static int folder_added = 2131558693;
        public static int folder_items = 2131558697;
        public static int fragment_app_detail = 2131558699;
        public static int fragment_internal_storage = 2131558720;
        public static int fragment_items_list = 2131558722;
        public static int fragment_items_list_view_pager = 2131558723;
        public static int header_recylerview = 2131558752;
        public static int home_ad_dialog = 2131558756;
        public static int home_ad_layout_dashboard = 2131558758;
        public static int home_screen_ad_layout_exit_ad = 2131558763;
        public static int home_screen_ad_layout_fm = 2131558764;
        public static int home_screen_ad_layout_fm_text = 2131558765;
        public static int item_file_dir_list = 2131558788;
        public static int item_file_grid_list = 2131558789;
        public static int item_file_grid_list_app = 2131558790;
        public static int item_file_manager_native_ad = 2131558791;
        public static int item_grid_file = 2131558794;
        public static int item_native_ad_list = 2131558801;
        public static int item_recent_filter = 2131558805;
        public static int item_section = 2131558806;
        public static int lang_bottom_itemview = 2131558811;
        public static int language_bottom_sheet_home_screen = 2131558813;
        /**
         * A field may share its enclosing class's name in Java, so this is reached as
         * AppResources.layout.layout. The menu class does the same with AppResources.menu.menu.
         */
        public static int layout = 2131558816;
        public static int layout_bottomsheet_filter_duplicate = 2131558823;
        public static int layout_bottomsheet_hiderx = 2131558824;
        public static int layout_filemanager_widget = 2131558852;
        public static int layout_recent_filter_header = 2131558867;
        /**
         * layout.layout_retry is 2131558868, while id.layout_retry is 2131363449; the two are not
         * interchangeable.
         */
        public static int layout_retry = 2131558868;
        public static int medium_widget_layout = 2131558916;
        public static int rearrange_adapter_item = 2131559056;
        /**
         * recent_file_item (2131559059) and recent_file_item_new (2131559060) are neighbours
         * because the second name extends the first. id.recent_file_item, 2131364194, is a
         * different identifier.
         */
        public static int recent_file_item = 2131559059;
        public static int recent_file_item_new = 2131559060;
        public static int recent_files = 2131559061;
        public static int recent_notification_layout = 2131559062;
        public static int removable_folder_items = 2131559065;
        public static int shortcut_folder_list_first_items = 2131559087;
        public static int shortcut_tool_item = 2131559088;
        public static int snackbar_for_more_items_selected = 2131559092;
        public static int snackbar_layout = 2131559093;
        public static int status_saver_bottom_sheet = 2131559101;
        public static int status_saver_btm_sheet_native_ad = 2131559103;
        public static int status_saver_guide = 2131559105;
        public static int text_recent = 2131559117;
        public static int text_shortcut = 2131559118;
        public static int text_tools = 2131559119;
        public static int this_is_it = 2131559121;
        public static int tools_card = 2131559125;
        public static int tooltip_extract_text = 2131559126;
        public static int view_buttons = 2131559143;
        public static int view_buttons2 = 2131559144;
        public static int widget_notification = 2131559163;
        /**
         * widget_one_layout is the last layout identifier, 2131559164. The widget_notification
         * entry before it sorts earlier because 'n' precedes 'o'.
         */
        public static int widget_one_layout = 2131559164;

        private layout() {
        }
    }

    /**
     * Holds two menu identifiers, 2131689473 and 2131689480, listed in rising order like every
     * other kind.
     */
    public static final class menu {
        public static int menu = 2131689473;
        public static int sortby_name_menu = 2131689480;

        private menu() {
        }
    }

    /**
     * Holds one raw resource identifier, 2131951648, which lies between the menu span and the
     * string span.
     */
    public static final class raw {
        public static int lottie_game_icon = 2131951648;

        private raw() {
        }
    }

    /**
     * Holds string identifiers from 2132017154 to 2132020190. Uppercase-first names come first,
     * then names starting with '_', then lowercase names, following character codes. Several names
     * match id or drawable entries but carry their own values.
     */
    public static final class string {
        public static int Ad_free_experience = 2132017154;
        public static int Ad_free_gift = 2132017155;
        public static int No_ads_unlock_all_features = 2132017192;
        /**
         * REWARD_GRANTED, WATCHED and WATCH_THE are ordered by character code. WATCHED
         * (2132017218) comes before WATCH_THE (2132017219) because 'E' has a lower code than '_'.
         */
        public static int REWARD_GRANTED = 2132017204;
        public static int WATCHED = 2132017218;
        public static int WATCH_THE = 2132017219;
        /**
         * These names begin with '_' and a digit because a Java identifier cannot start with a
         * digit. They sort after the uppercase names and before about_us.
         */
        public static int _1_Open_Downloader = 2132017223;
        public static int _1_Open_WhatsApp = 2132017224;
        public static int _1_Open_WhatsApp_status_want_download = 2132017225;
        public static int _1_Open_ZX_File_Manager = 2132017226;
        public static int _2_Open_ZX_File_Manager_and_status_tap = 2132017230;
        public static int _2_Tap_WhatsApp_Status = 2132017231;
        public static int _3_Download_Watch = 2132017234;
        public static int about_us = 2132017268;
        public static int ad_load_failed_try_again = 2132017293;
        public static int add = 2132017294;
        public static int addshortcut_txt = 2132017324;
        public static int already_saved = 2132017358;
        public static int apk_files = 2132017368;
        public static int app_features = 2132017371;
        public static int app_launcher_name = 2132017374;
        public static int app_name = 2132017376;
        public static int bin = 2132017462;
        public static int categories = 2132017571;
        public static int choose_ur_lang = 2132017611;
        public static int choose_your_cloud_drive = 2132017614;
        public static int clean_all_the_junk_files_folders_with_super_fast_clean_master = 2132017618;
        public static int clean_master = 2132017620;
        public static int cloud_folder = 2132017649;
        public static int compress = 2132017675;
        public static int compress_as = 2132017676;
        public static int compress_file = 2132017678;
        public static int compressing = 2132017679;
        public static int compressing_failed = 2132017680;
        public static int compression_successful = 2132017681;
        public static int contactus_email = 2132017709;
        public static int contactus_query = 2132017710;
        public static int copy_path = 2132017730;
        public static int customize_shortcuts = 2132017778;
        public static int decompress = 2132017801;
        public static int decompress_as = 2132017802;
        public static int decompressing = 2132017803;
        public static int decompressing_failed = 2132017804;
        public static int decompression_successful = 2132017805;
        public static int delete_duplicate = 2132017824;
        public static int delete_duration = 2132017825;
        public static int description = 2132017844;
        public static int disabled = 2132017883;
        public static int do_you_want_to_nplay_more_games = 2132017895;
        public static int download_transfer = 2132017928;
        public static int downloaded_statuses_are_saved = 2132017930;
        public static int downloader = 2132017932;
        public static int downloading = 2132017933;
        public static int duplicate_file = 2132017943;
        public static int edit = 2132017950;
        public static int enable_root_access = 2132017966;
        public static int enabled = 2132017967;
        public static int external_storage = 2132018098;
        public static int faq = 2132018114;
        /**
         * The faq_ strings sort by spelled number and then suffix, so faq_eight and its _ans,
         * _one, _three and _two entries (2132018135 to 2132018139) come before faq_five. faq_one
         * is 2132018145, and plain faq (2132018114) heads the group.
         */
        public static int faq_eight = 2132018135;
        public static int faq_eight_ans = 2132018136;
        public static int faq_eight_one = 2132018137;
        public static int faq_eight_three = 2132018138;
        public static int faq_eight_two = 2132018139;
        public static int faq_five = 2132018140;
        public static int faq_five_ans = 2132018141;
        public static int faq_four = 2132018142;
        public static int faq_four_ans = 2132018143;
        public static int faq_one = 2132018145;
        public static int faq_one_ans = 2132018146;
        public static int faq_seven = 2132018147;
        public static int faq_seven_ans = 2132018148;
        public static int faq_seven_one = 2132018149;
        public static int faq_seven_two = 2132018150;
        public static int faq_six = 2132018151;
        public static int faq_six_ans = 2132018152;
        public static int faq_three = 2132018154;
        public static int faq_three_ans = 2132018155;
        public static int faq_two = 2132018156;
        public static int faq_two_ans = 2132018157;
        public static int faq_two_note = 2132018158;
        public static int faq_two_one = 2132018159;
        public static int faq_two_two = 2132018160;
        public static int fast_queue_system = 2132018164;
        public static int favorites_activity_placeholder = 2132018167;
        public static int feedback = 2132018177;
        public static int feedback_submit_success = 2132018179;
        public static int feedback_suggestions = 2132018180;
        public static int fifteen_days = 2132018182;
        public static int file_deleted_successfully = 2132018189;
        public static int file_does_not_exist = 2132018191;
        public static int file_editor = 2132018192;
        public static int file_manager = 2132018196;
        public static int file_not_found = 2132018209;
        public static int files_not_found = 2132018227;
        public static int folder_created = 2132018252;
        public static int folder_shortcut = 2132018260;
        public static int folder_shortcuts = 2132018261;
        public static int folder_shortcuts_description = 2132018262;
        public static int follow_these_steps = 2132018265;
        public static int follow_us_on = 2132018267;
        public static int forty_days = 2132018279;
        public static int free_out_of = 2132018281;
        public static int games_name = 2132018301;
        public static int go_to_favorite = 2132018322;
        public static int go_to_home_folder = 2132018324;
        public static int go_to_the_Downloader_section = 2132018326;
        public static int google_drive = 2132018335;
        public static int hello_blank_fragment = 2132018360;
        public static int help_improve_app = 2132018364;
        public static int hide_for_private_video = 2132018377;
        public static int home_folder_updated = 2132018403;
        public static int how_to_use = 2132018410;
        public static int inactive_user_body = 2132018441;
        public static int inactive_user_title = 2132018442;
        public static int installed_apps = 2132018456;
        public static int internal_storage = 2132018459;
        public static int internet_connection_is_not_available_please_connect_the_device_with_interent_and_try_again = 2132018461;
        public static int invite = 2132018469;
        public static int large_files = 2132018522;
        public static int legal = 2132018530;
        public static int legal_text = 2132018532;
        public static int log_in_to_your_cloud_drive_to_access_your_data = 2132018557;
        public static int manage = 2132018585;
        public static int manage_all_files_at_one_place = 2132018587;
        public static int manage_favorites = 2132018589;
        public static int max_limit_100_items = 2132018615;
        public static int more = 2132018643;
        public static int more_apps_by_us = 2132018646;
        public static int move_and_copy_files = 2132018657;
        public static int new_label = 2132018808;
        public static int night_mode = 2132018820;
        public static int no_files_found = 2132018841;
        public static int no_folders_added = 2132018845;
        public static int no_item_selected = 2132018849;
        public static int no_items_selected = 2132018851;
        public static int no_more_junk_files = 2132018853;
        public static int no_shortcut_added = 2132018863;
        public static int note_We_have_securely_saved = 2132018883;
        public static int noti_body1 = 2132018891;
        public static int noti_body2 = 2132018892;
        public static int noti_body3 = 2132018893;
        public static int noti_title1 = 2132018895;
        public static int noti_title2 = 2132018896;
        public static int noti_title3 = 2132018897;
        public static int onboardtxt1 = 2132018926;
        public static int onboardtxt2 = 2132018927;
        public static int onboardtxt3 = 2132018928;
        public static int onboardtxt4 = 2132018929;
        public static int onboardtxt5 = 2132018930;
        public static int onboardtxt6 = 2132018931;
        public static int open = 2132018942;
        public static int open_settings = 2132018949;
        public static int open_wa_status = 2132018950;
        public static int organize_shortcuts = 2132018957;
        public static int path_copied = 2132018988;
        public static int pdf_reader = 2132019002;
        public static int permission_txt2 = 2132019014;
        public static int playlist_home = 2132019062;
        public static int please_enter_email_id = 2132019075;
        public static int please_enter_valid_email = 2132019080;
        public static int please_install_whatsapp_app = 2132019083;
        public static int please_install_whatsapp_business_app = 2132019084;
        public static int press_again_to_exit = 2132019121;
        public static int press_back_again = 2132019122;
        public static int privacy_policy = 2132019134;
        public static int quick_notes = 2132019157;
        public static int rearrange = 2132019181;
        public static int recent_files_txt = 2132019192;
        public static int restart = 2132019265;
        public static int rooted_device_only = 2132019293;
        public static int save_status_and_play_instantly = 2132019315;
        public static int saved = 2132019320;
        public static int say_bye_to_paper_chaos = 2132019325;
        public static int scan_doc = 2132019327;
        /**
         * These two names differ only in the case of "Doc", and Java names are case-sensitive, so
         * both exist with values 2132019331 and 2132019332. The uppercase form sorts first because
         * 'D' precedes 'd'.
         */
        public static int scan_your_documents_photos_with_the_amazing_scanDoc_feature = 2132019331;
        public static int scan_your_documents_photos_with_the_amazing_scandoc_feature = 2132019332;
        public static int sd_card_support = 2132019346;
        public static int search_folder = 2132019351;
        public static int select_audio_file = 2132019382;
        public static int selected = 2132019403;
        public static int send_files = 2132019410;
        public static int set_as_home_folder = 2132019420;
        public static int set_default_browser = 2132019423;
        public static int seven_days = 2132019433;
        public static int shareon_txt = 2132019451;
        /**
         * string.shortcuts (2132019454) and xml.shortcuts (2132279311) share a name but belong to
         * different kinds.
         */
        public static int shortcuts = 2132019454;
        public static int similar_files = 2132019474;
        public static int sleep_title = 2132019509;
        public static int status_Saver_Process = 2132019572;
        public static int system_apps = 2132019645;
        public static int tap_add_folders_home = 2132019651;
        public static int tap_to_exit = 2132019657;
        public static int telegram_status = 2132019658;
        public static int thirty_days = 2132019702;
        public static int three_days = 2132019704;
        public static int tools = 2132019728;
        public static int tools_shortcut = 2132019729;
        public static int transfer_file = 2132019738;
        public static int try_again = 2132019755;
        public static int unable_to_share_more_than_30_items = 2132019935;
        public static int update_downloaded = 2132019982;
        public static int user_name = 2132020024;
        public static int view_all = 2132020067;
        public static int view_available_statuses_WhatsApp = 2132020068;
        public static int wa_status_saver = 2132020079;
        public static int welcome_body = 2132020101;
        public static int welcome_title = 2132020109;
        public static int welcome_to_nfile_manager = 2132020111;
        public static int you_are_offline = 2132020166;
        public static int you_may_have_not_signed_in_google_drive = 2132020169;
        public static int your_journey_begins_here_swipe_explore_and_organize_with_ease = 2132020174;
        public static int zrp_txt1 = 2132020188;
        public static int zrp_txt_2 = 2132020189;
        public static int zx_file_manager = 2132020190;

        private string() {
        }
    }

    /**
     * Holds style identifiers from 2132082728 to 2132084189. The nine names starting with
     * uppercase come before bs_linearlayout_holder_style and textstyle, following character codes.
     */
    public static final class style {
        public static int AppTheme_Widget_TextView = 2132082728;
        public static int CustomBottomSheetDialogThemeLanguage = 2132083051;
        public static int CustomBottomSheetStyleLanguage = 2132083054;
        public static int MyDialogStyle = 2132083188;
        public static int MyTheme = 2132083192;
        public static int RedAccent = 2132083248;
        /**
         * The underscores in TextAppearance_FontPathSOURCESANSPRO stand in for a dotted style
         * name, since '.' is not allowed in a Java identifier. The name is used as written.
         */
        public static int TextAppearance_FontPathSOURCESANSPRO = 2132083424;
        public static int Toolbar_TitleText1 = 2132083752;
        public static int Toolbar_TitleText2 = 2132083753;
        public static int bs_linearlayout_holder_style = 2132084166;
        public static int textstyle = 2132084189;

        private style() {
        }
    }

    /**
     * Unlike the other classes, these fields are not identifiers. Each array lists attribute
     * values, and each index field gives the position of one attribute in its array. An index
     * field is read as array[index], so reordering an array requires renumbering its index fields
     * to match.
     */
    public static final class styleable {
        /**
         * The android_ indices follow array position, not name order: orientation is 0, background
         * is 1 and spacing is 2. The array lists them as 16842948, 16842964 and 16843027, which
         * are ascending, so the name order here differs from the slot order.
         */
        public static int CirclePageIndicator_android_background = 1;
        public static int CirclePageIndicator_android_orientation = 0;
        public static int CirclePageIndicator_android_spacing = 2;
        /**
         * Indices 3 to 9 line up with the attr values at the top of this class. For example, index
         * 3 holds 2130968914 (attr.centered), and index 9 holds 2130970259 (attr.strokeWidth).
         */
        public static int CirclePageIndicator_centered = 3;
        public static int CirclePageIndicator_fillColor = 4;
        public static int CirclePageIndicator_pageColor = 5;
        public static int CirclePageIndicator_radius = 6;
        public static int CirclePageIndicator_snap = 7;
        public static int CirclePageIndicator_strokeColor = 8;
        public static int CirclePageIndicator_strokeWidth = 9;
        /**
         * Ten elements, sorted in ascending order. The first three are not attr values from this
         * class, and the last seven match attr.centered, fillColor, pageColor, radius, snap,
         * strokeColor and strokeWidth in that order. The CirclePageIndicator_ index fields above
         * address exactly these ten slots, 0 to 9.
         */
        public static int[] CirclePageIndicator = new int[]{16842948, 16842964, 16843027, 2130968914, 2130969301, 2130969941, 2130970033, 2130970190, 2130970258, 2130970259};
        /**
         * These six indices, 0 to 5, follow the listed order of the vpi names. That order also
         * matches the rising values 2130970544 to 2130970549 in the array below.
         */
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        /**
         * Six elements, equal to attr.vpiCirclePageIndicatorStyle through
         * attr.vpiUnderlinePageIndicatorStyle in order. Index i here holds 2130970544 + i, but
         * that holds only because the six attr values happen to be consecutive.
         */
        public static int[] ViewPagerIndicator = new int[]{2130970544, 2130970545, 2130970546, 2130970547, 2130970548, 2130970549};

        private styleable() {
        }
    }

    /**
     * Holds xml resource identifiers from 2132279298 to 2132279312, the highest span in this
     * class. Three names repeat elsewhere: recent_media_widget (drawable), shortcuts (string) and
     * widget_filemanager (id), each with a different value there.
     */
    public static final class xml {
        public static int big_media_widget = 2132279298;
        public static int device_admin = 2132279301;
        public static int large_widget_provider = 2132279306;
        public static int provider_paths = 2132279307;
        public static int recent_media_widget = 2132279308;
        public static int searchable = 2132279310;
        public static int shortcuts = 2132279311;
        /**
         * widget_filemanager here is 2132279312, while id.widget_filemanager is 2131365225; a
         * caller must pick the class that matches the kind of resource it needs.
         */
        public static int widget_filemanager = 2132279312;

        private xml() {
        }
    }
}
