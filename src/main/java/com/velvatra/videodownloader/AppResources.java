/*
 * Groups integer resource identifiers into nested holder classes, one for each kind of resource:
 * arrays, attributes, colors, dimensions, drawables, view ids, layouts, menus, raw files, strings,
 * styles, styleable attribute sets and XML files. Nothing here stores the resources themselves.
 * Each field is an id that must be resolved through resource lookup to get a real color, text,
 * size, view or file. There are no methods apart from private constructors, so there is no shared
 * state and no required call order. The only fields that depend on each other are in styleable,
 * where an array repeats the scv attribute ids and index constants point into that array.
 */
package com.velvatra.videodownloader;

/**
 * The outer class is final and cannot be instantiated, so it acts only as a namespace. Code refers
 * to an entry as AppResources.kind.name, for example AppResources.color.green. The nested class is
 * part of the selection: the same simple name can exist in several nested classes with different
 * values.
 */
public final class AppResources {

    /**
     * Blocks instantiation from outside. The holder has no instance fields, so an object of it
     * would carry nothing.
     */
    private AppResources() {}

    /**
     * Array resource ids. Every value here starts with 0x7f03, a prefix that no other nested class
     * uses, so an array id cannot equal a color, string or view id from this file.
     */
    public static final class array {

        /**
         * Values rise in the order listed but leave gaps, for example 0x7f030002 here and
         * 0x7f030005 on the next entry. One id therefore cannot be derived from another by adding
         * an offset; each must be read from its own field.
         */
        public static int all_filters = 0x7f030002;

        public static int audio_filters = 0x7f030005;

        public static int photo_filters = 0x7f030037;

        public static int video = 0x7f03004b;

        /**
         * videourl_filters holds 0x7f03004e, the highest array id. Like every field in this group
         * it is a plain int, so passing it where another kind of id is expected still compiles and
         * only fails or misbehaves at lookup time.
         */
        public static int videourl_filters = 0x7f03004e;

        /**
         * Private so the nested holder is used only through its static fields. The same pattern
         * closes every other nested class below.
         */
        private array() {}

    }

    /**
     * Attribute ids, all with prefix 0x7f04. The nineteen scv_ entries run without gaps from
     * 0x7f0405ec to 0x7f0405fe and appear again, in the same order, inside
     * styleable.scv_CropImageView. devider_color is the one attribute left out of that array.
     */
    public static final class attr {

        /**
         * Not listed in styleable.scv_CropImageView, so no index constant exists for it there.
         * Reading it from a styled attribute set needs an id array that contains 0x7f04023a.
         */
        public static int devider_color = 0x7f04023a;

        /**
         * First element of styleable.scv_CropImageView, matched by the index constant
         * scv_CropImageView_scv_animation_duration, which is 0.
         */
        public static int scv_animation_duration = 0x7f0405ec;

        public static int scv_animation_enabled = 0x7f0405ed;

        public static int scv_background_color = 0x7f0405ee;

        public static int scv_crop_enabled = 0x7f0405ef;

        /**
         * Worked check of the pairing: styleable index scv_CropImageView_scv_crop_mode is 4, and
         * element 4 of scv_CropImageView is 0x7f0405f0, the value here. Changing this field, the
         * array or the index on its own would break that match.
         */
        public static int scv_crop_mode = 0x7f0405f0;

        public static int scv_frame_color = 0x7f0405f1;

        public static int scv_frame_stroke_weight = 0x7f0405f2;

        public static int scv_guide_color = 0x7f0405f3;

        public static int scv_guide_show_mode = 0x7f0405f4;

        public static int scv_guide_stroke_weight = 0x7f0405f5;

        public static int scv_handle_color = 0x7f0405f6;

        public static int scv_handle_shadow_enabled = 0x7f0405f7;

        public static int scv_handle_show_mode = 0x7f0405f8;

        /**
         * Because the scv_ run is contiguous, the value here, 0x7f0405f9, equals 0x7f0405ec plus
         * its styleable index 13 (0x5ec + 0xd = 0x5f9). That arithmetic holds only while the run
         * has no gaps, so lookups should go through the index constants rather than compute
         * positions.
         */
        public static int scv_handle_size = 0x7f0405f9;

        public static int scv_img_src = 0x7f0405fa;

        public static int scv_initial_frame_scale = 0x7f0405fb;

        public static int scv_min_frame_size = 0x7f0405fc;

        public static int scv_overlay_color = 0x7f0405fd;

        /**
         * Last attribute of the run at 0x7f0405fe, and the last array element at index 18. An
         * attribute added after it needs both a new array slot and a new index constant, 19, to
         * stay aligned.
         */
        public static int scv_touch_padding = 0x7f0405fe;

        private attr() {}

    }

    /**
     * Color resource ids, prefix 0x7f06. A field here is an id, not an ARGB color. Handing it
     * directly to code that expects a color integer would use the bits of the id as a color
     * instead of the resource's color.
     */
    public static final class color {

        public static int black_transparent_70 = 0x7f0600d8;

        public static int bookmark_save_end = 0x7f0600eb;

        public static int bookmark_save_start = 0x7f0600ec;

        public static int close_menu_background = 0x7f06012d;

        /**
         * colorPrimary33 sorts before colorPrimaryvd, and darkColor before dark_green_62. Ordering
         * follows character codes, where digits come before uppercase letters, uppercase before
         * underscore, and underscore before lowercase.
         */
        public static int colorPrimary33 = 0x7f060135;

        public static int colorPrimaryvd = 0x7f06013d;

        public static int darkColor = 0x7f060159;

        public static int dark_green_62 = 0x7f06015d;

        /**
         * downloadBottomBgColor is 0x7f0601c4, followed by green at 0x7f060202. Large gaps like
         * this are normal here and say nothing about how many colors lie between.
         */
        public static int downloadBottomBgColor = 0x7f0601c4;

        public static int green = 0x7f060202;

        /**
         * green is 0x7f060202 and green_v2 is 0x7f060206. The suffix creates a separate field with
         * its own id, not an alias of green.
         */
        public static int green_v2 = 0x7f060206;

        /**
         * grey300 through grey900 are four distinct ids: 0x7f06020c, 0x7f060210, 0x7f060213 and
         * 0x7f060217. The digits in the names appear nowhere in the values, so a shade cannot be
         * chosen by computing from a number.
         */
        public static int grey300 = 0x7f06020c;

        public static int grey500 = 0x7f060210;

        public static int grey700 = 0x7f060213;

        public static int grey900 = 0x7f060217;

        public static int line_grey = 0x7f06024f;

        public static int material_blue_a400 = 0x7f060413;

        public static int material_gray_200 = 0x7f06046d;

        public static int material_gray_300 = 0x7f06046e;

        public static int orangeDownloder = 0x7f06071f;

        public static int orng1 = 0x7f060720;

        public static int progress_disable = 0x7f060741;

        public static int semi_transparent_45 = 0x7f060781;

        public static int semi_transparent_c = 0x7f060787;

        public static int startcolor = 0x7f06079a;

        public static int tabs_background = 0x7f0607bf;

        public static int tertiaryColor = 0x7f0607c4;

        /**
         * transparent here is 0x7f0607f2, while drawable.transparent_drawable is 0x7f0809c3. A
         * color id used where a drawable id is expected does not name the same entry.
         */
        public static int transparent = 0x7f0607f2;

        public static int video_dowwnloader_orange = 0x7f0607ff;

        private color() {}

    }

    /**
     * Dimension ids, prefix 0x7f07. Numbers in names such as padding_10 or size_30dp are part of
     * the name only. The stored value is an id, and the actual size has to be resolved at run
     * time.
     */
    public static final class dimen {

        public static int padding_10 = 0x7f07049f;

