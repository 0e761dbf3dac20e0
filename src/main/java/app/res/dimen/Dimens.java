/*
 * Holds fixed int identifiers as public static final fields, one per named dimension entry, for
 * callers to read by name. It has no methods and no mutable state. Each value in the class is
 * distinct, so each number maps back to a single field.
 */
package app.res.dimen;

/**
 * Declared final, so it cannot be subclassed. It has only static fields.
 */
public final class Dimens {
    /**
     * Fields set from a literal are compile-time constants, which the compiler copies into the
     * code that reads them. After a change here, those callers must be recompiled to see the new
     * value.
     */
    public static final int compat_button_inset_horizontal_material = 2131099731;
    public static final int compat_button_inset_vertical_material = 2131099732;
    public static final int compat_button_padding_horizontal_material = 2131099733;
    public static final int compat_button_padding_vertical_material = 2131099734;
    public static final int compat_control_corner_material = 2131099735;
    public static final int compat_notification_large_icon_max_height = 2131099736;
    public static final int compat_notification_large_icon_max_width = 2131099737;
    /**
     * Blank final whose value is set in the static block below. It is not a compile-time constant,
     * so readers fetch it from the field at runtime rather than using an inlined literal.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099798;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099799;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099800;
    public static final int notification_action_icon_size = 2131099885;
    public static final int notification_action_text_size = 2131099886;
    public static final int notification_big_circle_margin = 2131099887;
    public static final int notification_content_margin_start = 2131099888;
    public static final int notification_large_icon_height = 2131099889;
    public static final int notification_large_icon_width = 2131099890;
    public static final int notification_main_column_padding_top = 2131099891;
    public static final int notification_media_narrow_margin = 2131099892;
    public static final int notification_right_icon_size = 2131099893;
    public static final int notification_right_side_padding_top = 2131099894;
    public static final int notification_small_icon_background_padding = 2131099895;
    public static final int notification_small_icon_size_as_large = 2131099896;
    public static final int notification_subtext_size = 2131099897;
    public static final int notification_top_pad = 2131099898;
    public static final int notification_top_pad_large_text = 2131099899;

    static {
        // Runs once when the class is initialized. It must assign each of the three blank finals
        // exactly once, or compilation fails.
        fastscroll_default_thickness = 2131099788;
        fastscroll_margin = 2131099789;
        fastscroll_minimum_range = 2131099790;
    }
}
