/*
 * Groups int ids into nested holder classes by kind, plus styleable, which pairs int arrays with
 * index fields that point into them. No logic runs here: callers read a field and pass its value
 * on. The attr values reappear, in declaration order, as the elements of the two styleable arrays,
 * so each index field selects the attr with the matching name. Several fields share both name and
 * value with fields of the com.zenrera.notelib R$ classes. All fields are non-final statics, so
 * any code may reassign them, and every later reader sees the new value.
 */
package com.zenrera.textrecognizer;

public final class ResourceIds {
    /**
     * The private constructor keeps code outside this file from creating ResourceIds objects;
     * since every member is static, an instance would carry nothing.
     */
    private ResourceIds() {}

    /**
     * The cbn_ values rise by one from 2130968902 to 2130968912, and the scv_ values rise by one
     * from 2130970092 to 2130970110. The styleable arrays repeat these same values in this same
     * order, so a changed value here must also be changed there.
     */
    public static final class attr {
        private attr() {}
        public static int cbn_animDuration = 2130968902;
        public static int cbn_bg = 2130968903;
        public static int cbn_dotColor = 2130968904;
        public static int cbn_dotSize = 2130968905;
        public static int cbn_elevation = 2130968906;
        public static int cbn_fabBg = 2130968907;
        public static int cbn_fabElevation = 2130968908;
        public static int cbn_selectedColor = 2130968909;
        public static int cbn_textColor = 2130968910;
        public static int cbn_textSize = 2130968911;
        public static int cbn_unSelectedColor = 2130968912;
        /**
         * fontFamily, 2130969344, lies outside the cbn_ run, yet it is the last element of
         * styleable.CurvedBottomNavigationView, at index 11.
         */
        public static int fontFamily = 2130969344;
        /**
         * scv_animation_duration opens the run that styleable.scv_CropImageView copies element by
         * element. Changing any scv_ value here without changing the array breaks the match
         * between names and indexes.
         */
        public static int scv_animation_duration = 2130970092;
        public static int scv_animation_enabled = 2130970093;
        public static int scv_background_color = 2130970094;
        public static int scv_crop_enabled = 2130970095;
        public static int scv_crop_mode = 2130970096;
        public static int scv_frame_color = 2130970097;
        public static int scv_frame_stroke_weight = 2130970098;
        public static int scv_guide_color = 2130970099;
        public static int scv_guide_show_mode = 2130970100;
        public static int scv_guide_stroke_weight = 2130970101;
        public static int scv_handle_color = 2130970102;
        public static int scv_handle_shadow_enabled = 2130970103;
        public static int scv_handle_show_mode = 2130970104;
        public static int scv_handle_size = 2130970105;
        public static int scv_img_src = 2130970106;
        public static int scv_initial_frame_scale = 2130970107;
        public static int scv_min_frame_size = 2130970108;
        public static int scv_overlay_color = 2130970109;
        public static int scv_touch_padding = 2130970110;
    }

    /**
     * color.white and color.dark_purple hold the same values as in com.zenrera.notelib.R$color.
     */
    public static final class color {
        /**
         * As with the other holders, the private constructor blocks instances from outside this
         * file; only the static fields are used.
         */
        private color() {}
        public static int _179dfc = 2131099791;
        public static int black_transparent_70 = 2131099864;
        /**
         * This matches com.zenrera.notelib.R$color.dark_purple, 2131099999.
         */
        public static int dark_purple = 2131099999;
        public static int gray = 2131100155;
        public static int green = 2131100162;
        public static int semi_transparent_c = 2131101575;
        public static int white = 2131101714;
    }