        public static int padding_20 = 0x7f0704a0;

        public static int padding_30 = 0x7f0704a1;

        public static int size_11dp = 0x7f0704bd;

        public static int size_30dp = 0x7f0704c2;

        /**
         * size_36 and size_48 lack the dp suffix that size_30dp and its neighbours carry. Field
         * names are fixed identifiers, so each one must be written exactly as declared.
         */
        public static int size_36 = 0x7f0704c4;

        public static int size_40dp = 0x7f0704c6;

        public static int size_48 = 0x7f0704c8;

        public static int size_50dp = 0x7f0704cc;

        public static int size_60dp = 0x7f0704ce;

        public static int size_70dp = 0x7f0704d0;

        public static int small = 0x7f0704d3;

        public static int spacing10 = 0x7f0704d9;

        public static int spacing12 = 0x7f0704da;

        public static int spacing18 = 0x7f0704de;

        public static int spacing24 = 0x7f0704e1;

        /**
         * spacing4 (0x7f0704e2) and spacing8 (0x7f0704e4) come after spacing24 (0x7f0704e1). Names
         * are ordered character by character, and '4' sorts after '2', not by numeric value.
         */
        public static int spacing4 = 0x7f0704e2;

        public static int spacing8 = 0x7f0704e4;

        /**
         * textSize_14sp sorts ahead of text_big because uppercase S has a lower character code
         * than the underscore. The three text_ sizes that follow are separate ids, not steps of
         * one scale.
         */
        public static int textSize_14sp = 0x7f0704e8;

        public static int text_big = 0x7f0704e9;

        public static int text_medium_12sp = 0x7f0704ed;

        public static int text_small = 0x7f0704f0;

        private dimen() {}

    }

    /**
     * Drawable ids, prefix 0x7f08, the largest group after id. Several names repeat in other
     * classes with other values: check_sign is 0x7f0801f5 here but 0x7f0a0286 in id. The nested
     * class written at the call decides which resource is meant.
     */
    public static final class drawable {

        public static int add_tab_dotted_background = 0x7f0800ee;

        public static int background_whatsapp = 0x7f080119;

        public static int backicon = 0x7f08011a;

        public static int baidu = 0x7f08011b;

        public static int baseline_link_black_24dp = 0x7f08011d;

        public static int bg_download_badge = 0x7f080142;

        public static int bg_video_script = 0x7f08015a;

        /**
         * bg_video_script and bg_video_script_selected are adjacent ids, 0x7f08015a and
         * 0x7f08015b. Nothing here links the two, so any switch between the normal and selected
         * looks is done by whoever reads them.
         */
        public static int bg_video_script_selected = 0x7f08015b;

        public static int bing = 0x7f08015d;

        public static int blue_round_corner = 0x7f080167;

        /**
         * drawable.bookmark is 0x7f08016d and layout.bookmark is 0x7f0d006b. They share a name and
         * nothing else, so qualifying with the wrong class compiles but resolves a different kind
         * of resource.
         */
        public static int bookmark = 0x7f08016d;

        public static int bottom_sheet_bkgnd_shadow_vd = 0x7f080175;

        public static int btm_sheet_bkgnd_shadow = 0x7f080180;

        public static int check_sign = 0x7f0801f5;

        public static int checkbox_downloader = 0x7f0801f7;

        public static int checkbox_for_download_item = 0x7f0801f8;

        public static int checkbox_selector_downloader = 0x7f0801fb;

        public static int checkboxselected_downloader = 0x7f0801fd;

        public static int clearchache = 0x7f080213;

        public static int clearcookie = 0x7f080214;

        public static int close_gray = 0x7f080216;

        public static int close_menu_round_bg = 0x7f080218;

        public static int coc_coc = 0x7f08021e;

        public static int copylink = 0x7f08023c;

        public static int create_bookmark_folder = 0x7f080243;

        public static int dailymotion_img = 0x7f080256;

        public static int darkgreen_background_circle_video_downlaoder = 0x7f08025a;

        public static int deletebin = 0x7f080263;

        public static int dirction_ic = 0x7f08026b;

        public static int doc_round_top_white_without_shadow = 0x7f080275;

        public static int download_item_dragged_background = 0x7f08028f;

        public static int download_progress_disable = 0x7f080290;

        /**
         * download_progress_disable (0x7f080290) and download_progress_enable (0x7f080291) are
         * separate drawables. Choosing between them per state is left to the caller.
         */
        public static int download_progress_enable = 0x7f080291;

        public static int download_type_bg = 0x7f080292;

        public static int download_type_bsheet_bg = 0x7f080293;

        public static int downloadicon = 0x7f080294;

        public static int duckduckgo = 0x7f080299;

        public static int empty_song_zrp = 0x7f0802ac;

        public static int engine_bg = 0x7f0802ad;

        /**
         * engine_bg and engine_bg_no_selected sit at 0x7f0802ad and 0x7f0802ae. Like other paired
         * names, they are two independent entries that happen to be adjacent in sort order.
         */
        public static int engine_bg_no_selected = 0x7f0802ae;

        public static int exit_img_new = 0x7f0802b5;

        public static int exitingsoon = 0x7f0802b6;

        public static int facebook_watch = 0x7f08030c;

        public static int fb_cir = 0x7f080314;

        public static int fbwatch_img = 0x7f080315;

        public static int find_in_page_bkgnd = 0x7f080341;

        public static int find_in_page_search_bkgnd = 0x7f080342;

        public static int find_inpage_btns_bkngnd = 0x7f080343;

        public static int findinpage = 0x7f080344;

        public static int finger = 0x7f080345;

        public static int folder_premission_image = 0x7f080352;

        public static int found_videos_window_bg = 0x7f080356;

        public static int game_vd = 0x7f08035e;

        public static int gnt_outline_shape = 0x7f08035f;

        public static int go_arrow = 0x7f080362;

        public static int google = 0x7f080364;

        public static int greydivider = 0x7f080374;

        public static int history_search_bar = 0x7f080386;

        public static int history_search_bar_new = 0x7f080387;

        public static int historyicon = 0x7f080388;

        public static int homeicon = 0x7f080390;

        public static int ic_500px = 0x7f080397;

        public static int ic_9gang = 0x7f080398;

        public static int ic_action_search = 0x7f08039c;

        public static int ic_add_bookmark = 0x7f0803a0;

        public static int ic_add_folder_bookmark = 0x7f0803a4;

        public static int ic_arrow_forward_black = 0x7f0803b1;

        public static int ic_audiio = 0x7f0803b4;

        public static int ic_audio_d_type = 0x7f0803b7;

        public static int ic_back_black = 0x7f0803bb;

        public static int ic_baseline_clear_24 = 0x7f0803c2;

        public static int ic_bensound = 0x7f0803c4;

        public static int ic_bookmark = 0x7f0803c5;

        public static int ic_bookmark_24dp = 0x7f0803c6;

        /**
         * ic_bookmark, ic_bookmark_24dp and ic_bookmark_current are three consecutive ids,
         * 0x7f0803c5 to 0x7f0803c7. The shared stem does not make one a variant of another at
         * lookup time.
         */
        public static int ic_bookmark_current = 0x7f0803c7;

        public static int ic_cancel_button = 0x7f0803e0;

        public static int ic_close_downloading_bottom = 0x7f080403;

        public static int ic_close_tabs = 0x7f080406;

        public static int ic_cross_vd_btmsheet = 0x7f080432;

        public static int ic_delete_grey_24dp = 0x7f08043c;

        public static int ic_done_button_vd = 0x7f08044b;

        public static int ic_download_white_24dp = 0x7f080451;

        public static int ic_downloader_settings = 0x7f080453;

        public static int ic_downloading = 0x7f080455;

        public static int ic_downloads = 0x7f080456;

