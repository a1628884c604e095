/*
 * Holds color resource ids as compile-time int constants, one per color name. A value is an id,
 * not a color. It must be resolved first, as IeReportAdapter does with
 * context.getResources().getColor, before it goes to calls such as setTextColor; otherwise the
 * id's bits are used as the color itself. Every field is a plain int, so the compiler cannot tell
 * one of these from a layout id or a real color value, and such mix-ups still compile. Each value
 * stays correct only while it equals the id the build assigned to that name.
 */
package app.resources;

public final class ColorRes {
    /**
     * Constants are used exactly as spelled here. Because they are inlined into callers, renaming
     * or renumbering one needs those callers rebuilt.
     */
    public static final int apploizc_transparent_color = 2131099681;
    public static final int applozic_theme_color_primary = 2131099682;
    public static final int applozic_theme_color_primary_dark = 2131099683;
    /**
     * back_ground_transfer and background_transfer are separate ids; editing the resource behind
     * one leaves the other unchanged.
     */
    public static final int back_ground_transfer = 2131099684;
    public static final int background = 2131099686;
    public static final int background_blue = 2131099689;
    public static final int background_border = 2131099690;
    public static final int background_button_gray = 2131099691;
    public static final int background_delete_temp = 2131099693;
    public static final int background_discount_voucher = 2131099694;
    public static final int background_gray = 2131099699;
    public static final int background_gray_comment = 2131099700;
    public static final int background_gray_separator = 2131099702;
    public static final int background_process = 2131099705;
    public static final int background_red = 2131099706;
    public static final int background_transfer = 2131099709;
    public static final int bar_ideal_color = 2131099712;
    public static final int bgHeaderUserInFo = 2131099713;
    public static final int bgWhiteSearch = 2131099714;
    public static final int bg_color_created_process = 2131099715;
    public static final int bg_gift1 = 2131099716;
    public static final int bg_gift2 = 2131099717;
    public static final int bg_gift3 = 2131099718;
    public static final int bg_gift4 = 2131099719;
    public static final int bg_gift6 = 2131099720;
    /**
     * A different field from the R.color.black used in IeReportAdapter; the two reach the same
     * resource only while their numbers agree.
     */
    public static final int black = 2131099725;
    /**
     * The numeric suffixes in black_10 and black_50 are part of the names. Each is its own
     * resource, not a shade computed from black.
     */
    public static final int black_10 = 2131099729;
    public static final int black_50 = 2131099731;
    public static final int blue = 2131099732;
    public static final int blue2 = 2131099733;
    public static final int blueColor = 2131099734;
    public static final int blueTag = 2131099735;
    public static final int blue_button = 2131099745;
    public static final int blue_light = 2131099746;
    public static final int blue_light_v2 = 2131099747;
    public static final int blue_primary = 2131099748;
    public static final int blur_emotion = 2131099749;
    /**
     * Resolving an id that no longer exists in the built app throws Resources.NotFoundException.
     * An id that points at another color resource shows the wrong color with no error.
     */
    public static final int calendar_hours = 2131099764;
    public static final int calendar_not_check_in = 2131099765;
    public static final int calendar_range_middle_deactivated_bg = 2131099766;
    public static final int coloGraySendButton = 2131099792;
    public static final int colorBackgroundForChooseImage = 2131099794;
    public static final int colorBlueRippleSelect = 2131099796;
    public static final int colorGrayRipple = 2131099798;
    public static final int colorGrayRippleV2 = 2131099799;
    public static final int colorGreenLightRipple = 2131099800;
    public static final int colorItemHotSelling = 2131099801;
    public static final int colorItemHotSelling1 = 2131099802;
    public static final int colorItemHotSelling2 = 2131099803;
    public static final int colorItemHotSelling3 = 2131099804;
    /**
     * colorLine and color_line further down differ only in naming style, yet they are separate
     * ids.
     */
    public static final int colorLine = 2131099805;
    public static final int colorNav = 2131099806;
    public static final int colorPrimary = 2131099808;
    public static final int colorPrimaryBlue = 2131099809;
    public static final int colorPrimaryDark = 2131099810;
    public static final int colorPrimaryGreen = 2131099811;
    public static final int colorPrimaryGreenLight = 2131099812;
    public static final int colorPrimaryHover = 2131099813;
    public static final int colorPrimaryOrange = 2131099814;
    public static final int colorPrimaryRed = 2131099815;
    public static final int colorPrimaryYellow = 2131099816;
    public static final int colorSecondaryOrange = 2131099817;
    public static final int colorSimmer = 2131099818;
    public static final int colorSimmerBG = 2131099819;
    public static final int colorSmeGray = 2131099820;
    /**
     * colorTransparent, transParent, transParent2 and apploizc_transparent_color are four distinct
     * ids, and nothing here links them, so callers must pick the one whose resource they mean.
     */
    public static final int colorTransparent = 2131099821;
    public static final int colorYellow = 2131099823;
    public static final int color_background_radius_apply = 2131099824;
    public static final int color_background_radius_reset = 2131099825;
    public static final int color_bg_process = 2131099826;
    public static final int color_blue_background = 2131099829;
    public static final int color_button_blue = 2131099830;
    public static final int color_button_red = 2131099831;
    public static final int color_emotion_background = 2131099832;
    public static final int color_feedback = 2131099833;
    public static final int color_file_delete = 2131099834;
    /**
     * color_gray, color_gray_background, color_gray_light and the later gray, gray2 and gray_dark
     * are all independent resources; similar names do not imply the same value.
     */
    public static final int color_gray = 2131099836;
    public static final int color_gray_background = 2131099837;
    public static final int color_gray_light = 2131099838;
    public static final int color_green = 2131099839;
    public static final int color_green_background = 2131099840;
    public static final int color_line = 2131099841;
    public static final int color_line_background = 2131099842;
    public static final int color_line_bottom_sheet = 2131099843;
    public static final int color_line_new = 2131099844;
    public static final int color_notify = 2131099845;
    public static final int color_number_emotion = 2131099846;
    public static final int color_orange = 2131099847;
    public static final int color_red_background = 2131099848;
    public static final int color_red_v2 = 2131099849;
    public static final int color_search_text = 2131099850;
    public static final int color_search_view_new = 2131099851;
    public static final int color_send_gray = 2131099852;
    public static final int color_separator = 2131099853;
    /**
     * Spelled seperator here, unlike color_separator on the line above; both are distinct ids.
     */
    public static final int color_seperator_dark = 2131099854;
    public static final int color_status_bar = 2131099855;
    public static final int color_tab_selected_red = 2131099856;
    public static final int color_text_black = 2131099857;
    public static final int color_text_blue = 2131099858;
    public static final int color_text_decline = 2131099859;
    public static final int color_text_file = 2131099860;
    public static final int color_text_gray = 2131099861;
    public static final int color_text_gray2 = 2131099862;
    public static final int color_text_gray_description = 2131099863;
    public static final int color_text_gray_gray = 2131099864;
    public static final int color_text_green = 2131099865;
    public static final int color_text_green_light = 2131099866;
    public static final int color_text_red = 2131099867;
    public static final int color_toast_error = 2131099868;
    public static final int color_toast_success = 2131099869;
    public static final int darkGreenTag = 2131099881;
    public static final int default_color_avatar = 2131099882;
    public static final int edittext_hint_color = 2131099925;
    public static final int enter_code_error_color = 2131099927;
    public static final int gray = 2131099933;
    public static final int gray2 = 2131099934;
    public static final int grayDot = 2131099935;
    public static final int gray_button = 2131099944;
    public static final int gray_dark = 2131099946;
    public static final int gray_holo_light = 2131099947;
    public static final int green = 2131099948;
    public static final int greenTag = 2131099949;
    public static final int have_shift = 2131099953;
    public static final int ic_launcher_background = 2131099960;
    public static final int icon_gray = 2131099961;
    public static final int icon_red = 2131099962;
    public static final int likeActiveColor = 2131099972;
    public static final int line_gray = 2131099974;
    public static final int list_item_background = 2131099975;
    public static final int list_process_background = 2131099976;
    /**
     * bg_gift1 to bg_gift4 and bg_gift6 appear above; the fifth gift background is this
     * mp_bg_gift5, under a different prefix.
     */
    public static final int mp_bg_gift5 = 2131100041;
    public static final int no_shift = 2131100095;
    public static final int orangeTag = 2131100102;
    public static final int overlay = 2131100104;
    public static final int primaryTextBlack = 2131100113;
    public static final int primaryTextBlue = 2131100114;
    public static final int primaryTextBlueHighLight = 2131100115;
    public static final int primaryTextGray = 2131100116;
    public static final int primaryTextGreen = 2131100117;
    public static final int purpleColor = 2131100126;
    /**
     * A separate field from the library R.color.red used in IeReportAdapter, so changing which
     * constant a caller uses can change which resource it resolves.
     */
    public static final int red = 2131100131;
    public static final int red2 = 2131100132;
    public static final int redTag = 2131100133;
    /**
     * The seven report colors are separate constants. Nothing here groups them into an array, so
     * code that cycles through them must list them itself.
     */
    public static final int report_color_1 = 2131100137;
    public static final int report_color_2 = 2131100138;
    public static final int report_color_3 = 2131100139;
    public static final int report_color_4 = 2131100140;
    public static final int report_color_5 = 2131100141;
    public static final int report_color_6 = 2131100142;
    public static final int report_color_7 = 2131100143;
    /**
     * Five request ids are plain constants. Any mapping from a request state to one of them must
     * be written by the caller.
     */
    public static final int request_cancel = 2131100144;
    public static final int request_done = 2131100145;
    public static final int request_draft = 2131100146;
    public static final int request_reject = 2131100147;
    public static final int request_waiting = 2131100148;
    public static final int secondaryCompletedOnTime = 2131100151;
    public static final int secondaryDue = 2131100152;
    public static final int secondaryGrayLight = 2131100153;
    public static final int secondaryUnFinished = 2131100154;
    public static final int separator_gray = 2131100175;
    public static final int separator_gray_line = 2131100176;
    public static final int separator_post_color = 2131100177;
    public static final int shift_calendar_bg = 2131100178;
    public static final int shift_calendar_divider = 2131100179;
    public static final int shift_dateTimeRangePickerTitleTextColor = 2131100180;
    public static final int textBlack = 2131100189;
    public static final int textBlue = 2131100190;
    public static final int textBlueDark = 2131100191;
    public static final int textBlueLight = 2131100192;
    public static final int textBlueProcess = 2131100193;
    public static final int textColor = 2131100194;
    public static final int textColor2 = 2131100195;
    public static final int textColor3 = 2131100196;
    public static final int textColorBlackMain = 2131100197;
    public static final int textColorBoldBlackMain = 2131100198;
    public static final int textColorCancelProcess = 2131100199;
    public static final int textColorDoneProcess = 2131100200;
    public static final int textColorDrafProcess = 2131100201;
    public static final int textColorEditBottomSheet = 2131100202;
    public static final int textColorRejectProcess = 2131100203;
    public static final int textColorRunProcess = 2131100204;
    public static final int textDark = 2131100205;
    /**
     * textGray and textGrayDark are distinct from color_text_gray above, as textRed and textRed2
     * are from color_text_red.
     */
    public static final int textGray = 2131100206;
    public static final int textGrayDark = 2131100207;
    public static final int textGreen = 2131100208;
    public static final int textHint = 2131100209;
    public static final int textNoData = 2131100210;
    public static final int textRed = 2131100211;
    public static final int textRed2 = 2131100212;
    public static final int textTitleMini = 2131100213;
    public static final int textWhiteBlur = 2131100214;
    public static final int text_color_share = 2131100215;
    public static final int text_description = 2131100216;
    public static final int text_green_background = 2131100218;
    public static final int text_orange = 2131100219;
    /**
     * toastError, toastSuccess and the others are separate from color_toast_error and
     * color_toast_success defined earlier.
     */
    public static final int toastError = 2131100220;
    public static final int toastNormal = 2131100221;
    public static final int toastSuccess = 2131100222;
    public static final int toastWarning = 2131100223;
    public static final int transParent = 2131100226;
    public static final int transParent2 = 2131100227;
    public static final int un_read_blue_chat = 2131100228;
    public static final int white = 2131100230;
    /**
     * whiteOpacity and white_opacity, two lines below, differ only in spelling yet name different
     * resources.
     */
    public static final int whiteOpacity = 2131100232;
    public static final int white_opacity = 2131100234;
    public static final int white_opacity2 = 2131100235;
    public static final int window_background = 2131100236;
    /**
     * Every value fits a signed int. The largest here, 2131100237, is below Integer.MAX_VALUE
     * 2147483647, so none of these ids is negative.
     */
    public static final int yellow2 = 2131100237;
}