    public static final class dimen {
        private dimen() {}
        /**
         * These values do not follow the number in the name. _10sdp holds the lowest value,
         * 2131165184, and _1sdp through _9sdp follow at 2131165185 to 2131165193. So one of these
         * ids can never be derived from a neighbour by adding the number in its name.
         */
        public static int _10sdp = 2131165184;
        public static int _1sdp = 2131165185;
        public static int _2sdp = 2131165186;
        public static int _3sdp = 2131165187;
        public static int _4sdp = 2131165188;
        public static int _5sdp = 2131165189;
        public static int _6sdp = 2131165190;
        public static int _7sdp = 2131165191;
        public static int _8sdp = 2131165192;
        public static int _9sdp = 2131165193;
        /**
         * The five cbn_ dimensions hold consecutive values, 2131165344 to 2131165348. Nothing in
         * this class ties them to the cbn_ attrs or to the styleable indexes.
         */
        public static int cbn_bottom_curve_offset = 2131165344;
        public static int cbn_fab_size = 2131165345;
        public static int cbn_fab_top_offset = 2131165346;
        public static int cbn_height = 2131165347;
        public static int cbn_layout_height = 2131165348;
        /**
         * The dimen_N_dp fields are separate ids from the _Nsdp set; for example, dimen_4_dp is
         * 2131165516 while _4sdp is 2131165188.
         */
        public static int dimen_14_dp = 2131165472;
        public static int dimen_42_dp = 2131165513;
        public static int dimen_4_dp = 2131165516;
        public static int dimen_8_dp = 2131165530;
    }

    /**
     * Values rise in listing order but with uneven gaps: the two text_round_storke entries sit at
     * 2131233196 and 2131233197, while 2131232686 and 2131232767 lie between new_feature_tr and
     * outline_rounded_bg. So no drawable id can be computed from another.
     */
    public static final class drawable {
        private drawable() {}
        public static int arrow_right_ios = 2131230980;
        public static int backfill_button_bg = 2131230991;
        public static int bg_ry_now = 2131231063;
        public static int btn_blue_rounded = 2131231110;
        public static int btn_white_border_blue = 2131231120;
        public static int camere_rec_txt = 2131231154;
        public static int circle_light_gray = 2131231236;
        public static int curved_btm_sheet_tr = 2131231310;
        public static int doc_txt_rec = 2131231351;
        public static int format_toggle_selector = 2131231571;
        /**
         * gnt_outline_shape, 2131231583, matches com.zenrera.notelib.R$drawable.gnt_outline_shape.
         * No other field of this class has an equal value in that class.
         */
        public static int gnt_outline_shape = 2131231583;
        public static int home_doc_tr = 2131231627;
        public static int ic_check_txtrec = 2131231719;
        public static int ic_copy_tr = 2131231788;
        public static int ic_delete_files = 2131231803;
        public static int ic_delete_tr = 2131231807;
        public static int ic_edit_tr = 2131231839;
        public static int ic_full_view_txtrec = 2131231960;
        public static int ic_pdf_tr = 2131232283;
        public static int ic_share_tr = 2131232391;
        public static int ic_translate_tr = 2131232423;
        public static int icon_cross_tr = 2131232470;
        public static int img_pick_icon = 2131232503;
        public static int item_bg_selected = 2131232526;
        public static int item_bg_unselected = 2131232527;
        public static int list_icon_tr = 2131232537;
        public static int new_feature_tr = 2131232686;
        public static int outline_rounded_bg = 2131232767;
        public static int overlay_mask = 2131232778;
        public static int permission_icon_tr = 2131232791;
        public static int preview_tr = 2131232828;
        public static int rectangle_bg_earn_reward = 2131232916;
        public static int retake_ic = 2131232964;
        public static int round_rect_darkpurple_tr = 2131233010;
        public static int rounded_card_bg = 2131233037;
        public static int rounded_round_bg_tr = 2131233043;
        public static int text_remove_icon = 2131233195;
        public static int text_round_storke = 2131233196;
        public static int text_round_storke_blue = 2131233197;
        public static int tr_drop_down = 2131233216;
        public static int upload_illurs = 2131233350;
    }