        public static int ic_edit_black = 0x7f08045b;

        public static int ic_find_in_page = 0x7f0804c7;

        public static int ic_flickr = 0x7f0804d0;

        public static int ic_folder_24dp = 0x7f0804d3;

        public static int ic_folder_bookmark = 0x7f0804d4;

        public static int ic_foter = 0x7f0804d7;

        public static int ic_img_add_item = 0x7f080528;

        public static int ic_info_download = 0x7f08052b;

        public static int ic_jamendo = 0x7f08052d;

        public static int ic_more_options = 0x7f080549;

        public static int ic_more_vert_black_24dp = 0x7f08054c;

        public static int ic_new_player_ipause = 0x7f0805e2;

        public static int ic_page_home = 0x7f08060e;

        public static int ic_page_left = 0x7f08060f;

        public static int ic_page_right = 0x7f080610;

        /**
         * ic_page_right_disabled (0x7f080611) directly follows ic_page_right (0x7f080610). Showing
         * a disabled arrow means supplying this separate id rather than altering the first.
         */
        public static int ic_page_right_disabled = 0x7f080611;

        public static int ic_pexels = 0x7f08061d;

        public static int ic_photo_library_white_24dp = 0x7f08061f;

        public static int ic_photos_d_type = 0x7f080622;

        public static int ic_pinterest = 0x7f080625;

        public static int ic_pixb_music = 0x7f080626;

        public static int ic_print_view = 0x7f080648;

        public static int ic_redit = 0x7f080651;

        public static int ic_reel_d_type = 0x7f080652;

        public static int ic_reels = 0x7f080653;

        public static int ic_refresh = 0x7f080654;

        public static int ic_screenshot_du = 0x7f080667;

        public static int ic_search_24dp = 0x7f08066a;

        public static int ic_setting_icon_clear_browser_history = 0x7f080674;

        public static int ic_setting_icon_clear_cache = 0x7f080675;

        public static int ic_setting_icon_clear_cookies = 0x7f080676;

        public static int ic_share = 0x7f08067c;

        public static int ic_share_grey_24dp = 0x7f080682;

        public static int ic_soundcloud = 0x7f080699;

        public static int ic_status_images_vd = 0x7f08069b;

        public static int ic_unsplash = 0x7f0806b2;

        public static int ic_vd_facebook_1 = 0x7f0806b4;

        public static int ic_vd_twitter = 0x7f0806b5;

        public static int ic_video_d_type = 0x7f0806b8;

        public static int ic_view_tabs = 0x7f0806bf;

        public static int ic_web_links = 0x7f0806cc;

        public static int icon_background = 0x7f0806d5;

        public static int iconfinder_dailymotion = 0x7f0806df;

        public static int iconfinder_vimeo = 0x7f0806e0;

        public static int img_exit_dialog = 0x7f0806f5;

        public static int insta_cir = 0x7f080707;

        public static int insta_reel = 0x7f080708;

        public static int instagram_png = 0x7f080709;

        public static int loading_page_progress_background = 0x7f08071b;

        /**
         * loading_page_progress_background and loading_page_progress_status are consecutive,
         * 0x7f08071b and 0x7f08071c. Both are needed wherever the pair is applied together.
         */
        public static int loading_page_progress_status = 0x7f08071c;

        public static int more_apps = 0x7f08074e;

        public static int mute = 0x7f0807a0;

        public static int my_button_vd = 0x7f0807a3;

        public static int newtab = 0x7f0807b0;

        public static int no_of_window_bg = 0x7f0807b6;

        public static int noti_icon = 0x7f0807cf;

        public static int oval_dark_green = 0x7f080802;

        public static int oval_stroke_dark_green = 0x7f080807;

        public static int oval_stroke_whiite = 0x7f080808;

        public static int oval_white_premium = 0x7f080809;

        public static int pre_pack_continue_button = 0x7f08082a;

        public static int printing = 0x7f080841;

        public static int rectangle_bg = 0x7f080893;

        public static int rectangle_border_green_solid_corner = 0x7f08089a;

        public static int rectangle_border_grey_stroke_corner = 0x7f08089c;

        public static int rectangle_border_orange_stroke_corner_23dp = 0x7f08089d;

        public static int reels_background = 0x7f0808b3;

        public static int reels_placeholder = 0x7f0808b4;

        public static int round_black_transparent_50_stroke_white = 0x7f0808d9;

        public static int round_btn_white_bg_twitter = 0x7f0808dd;

        public static int round_close_24 = 0x7f0808df;

        public static int round_corner_dialog_bg = 0x7f0808e2;

        public static int round_corner_dialog_bg_new = 0x7f0808e3;

        public static int round_corner_download_bg = 0x7f0808e4;

        public static int round_corner_white = 0x7f0808e6;

        public static int round_dark_green = 0x7f0808e8;

        public static int round_rect_dark_green_16dp = 0x7f0808ef;

        public static int round_rect_details_green = 0x7f0808f3;

        public static int round_top_primary_opaque = 0x7f080907;

        public static int round_top_white_shadow = 0x7f080908;

        public static int rounded_bottom_gradient = 0x7f08090c;

        public static int rounded_edge_close_more = 0x7f08090f;

        public static int roundedcornerdrawable = 0x7f080917;

        /**
         * screenshot appears three times with three values: drawable 0x7f080921, id 0x7f0a0a03 and
         * string 0x7f14088e. The simple name always needs its class qualifier to pick one.
         */
        public static int screenshot = 0x7f080921;

        public static int searchiconbrow = 0x7f080925;

        public static int secondary_button_white_rectangele = 0x7f080928;

        public static int set_text_border = 0x7f08093c;

        public static int set_text_border_2 = 0x7f08093d;

        public static int threedot = 0x7f0809af;

        public static int transparent_drawable = 0x7f0809c3;

        public static int trash_icon_light = 0x7f0809c7;

        public static int twitter_cir = 0x7f080a31;

        public static int use_this_folder = 0x7f080a47;

        public static int vd_bg_bottom_layout_white = 0x7f080a48;

        public static int vd_features_background = 0x7f080a49;

        public static int vd_status_close_btm_sheet = 0x7f080a4a;

        public static int vector_cone = 0x7f080a4b;

        public static int videos_found_bar_bg = 0x7f080a54;

        public static int whatsapp_cir = 0x7f080a64;

        public static int white_8dp_bg = 0x7f080a66;

        public static int white_round_top = 0x7f080a6a;

        public static int yahoo = 0x7f080a74;

        public static int yandex = 0x7f080a75;

        public static int ytube_icon = 0x7f080a76;

        /**
         * Closing constructor of the drawable holder. Like the rest, it keeps the class usable
         * only through its static fields.
         */
        private drawable() {}

    }

    /**
     * View and menu item ids, prefix 0x7f0a. These are the ints that Android view lookups such as
     * findViewById take. The fields are not final, so Java does not treat them as constant
     * expressions and they cannot label switch cases; dispatching on a clicked id needs an if
     * chain or equality tests.
     */
    public static final class id {

        public static int abc = 0x7f0a0010;

        /**
         * action_Print (0x7f0a0044) comes before action_bookmark (0x7f0a004e) because uppercase P
         * has a lower character code than lowercase b. The same rule explains other case-mixed
         * neighbours in this class.
         */
        public static int action_Print = 0x7f0a0044;

        public static int action_bookmark = 0x7f0a004e;

        public static int action_chache = 0x7f0a004f;

        public static int action_clearcookies = 0x7f0a0050;

        public static int action_clearhistory = 0x7f0a0051;

        public static int action_copylink = 0x7f0a0055;

        public static int action_download = 0x7f0a005a;

        public static int action_findinpage = 0x7f0a005d;

        public static int action_history = 0x7f0a005e;

