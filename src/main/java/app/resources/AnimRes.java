/*
 * Holds animation resource ids as compile-time int constants, one per animation name, for Android
 * calls that take an anim resource id. A value is meaningful only while it equals the id the build
 * assigned to that animation. If the two drift apart, loading fails with
 * Resources.NotFoundException or silently picks up a different resource.
 */
package app.resources;

public final class AnimRes {
    /**
     * These are static final int literals, so Java inlines them into calling classes. A changed
     * value takes effect only after those callers are recompiled.
     */
    public static final int activity_slide_in_left = 2130771980;
    public static final int activity_slide_in_right = 2130771981;
    public static final int activity_slide_out_left = 2130771982;
    public static final int activity_slide_out_right = 2130771983;
    public static final int anim_done = 2130771984;
    public static final int anim_like = 2130771985;
    public static final int anim_like_done = 2130771986;
    public static final int enter_from_left = 2130772007;
    public static final int enter_from_right = 2130772008;
    public static final int exit_to_left = 2130772009;
    public static final int exit_to_right = 2130772010;
    public static final int item_animation_fall_down = 2130772016;
    public static final int item_slide_from_left = 2130772017;
    public static final int item_slide_from_right = 2130772018;
    public static final int layout_animation = 2130772019;
    public static final int layout_animation_slide_left_to_right = 2130772020;
    public static final int layout_animation_slide_right_to_left = 2130772021;
    public static final int scale_bottom_bar_icon = 2130772025;
    public static final int scale_reaction_text = 2130772026;
    public static final int slide_bottom_in = 2130772027;
    public static final int slide_bottom_out = 2130772028;
    public static final int slide_left_in = 2130772029;
    public static final int slide_left_out = 2130772030;
    public static final int slide_right_in = 2130772031;
    public static final int slide_right_out = 2130772032;
    public static final int slide_top_in = 2130772033;
    public static final int slide_top_out = 2130772034;
    public static final int translate_left = 2130772035;
    public static final int translate_none = 2130772036;
    public static final int translate_right = 2130772037;
    public static final int translate_still = 2130772038;
}