    /**
     * These are view ids for findViewById. Several equal fields in com.zenrera.notelib.R$id, so both
     * classes find the same views.
     */
    public static final class id {
        private id() {}
        public static int actionRow = 2131361856;
        /**
         * The following fields carry the same values as their namesakes in
         * com.zenrera.notelib.R$id: ad_app_icon, ad_container, bs_cancel, delete, dialog_text,
         * editText, ll_child, native_ad_body, native_ad_call_to_action, native_ad_choices,
         * native_ad_title, ok and tv_native_ad_action. A view found through one class is found
         * through the other only while neither field has been reassigned.
         */
        public static int ad_app_icon = 2131361921;
        public static int ad_container = 2131361928;
        public static int ad_view = 2131361955;
        public static int backButton = 2131362048;
        public static int bs_cancel = 2131362183;
        public static int btnCancel = 2131362215;
        public static int btnDelete = 2131362227;
        public static int btnMaybeLater = 2131362251;
        public static int btnOk = 2131362254;
        public static int btnTryNow = 2131362278;
        public static int btn_bold = 2131362284;
        public static int btn_done = 2131362289;
        public static int cardContainer = 2131362366;
        public static int card_view = 2131362383;
        public static int circle = 2131362449;
        public static int circle_square = 2131362452;
        public static int close_btn = 2131362484;
        public static int confirmButton = 2131362519;
        public static int copyBtn = 2131362550;
        public static int crop_view = 2131362590;
        public static int custom = 2131362600;
        public static int dateText = 2131362612;
        /**
         * delete and deleteBtn are distinct ids, 2131362625 and 2131362626. delete also differs
         * from string.delete, 2132017817, so the kind of holder matters as much as the field name.
         */
        public static int delete = 2131362625;
        public static int deleteBtn = 2131362626;
        public static int descText = 2131362646;
        public static int dialog_icon = 2131362667;
        public static int dialog_root = 2131362674;
        public static int dialog_text = 2131362679;
        public static int doc_adapter = 2131362711;
        public static int dropdown_menu = 2131362763;
        public static int editBtn = 2131362781;
        public static int editText = 2131362782;
        public static int featureImage = 2131362932;
        public static int fileText = 2131362946;
        public static int fit_image = 2131363007;
        public static int fontSpinner = 2131363077;
        public static int formatOptions = 2131363085;
        public static int fragment_container_view = 2131363097;
        public static int free = 2131363105;
        public static int full_view = 2131363113;
        public static int illustration = 2131363228;
        public static int italicBtn = 2131363365;
        public static int itemContainer = 2131363367;
        public static int ll_child = 2131363514;
        public static int loader = 2131363566;
        public static int main = 2131363602;
        public static int message = 2131363692;
        /**
         * native_ad_attribution has no counterpart in com.zenrera.notelib.R$id, unlike the four
         * native_ad_ fields after it.
         */
        public static int native_ad_attribution = 2131363822;
        public static int native_ad_body = 2131363823;
        public static int native_ad_call_to_action = 2131363824;
        public static int native_ad_choices = 2131363825;
        public static int native_ad_title = 2131363855;
        public static int nav_view = 2131363866;
        public static int not_show = 2131363906;
        public static int num_of_doc = 2131363921;
        public static int ok = 2131363925;
        public static int original = 2131363988;
        public static int pdfBtn = 2131364025;
        public static int pick_from_gallery = 2131364058;
        public static int preview = 2131364106;
        public static int previewView = 2131364110;
        public static int preview_image = 2131364111;
        public static int progress_circular = 2131364131;
        public static int radioButton = 2131364159;
        /**
         * ratio_16_9, ratio_3_4, ratio_4_3 and ratio_9_16 hold consecutive values, 2131364176 to
         * 2131364179. The digits are only part of the names; no code here reads them as numbers.
         */
        public static int ratio_16_9 = 2131364176;
        public static int ratio_3_4 = 2131364177;
        public static int ratio_4_3 = 2131364178;
        public static int ratio_9_16 = 2131364179;
        public static int recyclerViewItems = 2131364201;
        public static int recyclerViewLanguages = 2131364202;
        public static int retake = 2131364259;
        public static int root = 2131364308;
        public static int rootLayout = 2131364309;
        public static int saveBtn = 2131364337;
        public static int scannerLine = 2131364348;
        public static int shareBtn = 2131364440;
        public static int show_always = 2131364463;
        public static int show_on_touch = 2131364464;
        public static int sizeSpinner = 2131364476;
        public static int square = 2131364557;
        public static int strikeBtn = 2131364599;
        public static int subtitleText = 2131364607;
        public static int textContent = 2131364662;
        public static int textLang = 2131364665;
        public static int textTranslating = 2131364671;
        public static int timeText = 2131364733;
        public static int title = 2131364735;
        public static int titleText = 2131364742;
        public static int top_font_layout = 2131364787;
        public static int translateBtn = 2131364813;
        public static int translate_text = 2131364814;
        public static int tvFontName = 2131364867;
        public static int tvIcon = 2131364872;
        public static int tvIconB = 2131364873;
        public static int tvIconI = 2131364874;
        public static int tvIconU = 2131364875;
        public static int tvLabel = 2131364878;
        public static int tvLabelB = 2131364879;
        public static int tvLabelI = 2131364880;
        public static int tvLabelU = 2131364881;
        public static int tvLanguage = 2131364884;
        public static int tvSubtitle = 2131364920;
        public static int tvTitle = 2131364929;
        public static int tv_native_ad_action = 2131364997;
        public static int txtHeading = 2131365060;
        public static int underlineBtn = 2131365077;
        /**
         * zrp, 2131365261, equals com.zenrera.notelib.R$id.zrp.
         */
        public static int zrp = 2131365261;
    }