        public static int action_home = 0x7f0a005f;

        public static int action_more_options = 0x7f0a0068;

        public static int action_newtab = 0x7f0a0069;

        public static int action_page_left = 0x7f0a006a;

        public static int action_page_right = 0x7f0a006b;

        public static int action_screenshot = 0x7f0a006e;

        public static int action_threedot = 0x7f0a0072;

        public static int action_view_tabs = 0x7f0a0076;

        public static int adViewContainer = 0x7f0a007d;

        public static int ad_app_icon_vd = 0x7f0a0082;

        public static int ad_body = 0x7f0a0084;

        public static int ad_call_to_action_vd = 0x7f0a0087;

        public static int ad_container_homescreen = 0x7f0a0089;

        public static int ad_headline_vd = 0x7f0a008e;

        public static int ad_media_vd = 0x7f0a0098;

        public static int ad_status_saver = 0x7f0a00a0;

        public static int addBookmarkFolderIcon = 0x7f0a00a8;

        public static int addBookmarkFolderName = 0x7f0a00a9;

        public static int addBookmarkFoldersList = 0x7f0a00aa;

        public static int addBookmarkNewFolder = 0x7f0a00ab;

        public static int addBookmarkRenameTitle = 0x7f0a00ac;

        public static int addBookmarkSave = 0x7f0a00ad;

        public static int addBookmarkTitle = 0x7f0a00ae;

        public static int addBookmarkTitleLabel = 0x7f0a00af;

        public static int addBookmarkURL = 0x7f0a00b0;

        public static int addBookmarkURLLabel = 0x7f0a00b1;

        /**
         * addBookmarksDestFolderLabel (0x7f0a00b2) sorts after addBookmarkURLLabel (0x7f0a00b1)
         * because uppercase U precedes lowercase s. The eleven addBookmark ids from 0x7f0a00a8 to
         * here form one unbroken run.
         */
        public static int addBookmarksDestFolderLabel = 0x7f0a00b2;

        public static int add_item = 0x7f0a00b7;

        public static int adlottie = 0x7f0a00c1;

        public static int apna_ad = 0x7f0a00d8;

        public static int app_detail = 0x7f0a00dd;

        public static int app_icon_card = 0x7f0a00e2;

        public static int app_name = 0x7f0a00e4;

        public static int appbar = 0x7f0a00e8;

        public static int audio_type = 0x7f0a00f6;

        public static int banner_ad_holder = 0x7f0a0119;

        public static int banner_bg = 0x7f0a011b;

        public static int banner_image = 0x7f0a011c;

        public static int bookmarkIcon = 0x7f0a013d;

        public static int bookmarkMenu = 0x7f0a013e;

        public static int bookmarkTitle = 0x7f0a013f;

        public static int bookmarks = 0x7f0a0142;

        public static int bookmarksPaste = 0x7f0a0143;

        public static int bottom_title = 0x7f0a016c;

        public static int browserSiteIcon = 0x7f0a0181;

        public static int bs_cancel = 0x7f0a0187;

        public static int btn_back = 0x7f0a01eb;

        public static int btn_download_container = 0x7f0a01f3;

        public static int businessToggle = 0x7f0a020b;

        public static int businessToggleTxt = 0x7f0a020c;

        public static int business_icons = 0x7f0a020d;

        public static int button = 0x7f0a020e;

        public static int byfileSize = 0x7f0a021a;

        public static int cancel = 0x7f0a022e;

        public static int cancelButtonVD = 0x7f0a0230;

        public static int cardScript = 0x7f0a0245;

        public static int card_view = 0x7f0a024f;

        /**
         * id.check_sign (0x7f0a0286) is a view id, and drawable.check_sign (0x7f0801f5) is an
         * image. Passing the wrong one to a view lookup or an image setter compiles, since both
         * are int, but finds nothing or the wrong entry.
         */
        public static int check_sign = 0x7f0a0286;

        public static int circle = 0x7f0a0291;

        public static int circle_square = 0x7f0a0294;

        public static int click_search = 0x7f0a02a8;

        /**
         * id.close is 0x7f0a02ac and string.close is 0x7f1401ee. The same pattern holds for
         * confirm, play, print, tabs and find_in_page, each of which exists as both a view id and
         * a string id.
         */
        public static int close = 0x7f0a02ac;

        public static int close_btm_layout_delete_duration = 0x7f0a02b1;

        public static int close_btm_layout_restore = 0x7f0a02b3;

        public static int close_find_in_page = 0x7f0a02b6;

        public static int close_search = 0x7f0a02bb;

        public static int confirm = 0x7f0a02d4;

        public static int confirmBtnVD = 0x7f0a02d6;

        public static int content = 0x7f0a02e8;

        public static int coverPage = 0x7f0a0315;

        public static int cp_ad_layout_background = 0x7f0a0317;

        public static int cross_btmsheet = 0x7f0a0322;

        public static int custom = 0x7f0a0328;

        public static int deleteDownloadItem = 0x7f0a0343;

        public static int description = 0x7f0a0357;

        public static int downloaImage = 0x7f0a03a8;

        public static int download = 0x7f0a03a9;

        public static int downloadButton = 0x7f0a03aa;

        public static int downloadCompletedExt = 0x7f0a03ab;

        public static int downloadCompletedName = 0x7f0a03ac;

        public static int downloadCompletedSize = 0x7f0a03ad;

        public static int downloadProgressBar = 0x7f0a03ae;

        public static int downloadProgressText = 0x7f0a03af;

        public static int downloadVideoExt = 0x7f0a03b0;

        public static int downloadVideoName = 0x7f0a03b1;

        public static int download_btn = 0x7f0a03b2;

        public static int download_view_pager = 0x7f0a03b3;

        public static int downloads_container = 0x7f0a03b6;

        public static int downloads_tab = 0x7f0a03b7;

        public static int drawer_layout = 0x7f0a03c4;

        public static int edSearchEngine = 0x7f0a03da;

        public static int edit_text_address_bar = 0x7f0a03e6;

        public static int extra_features = 0x7f0a0452;

        public static int extra_weblinks = 0x7f0a0453;

        public static int favicon = 0x7f0a0461;

        public static int fileName = 0x7f0a0481;

        public static int find_in_page = 0x7f0a04b1;

        public static int find_inthe_page_text = 0x7f0a04b2;

        public static int findingVideoInProgress = 0x7f0a04b3;

        public static int fit_image = 0x7f0a04bf;

        public static int fl_main = 0x7f0a04c4;

        public static int foundVideosClose = 0x7f0a0511;

        public static int foundVideosDelete = 0x7f0a0512;

        public static int foundVideosFooter = 0x7f0a0513;

        /**
         * foundVideosClose through foundVideosWindow form a consecutive run, 0x7f0a0511 to
         * 0x7f0a0515. Separately, each one names its own view.
         */
        public static int foundVideosQueue = 0x7f0a0514;

        public static int foundVideosWindow = 0x7f0a0515;

        public static int fragment_banner_ad_holder = 0x7f0a0517;

        public static int free = 0x7f0a0521;

        public static int gamelottie = 0x7f0a052e;

        public static int got_it = 0x7f0a053b;

        public static int hide_downloading_bottom = 0x7f0a0559;

        public static int hide_more_options = 0x7f0a055b;

        public static int hide_searchbar = 0x7f0a055c;

        public static int historySearchBar = 0x7f0a0562;

        public static int historySearchIcon = 0x7f0a0563;

        public static int historyTitle = 0x7f0a0564;

        public static int historyViewAll = 0x7f0a0565;

        public static int history_nav = 0x7f0a0566;

        public static int history_strip = 0x7f0a0567;

        public static int history_view_all_holder = 0x7f0a0568;

        public static int history_zrp = 0x7f0a0569;

