/*
 * Declares named int constants that other code reads by class-qualified name, for example
 * DrawableIds.bg_coin_mpoint. Each field is public static final with a literal initializer, so
 * each is a compile-time constant: javac copies the value into any class that reads it, and a
 * changed value reaches those callers only after they are recompiled. Values rise strictly in
 * declaration order, and that order matches sorting the names by character code, with gaps between
 * neighbours. No value here repeats, and none falls inside the ranges used by LayoutIds or
 * ViewIds.
 */
package app.resources;

/**
 * Marked final, so no subclass can add or shadow fields; every member is static, so callers never
 * need an instance.
 */
public final class DrawableIds {
  /**
   * Lowest value in the class is 2131230853, and the highest, view_button_selector_grey_mpoint, is
   * 1022 above it at 2131231875. Both are below Integer.MAX_VALUE (2147483647), so the literals
   * need no long suffix.
   */
  public static final int background_dot_stroke_coupon_gray_mpoint = 2131230853;

  public static final int background_dot_stroke_coupon_mpoint = 2131230854;

  public static final int background_dot_stroke_supplier_gray_mpoint = 2131230855;

  public static final int background_dot_stroke_supplier_mpoint = 2131230856;

  /**
   * The sequence jumps here from 2131230856 to 2131230869, a gap of 13, so neighbouring values are
   * not always one apart and adding an offset to one constant does not reliably give the next.
   */
  public static final int banner_cham_cong_mpoint = 2131230869;

  /**
   * Differs from banner_cham_cong_mpoint only by an underscore yet holds the next value,
   * 2131230870, so the two names are separate keys and a slip between them still compiles but
   * reads the other value.
   */
  public static final int banner_chamcong_mpoint = 2131230870;

  public static final int banner_co_voucher_mpoint = 2131230871;

  /**
   * No constant here holds 2131230872; the value skips from banner_co_voucher_mpoint to this one.
   */
  public static final int banner_khong_uu_dai_cham_cong_mpoint = 2131230873;

  public static final int banner_khong_uu_dai_crm_mpoint = 2131230874;

  public static final int banner_khong_uu_dai_mpoint = 2131230875;

  public static final int banner_my_point_mpoint = 2131230876;

  public static final int bg_all_boder_mpoint = 2131230881;

  public static final int bg_boder_mpoint = 2131230891;

  public static final int bg_border_edittext_mpoint = 2131230895;

  public static final int bg_bottom_left_right_radius_mpoint = 2131230907;

  public static final int bg_buttom_voucher_copy_code_mpoint = 2131230909;

  public static final int bg_button_voucher_gray_mpoint = 2131230911;

  public static final int bg_button_voucher_mpoint = 2131230912;

  public static final int bg_coin_mpoint = 2131230925;

  public static final int bg_discount_voucher_mpoint = 2131230933;

  public static final int bg_gray_radius_5dp_mpoint = 2131230955;

  public static final int bg_mypoint_mpoint = 2131230994;

  public static final int bg_null_gray_icon_selector_mpoint = 2131230997;

  public static final int bg_point_mpoint = 2131231007;

  public static final int bg_radius_button_apply_mpoint = 2131231021;

  public static final int bg_radius_button_reset_mpoint = 2131231022;

  public static final int bg_radius_mpoint = 2131231023;

  public static final int bg_radius_white_mpoint = 2131231024;

  public static final int bg_search_color_line_custom_mpoint = 2131231033;

  public static final int bg_toast_error_mpoint = 2131231039;

  public static final int bg_toast_success_mpoint = 2131231041;

  public static final int bg_top_left_right_radius_mpoint = 2131231042;

  public static final int bg_top_radius_white_mpoint = 2131231043;

  public static final int bg_white_corner_radius_16_mpoint = 2131231054;

  public static final int bg_white_radius_small_selector_mpoint = 2131231059;

  public static final int bottom_sheet_bg_mpoint = 2131231061;

  public static final int circle_gray_selector_salary_v2_mpoint = 2131231086;

  public static final int circular_white_dot_mpoint = 2131231087;

  public static final int custom_background_dash_mpoint = 2131231113;

  public static final int custom_background_voucher_mpoint = 2131231114;

  public static final int custom_horizontal_line_gray_mpoint = 2131231115;

  public static final int custom_horizontal_line_mpoint = 2131231116;

  public static final int custom_vertical_line_gray_mpoint = 2131231117;

  public static final int custom_vertical_line_mpoint = 2131231118;

  public static final int gradient_progress_mpoint = 2131231132;

  /**
   * Names starting ic__ with a double underscore sort before every ic_ name followed by a letter,
   * because the underscore's character code, 95, is below that of any lowercase letter.
   */
  public static final int ic__0px_calendar_time_mpoint = 2131231146;

  public static final int ic__0px_coin_mpoint = 2131231147;

  public static final int ic__0px_file_text_mpoint = 2131231148;

  public static final int ic__0px_search_mpoint = 2131231149;

  public static final int ic__24px_fill_calendar_event_mpoint = 2131231150;

  public static final int ic__4px_chevron_left_mpoint = 2131231151;