    /**
     * None of these values equals any field of com.zenrera.notelib.R$layout, so layouts named here
     * cannot be reached through that class.
     */
    public static final class layout {
        private layout() {}
        public static int activity_text_rec_home = 2131558476;
        public static int ad_native_small_text = 2131558488;
        public static int dialog_delete_confirm = 2131558607;
        public static int dialog_language_selection = 2131558613;
        public static int doc_ready_view = 2131558638;
        public static int fragment_edit_text = 2131558710;
        public static int fragment_extract_text = 2131558711;
        public static int fragment_image_crop = 2131558719;
        public static int fragment_text_rec_home = 2131558735;
        public static int fragment_text_scanner = 2131558736;
        public static int item_date_header_tr = 2131558784;
        public static int item_document_tr = 2131558785;
        public static int item_font = 2131558793;
        public static int item_language = 2131558796;
        public static int layout_new_feature_bottom_sheet = 2131558863;
        public static int network_bottomsheet = 2131558978;
        public static int popup_list_layout = 2131559024;
        public static int view_file_translating = 2131559149;
    }

    /**
     * cancel, delete, done, ok, save and select hold the same values as the same-named fields of
     * com.zenrera.notelib.R$string. Every other string id here has no equal there.
     */
    public static final class string {
        private string() {}
        public static int ad_attribution = 2132017285;
        public static int allow = 2132017347;
        public static int are_you_sure_you_want_to_ndelete_your_document = 2132017408;
        public static int are_you_sure_you_want_to_nremove_your_text = 2132017409;
        public static int camera_permission_is_required_to_take_picture_from_camera = 2132017511;
        public static int cancel = 2132017516;
        public static int copied = 2132017723;
        /**
         * string.delete, 2132017817, and id.delete, 2131362625, share a name but not a value, so
         * each must be read from its own holder.
         */
        public static int delete = 2132017817;
        public static int discover_the_magic_of_text_extraction_from_any_image = 2132017890;
        public static int documents = 2132017910;
        public static int done = 2132017915;
        public static int edit_text = 2132017954;
        public static int extract_pdf = 2132018100;
        public static int extract_text = 2132018101;
        public static int extract_text_in_a_nsnap = 2132018103;
        public static int full_view = 2132018294;
        public static int gallery_name = 2132018297;
        public static int got_an_image_i_ll_pull_out_the_text_for_you_ninstantly_no_effort_just_magic = 2132018339;
        public static int later = 2132018528;
        public static int new_extract_text_in_1_tap = 2132018799;
        public static int no_of_document = 2132018855;
        /**
         * string.ok is 2132018912, while id.ok is 2131363925; passing one where the other kind of
         * id is expected looks up a different entry.
         */
        public static int ok = 2132018912;
        public static int please_check_your_internet_connection_and_ntry_again = 2132019074;
        public static int preview = 2132019126;
        public static int remove = 2132019215;
        public static int retake = 2132019281;
        public static int save = 2132019311;
        public static int select = 2132019374;
        public static int share = 2132019434;
        public static int strike_text = 2132019609;
        public static int subtitle_text = 2132019625;
        public static int text_in = 2132019672;
        public static int text_is_translating_into = 2132019673;
        public static int textextract = 2132019679;
        public static int translate = 2132019741;
        public static int try_now = 2132019757;
        public static int underline_u = 2132019939;
        public static int you_don_t_have_any_document = 2132020168;
        public static int you_re_offline = 2132020170;
        public static int your_pdf_is_ready = 2132020178;
    }

    /**
     * None of these four values appears in com.zenrera.notelib.R$style, whose two fields hold
     * other numbers.
     */
    public static final class style {
        private style() {}
        public static int AdAttribution = 2132082694;
        public static int TextRecognitionTheme = 2132083495;
        public static int TransparentBottomSheetDialogTheme = 2132083763;
        public static int TransparentBottomSheetStyle = 2132083764;
    }