        public static int homeSites = 0x7f0a056e;

        public static int home_ad_holder = 0x7f0a056f;

        public static int icon = 0x7f0a057e;

        public static int icon_frame = 0x7f0a0588;

        public static int idvideoscript = 0x7f0a058f;

        public static int imageThumbnail = 0x7f0a05a5;

        public static int imageView = 0x7f0a05a6;

        public static int imgIcon = 0x7f0a05b7;

        public static int img_back = 0x7f0a05bc;

        public static int img_back_history = 0x7f0a05bd;

        public static int img_back_settings = 0x7f0a05be;

        public static int img_bookmark_address_bar = 0x7f0a05c1;

        public static int img_clear_address_text = 0x7f0a05c4;

        public static int img_downloading = 0x7f0a05ce;

        public static int img_downloads = 0x7f0a05cf;

        public static int img_downloads_icon = 0x7f0a05d0;

        public static int img_exit = 0x7f0a05d2;

        public static int img_page_right = 0x7f0a05e1;

        public static int img_show_history = 0x7f0a05f6;

        public static int img_tab = 0x7f0a05f7;

        public static int img_video_downloader_setting = 0x7f0a05fd;

        public static int img_zrp = 0x7f0a0601;

        public static int inbox_animation = 0x7f0a0605;

        public static int include_download_type = 0x7f0a0606;

        public static int insta_cancel = 0x7f0a0616;

        public static int item_clear_history = 0x7f0a062b;

        public static int ivInfo = 0x7f0a0642;

        public static int layout = 0x7f0a066e;

        public static int linear_layout = 0x7f0a068e;

        public static int link_data = 0x7f0a068f;

        public static int ll_bottom = 0x7f0a06b2;

        public static int ll_bottom_view = 0x7f0a06b5;

        public static int ll_details = 0x7f0a06be;

        public static int ll_download_bottom = 0x7f0a06c1;

        public static int ll_option_add_bookmark = 0x7f0a06de;

        public static int ll_option_bookmarks = 0x7f0a06df;

        public static int ll_option_downloads = 0x7f0a06e0;

        public static int ll_options = 0x7f0a06e1;

        public static int loader = 0x7f0a06ee;

        public static int loader_button = 0x7f0a06ef;

        public static int loader_icon = 0x7f0a06f0;

        public static int loader_splash = 0x7f0a06f2;

        public static int loadingPageProgress = 0x7f0a06f3;

        public static int log_in_to_download_button = 0x7f0a06ff;

        public static int m_feed_back = 0x7f0a070d;

        public static int m_go_to_permission = 0x7f0a070e;

        public static int main = 0x7f0a0712;

        public static int mainViewSearchBar = 0x7f0a0714;

        public static int main_layout = 0x7f0a0718;

        public static int maincontianer = 0x7f0a071a;

        public static int mainparent = 0x7f0a071b;

        public static int menu = 0x7f0a0761;

        public static int menu_history_nav = 0x7f0a0764;

        public static int menu_item_click = 0x7f0a0765;

        public static int message = 0x7f0a076c;

        public static int message_1 = 0x7f0a076d;

        public static int message_2 = 0x7f0a076e;

        public static int moveButton = 0x7f0a078b;

        public static int multiple_tabs = 0x7f0a07e1;

        public static int name = 0x7f0a07e9;

        public static int native_ad_attribution = 0x7f0a07ee;

        public static int native_ad_choices = 0x7f0a07f1;

        public static int native_ad_downloader = 0x7f0a07f6;

        public static int native_ad_downloader2 = 0x7f0a07f7;

        /**
         * native_ad_downloader, native_ad_downloader2 and native_ad_downloader3 are consecutive
         * ids, 0x7f0a07f6 to 0x7f0a07f8. The numeric suffix is only part of each name; a third
         * container is not reached by adding to the first id.
         */
        public static int native_ad_downloader3 = 0x7f0a07f8;

        public static int native_ad_history = 0x7f0a07fe;

        public static int native_ad_insta_img_btmsheet = 0x7f0a0802;

        public static int native_ad_insta_video_btmsheet = 0x7f0a0803;

        public static int native_ad_insta_video_btmsheet_loader = 0x7f0a0804;

        public static int native_ad_status_saver_btm = 0x7f0a080d;

        public static int next = 0x7f0a082b;

        public static int no_of_tabs = 0x7f0a083b;

        public static int not_show = 0x7f0a0842;

        public static int open_browser = 0x7f0a0866;

        public static int open_play_store = 0x7f0a086b;

        public static int original = 0x7f0a0894;

        public static int parent_layout = 0x7f0a08a5;

        public static int percentage = 0x7f0a08c6;

        public static int photo_type = 0x7f0a08d2;

        public static int play = 0x7f0a08e9;

        public static int playPause = 0x7f0a08ea;

        public static int play_icon = 0x7f0a08ec;

        public static int positive_button = 0x7f0a08fa;

        public static int premiumicon_vd = 0x7f0a0907;

        public static int previous = 0x7f0a0910;

        public static int print = 0x7f0a0914;

        public static int private_text = 0x7f0a0919;

        public static int put_in_search_box = 0x7f0a0934;

        public static int ratio_16_9 = 0x7f0a0950;

        public static int ratio_3_4 = 0x7f0a0951;

        public static int ratio_4_3 = 0x7f0a0952;

        /**
         * ratio_16_9, ratio_3_4, ratio_4_3 and ratio_9_16 are four consecutive ids, 0x7f0a0950 to
         * 0x7f0a0953. The ratios in the names are not stored in these fields, so any width and
         * height must be supplied separately.
         */
        public static int ratio_9_16 = 0x7f0a0953;

        public static int recentHeader = 0x7f0a095e;

        public static int recentHistory = 0x7f0a095f;

        public static int recentViewAll = 0x7f0a0960;

        public static int recyclerView = 0x7f0a0967;

        public static int reels = 0x7f0a0970;

        public static int reels_icon = 0x7f0a0971;

        public static int reels_type = 0x7f0a0972;

        public static int rename = 0x7f0a0979;

        public static int renameDownloadVideo = 0x7f0a097a;

        public static int rl_address_bar = 0x7f0a09b0;

        public static int rl_bottom = 0x7f0a09b3;

        public static int rl_more_options = 0x7f0a09c6;

        public static int rl_new_tab = 0x7f0a09c7;

        public static int rl_search = 0x7f0a09ca;

        public static int rl_toolbar = 0x7f0a09cf;

        public static int rl_toolbar_windows = 0x7f0a09d0;

        public static int rvRecent = 0x7f0a09e0;

        public static int rv_downloads = 0x7f0a09e5;

        public static int rv_history = 0x7f0a09e7;

        public static int rv_history_view_all = 0x7f0a09e8;

        public static int rv_quick_jumps = 0x7f0a09ee;

        public static int rv_windows = 0x7f0a09f0;

        public static int screen_shot = 0x7f0a0a01;

        /**
         * screen_shot (0x7f0a0a01) and screenshot (0x7f0a0a03) differ only by an underscore, and
         * screenshot_crop_view (0x7f0a0a04) is a third id. Mixing them up compiles and targets
         * another view.
         */
        public static int screenshot = 0x7f0a0a03;

        public static int screenshot_crop_view = 0x7f0a0a04;

        public static int scriptP = 0x7f0a0a05;

        public static int scriptSize = 0x7f0a0a06;

        public static int scrollView = 0x7f0a0a0b;

        /**
         * scrollView (0x7f0a0a0b) and scrollview (0x7f0a0a0d) are distinct fields because Java
         * names are case-sensitive. A one-letter case slip still compiles but looks up a different
         * view, or none.
         */
        public static int scrollview = 0x7f0a0a0d;