  public static final int ic__4px_coin_mpoint = 2131231152;

  public static final int ic__4px_copy_mpoint = 2131231153;

  public static final int ic__4px_exchange_mpoint = 2131231154;

  public static final int ic__4px_file_text_mpoint = 2131231155;

  public static final int ic__4px_filter_mpoint = 2131231156;

  public static final int ic__4px_gift_mpoint = 2131231157;

  public static final int ic__4px_giftbox_mpoint = 2131231158;

  public static final int ic__4px_history_mpoint = 2131231159;

  public static final int ic__4px_search_mpoint = 2131231160;

  public static final int ic__4px_share_mpoint = 2131231161;

  public static final int ic__4px_shopping_cart_mpoint = 2131231162;

  public static final int ic__4px_star_mpoint = 2131231163;

  public static final int ic__4px_ticket_mpoint = 2131231164;

  public static final int ic__4px_x_mpoint = 2131231165;

  public static final int ic__6px_calendar_time_mpoint = 2131231166;

  public static final int ic__6px_coin_mpoint = 2131231167;

  /**
   * First ic_ name after the ic__ group; across that boundary the value jumps from 2131231167 to
   * 2131231189, a gap of 22.
   */
  public static final int ic_alert_triangle_mpoint = 2131231189;

  public static final int ic_asset_1_mpoint = 2131231206;

  public static final int ic_back_mpoint = 2131231214;

  public static final int ic_back_round_mpoint = 2131231215;

  public static final int ic_back_v2_mpoint = 2131231217;

  public static final int ic_background_discount_mpoint = 2131231218;

  public static final int ic_baseline_calendar_today_24_mpoint = 2131231231;

  public static final int ic_baseline_content_copy_24_mpoint = 2131231232;

  public static final int ic_baseline_share_24_mpoint = 2131231233;

  public static final int ic_calendar_mpoint = 2131231245;

  public static final int ic_circle_check_mpoint = 2131231270;

  public static final int ic_clear_text_mpoint = 2131231273;

  public static final int ic_close_mpoint = 2131231277;

  public static final int ic_coin_mpoint = 2131231279;

  public static final int ic_coin_v2_mpoint = 2131231280;

  public static final int ic_dot_mpoint = 2131231310;

  public static final int ic_dot_title_mpoint = 2131231311;

  public static final int ic_ellipse_16172_mpoint = 2131231329;

  public static final int ic_empty_distribution_mpoint = 2131231334;

  public static final int ic_emty_mpoint = 2131231335;

  /**
   * The _mpoint suffix appears twice in this name, and references must spell it exactly so;
   * ic_gift_mpoint_mpoint below has the same doubled suffix.
   */
  public static final int ic_file_text_mpoint_mpoint = 2131231346;

  public static final int ic_filter_mpoint = 2131231348;

  public static final int ic_get_voucher_success_mpoint = 2131231367;

  public static final int ic_gift_mpoint_mpoint = 2131231371;

  public static final int ic_header_bottom_sheet_gray_mpoint = 2131231376;

  public static final int ic_history_mpoint = 2131231378;

  public static final int ic_icon_crm_mpoint = 2131231382;

  public static final int ic_icon_messenger_mpoint = 2131231383;

  public static final int ic_icon_share_mpoint = 2131231384;

  public static final int ic_icon_zalo_mpoint = 2131231385;

  public static final int ic_logo_amis_mpoint = 2131231433;

  public static final int ic_nodata_mpoint = 2131231504;

  public static final int ic_not_enough_coin_mpoint = 2131231505;

  public static final int ic_path_36645_2_mpoint = 2131231536;

  public static final int ic_point_mpoint = 2131231544;

  public static final int ic_progress_done_mpoint = 2131231548;

  public static final int ic_radiobutton_unchecked_10_mpoint = 2131231560;

  public static final int ic_radiobutton_unchecked_12_mpoint = 2131231561;

  public static final int ic_search_mpoint = 2131231582;

  public static final int ic_share_mpoint = 2131231590;

  public static final int ic_star_mpoint = 2131231615;

  public static final int ic_test_mpoint = 2131231626;

  public static final int ic_ticket_24_mpoint = 2131231636;

  public static final int ic_ticket_mpoint = 2131231637;

  public static final int ic_ticket_v2_mpoint = 2131231638;

  public static final int img_amis_crm_mpoint = 2131231695;

  public static final int iv_program_rules_mpoint = 2131231699;

  public static final int iv_vertical_line_mpoint = 2131231700;

  public static final int line_vertical_gray_mpoint = 2131231704;

  public static final int ripple_all_border_mpoint = 2131231767;

  public static final int selector_border_white_8dp_mpoint = 2131231769;

  public static final int selector_button_gray_mpoint = 2131231799;

  public static final int style_border_toast_mpoint = 2131231855;

  public static final int test_mpoint = 2131231860;

  /**
   * Last and highest value, 2131231875. LayoutIds starts at 2131558442, so values from the two
   * classes cannot collide even when mixed, for example as case labels in one int switch, which
   * accepts these fields because they are constant expressions.
   */
  public static final int view_button_selector_grey_mpoint = 2131231875;
}