    /**
     * Each array lists attr values, and each companion int, named ArrayName_attrName, is a
     * zero-based position in that array. Reading array[index] gives the attr value with the same
     * name; for example, CurvedBottomNavigationView[CurvedBottomNavigationView_cbn_dotColor] is
     * element 2, 2130968904, which is attr.cbn_dotColor. Inserting or reordering an element shifts
     * every later position, so the index fields must be renumbered together with the array.
     */
    public static final class styleable {
        private styleable() {}
        /**
         * Elements 0 to 10 are attr.cbn_animDuration through attr.cbn_unSelectedColor in
         * declaration order, and element 11 is attr.fontFamily. The array has twelve entries, so
         * the valid indexes are 0 to 11.
         */
        public static int[] CurvedBottomNavigationView = {2130968902, 2130968903, 2130968904, 2130968905, 2130968906,
                2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130969344};
        /**
         * With no initializer, Java sets this field to 0, the position of attr.cbn_animDuration,
         * 2130968902, at the head of the array.
         */
        public static int CurvedBottomNavigationView_cbn_animDuration;
        public static int CurvedBottomNavigationView_cbn_bg = 1;
        public static int CurvedBottomNavigationView_cbn_dotColor = 2;
        public static int CurvedBottomNavigationView_cbn_dotSize = 3;
        public static int CurvedBottomNavigationView_cbn_elevation = 4;
        public static int CurvedBottomNavigationView_cbn_fabBg = 5;
        public static int CurvedBottomNavigationView_cbn_fabElevation = 6;
        public static int CurvedBottomNavigationView_cbn_selectedColor = 7;
        public static int CurvedBottomNavigationView_cbn_textColor = 8;
        public static int CurvedBottomNavigationView_cbn_textSize = 9;
        public static int CurvedBottomNavigationView_cbn_unSelectedColor = 10;
        /**
         * Index 11 is the last slot: CurvedBottomNavigationView[11] is 2130969344,
         * attr.fontFamily, the one element not taken from the cbn_ run.
         */
        public static int CurvedBottomNavigationView_fontFamily = 11;
        /**
         * Nineteen elements, attr.scv_animation_duration through attr.scv_touch_padding in
         * declaration order. Since that run rises by one each step, element i equals 2130970092 +
         * i; for example, element 13 is 2130970105, attr.scv_handle_size.
         */
        public static int[] scv_CropImageView = {2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097,
                2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105,
                2130970106, 2130970107, 2130970108, 2130970109, 2130970110};
        /**
         * With no initializer, Java sets this field to 0, pointing at 2130970092,
         * attr.scv_animation_duration, the first element of scv_CropImageView.
         */
        public static int scv_CropImageView_scv_animation_duration;
        public static int scv_CropImageView_scv_animation_enabled = 1;
        public static int scv_CropImageView_scv_background_color = 2;
        public static int scv_CropImageView_scv_crop_enabled = 3;
        public static int scv_CropImageView_scv_crop_mode = 4;
        public static int scv_CropImageView_scv_frame_color = 5;
        public static int scv_CropImageView_scv_frame_stroke_weight = 6;
        public static int scv_CropImageView_scv_guide_color = 7;
        public static int scv_CropImageView_scv_guide_show_mode = 8;
        public static int scv_CropImageView_scv_guide_stroke_weight = 9;
        public static int scv_CropImageView_scv_handle_color = 10;
        public static int scv_CropImageView_scv_handle_shadow_enabled = 11;
        public static int scv_CropImageView_scv_handle_show_mode = 12;
        /**
         * Index 13 reads 2130970092 + 13 = 2130970105 from the array, which is
         * attr.scv_handle_size.
         */
        public static int scv_CropImageView_scv_handle_size = 13;
        public static int scv_CropImageView_scv_img_src = 14;
        public static int scv_CropImageView_scv_initial_frame_scale = 15;
        public static int scv_CropImageView_scv_min_frame_size = 16;
        public static int scv_CropImageView_scv_overlay_color = 17;
        /**
         * 18 is the highest valid index: scv_CropImageView[18] is 2130970110,
         * attr.scv_touch_padding, and any larger index throws ArrayIndexOutOfBoundsException.
         */
        public static int scv_CropImageView_scv_touch_padding = 18;
    }

}