        public static int searchCancel = 0x7f0a0a11;

        public static int searchEngine = 0x7f0a0a12;

        public static int search_engine_rv = 0x7f0a0a1d;

        public static int search_inpage = 0x7f0a0a1f;

        public static int search_text = 0x7f0a0a24;

        public static int show_always = 0x7f0a0a6f;

        public static int show_on_touch = 0x7f0a0a70;

        public static int splash_bkgnd_color = 0x7f0a0abb;

        public static int square = 0x7f0a0acd;

        public static int step_1 = 0x7f0a0aea;

        public static int step_2 = 0x7f0a0aeb;

        public static int step_3 = 0x7f0a0aec;

        public static int step_4 = 0x7f0a0aed;

        public static int step_5 = 0x7f0a0aee;

        /**
         * step_1 through step_6 are consecutive view ids, 0x7f0a0aea to 0x7f0a0aef. The equally
         * named string.step_1 to step_6 run from 0x7f14097f to 0x7f140984, so a view and its text
         * must be taken from different classes.
         */
        public static int step_6 = 0x7f0a0aef;

        public static int suggest = 0x7f0a0b05;

        public static int suggest_search = 0x7f0a0b06;

        public static int suggestions_rv = 0x7f0a0b07;

        public static int tabs = 0x7f0a0b1a;

        public static int text_set_cancel = 0x7f0a0b58;

        public static int text_splash = 0x7f0a0b5c;

        public static int tg_photo = 0x7f0a0b67;

        public static int tg_saved_status = 0x7f0a0b68;

        public static int tg_status_count = 0x7f0a0b69;

        public static int tg_video = 0x7f0a0b6a;

        public static int thumbnail = 0x7f0a0b73;

        public static int title = 0x7f0a0b7f;

        public static int toggleBG = 0x7f0a0b94;

        public static int toolbar = 0x7f0a0b9f;

        public static int top_text = 0x7f0a0bb6;

        public static int tvCopyURL = 0x7f0a0bea;

        public static int tvDelete = 0x7f0a0bf0;

        public static int tvName = 0x7f0a0c1a;

        public static int tvShare = 0x7f0a0c2e;

        public static int tvTitle = 0x7f0a0c41;

        public static int tv_download_count = 0x7f0a0c68;

        public static int tv_exit = 0x7f0a0c6b;

        public static int tv_exit_msg = 0x7f0a0c6d;

        public static int tv_found_videos_count = 0x7f0a0c74;

        public static int tv_loading = 0x7f0a0c83;

        public static int tv_status_count = 0x7f0a0cad;

        public static int tv_videos_downloading_count = 0x7f0a0cba;

        /**
         * tv_videos_downloading_count_2 (0x7f0a0cbb) follows tv_videos_downloading_count
         * (0x7f0a0cba). Updating both views needs both ids, since neither field refers to the
         * other.
         */
        public static int tv_videos_downloading_count_2 = 0x7f0a0cbb;

        public static int tv_wait = 0x7f0a0cbe;

        public static int videoFoundCheck = 0x7f0a0cf1;

        public static int videoFoundDelete = 0x7f0a0cf2;

        public static int videoFoundDetailsBtn = 0x7f0a0cf3;

        public static int videoFoundDetailsText = 0x7f0a0cf4;

        public static int videoFoundDownload = 0x7f0a0cf5;

        public static int videoFoundExpand = 0x7f0a0cf6;

        public static int videoFoundExt = 0x7f0a0cf7;

        public static int videoFoundExtractDetailsProgress = 0x7f0a0cf8;

        public static int videoFoundName = 0x7f0a0cf9;

        public static int videoFoundRename = 0x7f0a0cfa;

        /**
         * videoFoundCheck through videoFoundSize are eleven consecutive ids, 0x7f0a0cf1 to
         * 0x7f0a0cfb (0xcfb minus 0xcf1 is 10). Each still needs its own lookup.
         */
        public static int videoFoundSize = 0x7f0a0cfb;

        public static int videoList = 0x7f0a0cfc;

        public static int videoSiteIcon = 0x7f0a0cfd;

        public static int videoSiteTitle = 0x7f0a0cfe;

        public static int videoThumbNail = 0x7f0a0cff;

        public static int video_home_page = 0x7f0a0d04;

        public static int video_icon = 0x7f0a0d05;

        public static int video_tab_frames = 0x7f0a0d0f;

        public static int video_type = 0x7f0a0d12;

        public static int videofileName = 0x7f0a0d13;

        public static int videometadataholder = 0x7f0a0d14;

        public static int videosFoundHUD = 0x7f0a0d15;

        public static int videosFoundText = 0x7f0a0d16;

        public static int view_drag = 0x7f0a0d26;

        public static int vimeo_fab_btn = 0x7f0a0d3b;

        public static int vimeo_fab_close = 0x7f0a0d3c;

        public static int vimeo_fab_close_wrapper = 0x7f0a0d3d;

        public static int vimeo_fab_group = 0x7f0a0d3e;

        public static int vimeo_fab_icon = 0x7f0a0d3f;

        /**
         * The six vimeo_fab_ ids run without gaps from 0x7f0a0d3b to 0x7f0a0d40. Group, wrapper,
         * icon, button, close and spinner each name one view.
         */
        public static int vimeo_fab_spinner = 0x7f0a0d40;

        public static int visitedPageDelete = 0x7f0a0d44;

        public static int visitedPageTitle = 0x7f0a0d45;

        public static int visitedPageUrl = 0x7f0a0d46;

        public static int wa_Icons = 0x7f0a0d4d;

        public static int wa_photos = 0x7f0a0d4e;

        public static int wa_saved_status = 0x7f0a0d4f;

        public static int wa_videos = 0x7f0a0d50;

        public static int watchNow = 0x7f0a0d53;

        public static int webBox = 0x7f0a0d56;

        public static int web_view = 0x7f0a0d5b;

        public static int weblinks = 0x7f0a0d5c;

        public static int whatsAppToggle = 0x7f0a0d60;

        public static int whatsAppToggleTxt = 0x7f0a0d61;

        public static int windowTitle = 0x7f0a0d6f;

        public static int without_banner_view = 0x7f0a0d73;

        private id() {}

    }

    /**
     * Layout ids, prefix 0x7f0d. Each one names a whole layout resource rather than a view inside
     * it, so it is the kind of value that inflation or setContentView takes, not findViewById.
     * Both kinds are int, so the compiler cannot catch a mix-up.
     */
    public static final class layout {

        public static int activity_browser_deep_link = 0x7f0d001f;

        public static int activity_screenshot = 0x7f0d0044;

        public static int add_bookmark_dialog = 0x7f0d005b;

        public static int add_bookmark_folders_list_item = 0x7f0d005c;

        public static int add_item_view_holder = 0x7f0d005e;

        public static int all_windows_popup_item = 0x7f0d0060;

        public static int allow_folder_bottom_sheet = 0x7f0d0061;

        public static int bookmark = 0x7f0d006b;

        /**
         * layout.bookmark (0x7f0d006b) and layout.bookmarks (0x7f0d006c) are separate layouts.
         * bookmarks also exists as id 0x7f0a0142 and string 0x7f14013d.
         */
        public static int bookmarks = 0x7f0d006c;

        public static int bottom_sheet_found_videos_window = 0x7f0d0071;

        public static int bs_parser = 0x7f0d0081;

        public static int bs_prefetch = 0x7f0d0082;

        public static int btm_sheet_vd = 0x7f0d0088;

        public static int dialog_open_instagram = 0x7f0d00da;

        public static int download_type_home_view = 0x7f0d00f2;

        public static int downloader_container_layout = 0x7f0d00f3;

        public static int downloader_setting_activity = 0x7f0d00f4;

        public static int downloads_completed_item = 0x7f0d00f5;

        public static int downloads_in_progress_item = 0x7f0d00f6;

        public static int downloads_progress = 0x7f0d00f7;

        public static int exit_dialog = 0x7f0d0103;

        /**
         * exit_dialog is 0x7f0d0103 and exit_dialog_new is 0x7f0d0105. The gap of two shows that a
         * similarly named pair is not guaranteed to be adjacent.
         */
        public static int exit_dialog_new = 0x7f0d0105;

        public static int fragment_downloads = 0x7f0d0135;

        public static int fragment_native_ad = 0x7f0d0145;

        public static int fragment_progress = 0x7f0d014b;

        public static int history_item = 0x7f0d0162;

        public static int history_view_all_fragment = 0x7f0d0163;

        public static int home_ad_layout = 0x7f0d0165;

        public static int home_fragment_container = 0x7f0d0168;

        public static int how_to_download_for_button = 0x7f0d0170;

        public static int image_download_parser = 0x7f0d0173;

        public static int item_download_type_source = 0x7f0d0182;

        public static int layout_browser = 0x7f0d01a9;

        public static int layout_download_type_bottom_sheet = 0x7f0d01bf;

        public static int layout_downloads_view_all = 0x7f0d01c0;

        public static int layout_tabs = 0x7f0d01d7;

        public static int layout_video_downloader_home_screen = 0x7f0d01d8;

        public static int login_bottom_sheet_view = 0x7f0d01dd;

        public static int menu_bottom_layout = 0x7f0d0205;

        public static int preference_widget = 0x7f0d027c;

        public static int preferences_category = 0x7f0d0282;

        public static int recent_video_item = 0x7f0d0297;

        public static int reels_help_screen = 0x7f0d0298;

        public static int script_type_helper = 0x7f0d02a1;

        public static int search_enegine_dialog = 0x7f0d02a3;

        public static int search_engine_item = 0x7f0d02a4;

        public static int search_suggestion_list_item_for_recyclerview = 0x7f0d02a6;

        public static int set_text_dialog = 0x7f0d02ad;

        public static int status_saver_bottom_sheet_video_downloader = 0x7f0d02be;

        public static int status_saver_btm_sheet_native_ad_vd = 0x7f0d02c0;

        public static int video_site_grid_item = 0x7f0d02e3;

        public static int video_site_item_for_browser = 0x7f0d02e4;

        public static int videos_found_item = 0x7f0d02e6;

        private layout() {}

    }

    /**
     * Menu resource ids, three entries with prefix 0x7f0f. menu_browser and
     * menu_browser_multiselect are adjacent (0x7f0f0002, 0x7f0f0003) but are independent
     * resources, so changing menus means supplying the other id in full.
     */
    public static final class menu {

        public static int menu_browser = 0x7f0f0002;

        public static int menu_browser_multiselect = 0x7f0f0003;

        public static int menu_clear_history = 0x7f0f0004;

        private menu() {}

    }

    /**
     * Raw resource ids, prefix 0x7f13. The three values, 0x7f130001, 0x7f130003 and 0x7f130012,
     * are not consecutive, so nothing should assume raw entries are numbered densely.
     */
    public static final class raw {

        public static int ad_box = 0x7f130001;

        public static int ad_loader_animation = 0x7f130003;

        public static int gaminglottie = 0x7f130012;

        private raw() {}

    }

    /**
     * String resource ids, prefix 0x7f14. A field here is an int, so concatenating it into text or
     * showing it directly produces its decimal number, not the string. The text has to be fetched
     * by id first.
     */
    public static final class string {

        public static int add_bookmark = 0x7f140092;

        public static int add_bookmark_dest_folder_label = 0x7f140093;

        public static int add_bookmark_new_folder = 0x7f140094;

        public static int add_bookmark_save = 0x7f140095;

        public static int add_bookmark_title_label = 0x7f140096;

        public static int add_bookmark_url_label = 0x7f140097;

        public static int add_new_tabs = 0x7f1400a3;

        public static int all_clear_history = 0x7f1400bb;

        public static int bookmarks = 0x7f14013d;

        public static int bookmarks_root_folder = 0x7f14013e;

        public static int bookmarks_tablename = 0x7f14013f;

        public static int browser = 0x7f14014a;

        public static int cache_cleared = 0x7f140154;

        public static int clear_browser_history_key = 0x7f1401df;

        public static int clear_cache_key = 0x7f1401e0;

        public static int clear_cookies_key = 0x7f1401e1;

        public static int clear_history = 0x7f1401e2;

        /**
         * clear_history (0x7f1401e2) and clear_history_confirmation (0x7f1401e3) are two separate
         * strings. Showing a confirmation needs the second id, not a variant of the first.
         */
        public static int clear_history_confirmation = 0x7f1401e3;

        public static int clear_your_cookies = 0x7f1401e6;

        public static int click_to_3_dots = 0x7f1401eb;

        public static int close = 0x7f1401ee;

        public static int confirm = 0x7f140212;

        public static int continue_to_browser = 0x7f140234;

        public static int cookies_cleared = 0x7f14023a;

        public static int copy_ling = 0x7f14023f;

        public static int cut = 0x7f140274;

        public static int delete_this_item_from_the_list = 0x7f1402aa;

        public static int delete_your_search_hostory = 0x7f1402ac;

        public static int download_audio_effortlessly = 0x7f1402fe;

        public static int download_by_type = 0x7f1402ff;

        public static int download_insta_reels = 0x7f140303;

        public static int download_photos_in_one_tap = 0x7f140305;

        public static int download_queue = 0x7f140306;

        public static int download_video = 0x7f140309;

        public static int downloaded_successfully = 0x7f14030b;

        public static int downloads = 0x7f14030e;

        public static int enter_file_name = 0x7f140338;

        public static int enter_new_folder = 0x7f14033b;

        public static int enter_web = 0x7f140342;

        public static int error = 0x7f140347;

        public static int exit_dialog_txt = 0x7f14036e;

        public static int failed_downloading = 0x7f1403bd;

        public static int failed_to_fetch_data_please_try_again_later = 0x7f1403be;

        public static int fast_and_easy_video_downloads = 0x7f1403f2;

        public static int file_name_is_same = 0x7f14041e;

        public static int find_in_page = 0x7f14043e;

        public static int get_videos = 0x7f140489;

        public static int hello_blank_fragment = 0x7f1404b8;

        public static int history = 0x7f1404de;

        public static int history_cleared = 0x7f1404df;

        public static int image_link_copied = 0x7f1404f2;

        public static int in_case_your_video_belongs_to_a_private_n_account_then_you_have_to_log_in_to_your_n_instagram_account = 0x7f1404fd;

        public static int label_Today = 0x7f140543;

        /**
         * label_Today and label_Yesterday contain uppercase letters inside the name. Java matches
         * names exactly, so a lowercase spelling refers to no field and fails to compile.
         */
        public static int label_Yesterday = 0x7f140544;

        public static int let_s_try = 0x7f140565;

        public static int link_you_copied = 0x7f14056f;

        public static int move_to_instagram_reels_section_n_tap_to_reels = 0x7f1405e6;

        public static int new_folder_added = 0x7f140675;

        public static int new_tab = 0x7f14067c;

        public static int no1 = 0x7f140687;

        public static int no_browser_history_found = 0x7f14068e;

        public static int no_downnload_directory = 0x7f140693;

        public static int no_selected_video_found = 0x7f1406ae;

        public static int open = 0x7f1406fe;

        public static int page_saved_into_bookmarks = 0x7f14071a;

        public static int parsing_url = 0x7f14071c;

        public static int paste = 0x7f140729;

        public static int photos = 0x7f14074e;

        public static int play = 0x7f14075d;

        public static int please_enter_the_text_or_valid_url = 0x7f140787;

        public static int please_select_at_least_one_item = 0x7f140791;

        public static int press_back_button_and_tap_to_download_n_button = 0x7f1407b3;

        public static int print = 0x7f1407bb;

        public static int progress = 0x7f1407c9;

        public static int quick_jump = 0x7f1407d4;

        public static int quickly_download_reels_you_love = 0x7f1407d8;

        public static int recent_download = 0x7f1407f6;

        public static int recent_downloads = 0x7f1407f7;

        public static int recommended_links = 0x7f1407fa;

        public static int reel = 0x7f140804;

        public static int remove_item = 0x7f140816;

        public static int rename_playlist_menu = 0x7f14082b;

        public static int saved = 0x7f140878;

        public static int screenshot = 0x7f14088e;

        public static int screenshot_captured = 0x7f14088f;

        public static int search_video = 0x7f14089c;

        public static int sorry_error_in_creating_folder = 0x7f140947;

        public static int sorry_seems_that_video_s_list_is_empty = 0x7f140948;

        public static int step_1 = 0x7f14097f;

        public static int step_2 = 0x7f140980;

        public static int step_3 = 0x7f140981;

        public static int step_4 = 0x7f140982;

        public static int step_5 = 0x7f140983;

        /**
         * step_6 (0x7f140984) closes a run of six consecutive string ids that start at 0x7f14097f.
         * They pair by name, not by value, with the six id.step_ fields.
         */
        public static int step_6 = 0x7f140984;

        public static int tabs = 0x7f1409c1;

        public static int tap_on_item_for_more_options = 0x7f1409c4;

        public static int tap_to_copy_link = 0x7f1409c7;

        public static int tap_to_download_insta_reels_icon = 0x7f1409c8;

        public static int type_new_name = 0x7f140ad9;

        public static int unable_to_fetch_more_video_details = 0x7f140ade;

        public static int video_link_copied = 0x7f140b4f;

        public static int video_streaming_link_is_not_valid = 0x7f140b57;

        public static int videos = 0x7f140b59;

        public static int videos_are_downloading = 0x7f140b5b;

        /**
         * videos_are_downloading (0x7f140b5b) and videos_downloaded_successfully (0x7f140b5c) are
         * neighbouring but distinct strings. Each state must select its own id.
         */
        public static int videos_downloaded_successfully = 0x7f140b5c;

        public static int videos_found = 0x7f140b5d;

        public static int view = 0x7f140b62;

        public static int wa__status_saver = 0x7f140b6b;

        public static int wa_business_status = 0x7f140b6c;

        public static int wa_status = 0x7f140b6e;

        public static int wait = 0x7f140b70;

        public static int web_links = 0x7f140b7f;

        private string() {}

    }

    /**
     * Style ids, prefix 0x7f15, sixteen in all. The names starting in uppercase sort ahead of
     * popupOverflowMenu and popupStyle, whose values, 0x7f1505d6 and 0x7f1505d7, are the highest
     * here.
     */
    public static final class style {

        public static int AlertDialogTheme = 0x7f15000c;

        public static int AppSearchViewVD = 0x7f15001d;

        public static int CustomBottomSheetDialogTheme = 0x7f15016a;

        /**
         * CustomBottomSheetDialogTheme is 0x7f15016a, and this Trans partner is 0x7f15016c. The
         * gap of two shows that style pairs are not tied by adjacency, so each variant has to be
         * named on its own.
         */
        public static int CustomBottomSheetDialogThemeTrans = 0x7f15016c;

        public static int CustomBottomSheetStyle = 0x7f15016d;

        public static int CustomBottomSheetStyleTrans = 0x7f15016f;

        public static int Exit_Dialog = 0x7f150192;

        public static int NavigationBar = 0x7f1501f9;

        public static int ShapeAppearanceOverlay_App_50 = 0x7f150270;

        public static int ShapeAppearanceOverlay_App_circleImageView = 0x7f150271;

        public static int Theme_CustomToolBar = 0x7f15034b;

        public static int Toolbar_TitleText = 0x7f150427;

        public static int VideoDownloaderAppAppModalStyle = 0x7f150436;

        public static int VideoDownloaderAppBottomSheetDialogTheme = 0x7f150437;

        public static int popupOverflowMenu = 0x7f1505d6;

        public static int popupStyle = 0x7f1505d7;

        private style() {}

    }

    /**
     * Holds one attribute set in the shape Android's obtainStyledAttributes and TypedArray expect:
     * an int array of attribute ids plus one index constant per entry. The array order and the
     * index values must stay aligned, or reads return the wrong attribute.
     */
    public static final class styleable {

        /**
         * Nineteen attribute ids, equal to attr.scv_animation_duration through
         * attr.scv_touch_padding in listed order. Their positions, 0 to 18, are what the index
         * constants below name. Reordering or inserting here without renumbering the indexes
         * shifts every later read.
         */
        public static int[] scv_CropImageView = { 0x7f0405ec, 0x7f0405ed,
                0x7f0405ee, 0x7f0405ef, 0x7f0405f0, 0x7f0405f1, 0x7f0405f2,
                0x7f0405f3, 0x7f0405f4, 0x7f0405f5, 0x7f0405f6, 0x7f0405f7,
                0x7f0405f8, 0x7f0405f9, 0x7f0405fa, 0x7f0405fb, 0x7f0405fc,
                0x7f0405fd, 0x7f0405fe };

        /**
         * Index 0, the position of 0x7f0405ec (attr.scv_animation_duration) in scv_CropImageView.
         * It is a position, not an attribute id, so it must never be passed where an id is
         * expected.
         */
        public static int scv_CropImageView_scv_animation_duration = 0;

        public static int scv_CropImageView_scv_animation_enabled = 1;

        public static int scv_CropImageView_scv_background_color = 2;

        public static int scv_CropImageView_scv_crop_enabled = 3;

        /**
         * Index 4, where the array holds 0x7f0405f0, the value of attr.scv_crop_mode.
         */
        public static int scv_CropImageView_scv_crop_mode = 4;

        public static int scv_CropImageView_scv_frame_color = 5;

        public static int scv_CropImageView_scv_frame_stroke_weight = 6;

        public static int scv_CropImageView_scv_guide_color = 7;

        public static int scv_CropImageView_scv_guide_show_mode = 8;

        public static int scv_CropImageView_scv_guide_stroke_weight = 9;

        public static int scv_CropImageView_scv_handle_color = 10;

        public static int scv_CropImageView_scv_handle_shadow_enabled = 11;

        public static int scv_CropImageView_scv_handle_show_mode = 12;

        public static int scv_CropImageView_scv_handle_size = 13;

        /**
         * Index 14 points to 0x7f0405fa, the same value as attr.scv_img_src (0x7f0405ec + 14 =
         * 0x7f0405fa).
         */
        public static int scv_CropImageView_scv_img_src = 14;

        public static int scv_CropImageView_scv_initial_frame_scale = 15;

        public static int scv_CropImageView_scv_min_frame_size = 16;

        public static int scv_CropImageView_scv_overlay_color = 17;

        /**
         * Index 18, the last valid position. It is one less than the array length of 19, so any
         * higher index would be out of bounds.
         */
        public static int scv_CropImageView_scv_touch_padding = 18;

        /**
         * Private like the other holders. Because scv_CropImageView is a static array field, every
         * reader sees the same array object.
         */
        private styleable() {}

    }

    /**
     * XML resource ids, prefix 0x7f18, with a single entry.
     */
    public static final class xml {

        /**
         * The only XML resource id here, 0x7f180006. Like every other field, it names a resource
         * to load rather than holding its content.
         */
        public static int downloader_setting_preference = 0x7f180006;

        private xml() {}

    }

}
