package androidx.swiperefreshlayout;

public final class R {
    private R() { }

    public static final class attr {
        public static int alpha = 2130968628;
        public static int font = 2130968781;
        public static int fontProviderAuthority = 2130968783;
        public static int fontProviderCerts = 2130968784;
        public static int fontProviderFetchStrategy = 2130968786;
        public static int fontProviderFetchTimeout = 2130968787;
        public static int fontProviderPackage = 2130968788;
        public static int fontProviderQuery = 2130968789;
        public static int fontStyle = 2130968791;
        public static int fontVariationSettings = 2130968792;
        public static int fontWeight = 2130968793;
        public static int ttcIndex = 2130969029;

        private attr() { }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099871;
        public static int notification_icon_bg_color = 2131099872;
        public static int ripple_material_light = 2131099884;
        public static int secondary_text_default_material_light = 2131099886;

        private color() { }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165306;
        public static int compat_button_inset_vertical_material = 2131165307;
        public static int compat_button_padding_horizontal_material = 2131165308;
        public static int compat_button_padding_vertical_material = 2131165309;
        public static int compat_control_corner_material = 2131165310;
        public static int compat_notification_large_icon_max_height = 2131165311;
        public static int compat_notification_large_icon_max_width = 2131165312;
        public static int notification_action_icon_size = 2131165416;
        public static int notification_action_text_size = 2131165417;
        public static int notification_big_circle_margin = 2131165418;
        public static int notification_content_margin_start = 2131165419;
        public static int notification_large_icon_height = 2131165420;
        public static int notification_large_icon_width = 2131165421;
        public static int notification_main_column_padding_top = 2131165422;
        public static int notification_media_narrow_margin = 2131165423;
        public static int notification_right_icon_size = 2131165424;
        public static int notification_right_side_padding_top = 2131165425;
        public static int notification_small_icon_background_padding = 2131165426;
        public static int notification_small_icon_size_as_large = 2131165427;
        public static int notification_subtext_size = 2131165428;
        public static int notification_top_pad = 2131165429;
        public static int notification_top_pad_large_text = 2131165430;

        private dimen() { }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231224;
        public static int notification_bg = 2131231225;
        public static int notification_bg_low = 2131231226;
        public static int notification_bg_low_normal = 2131231227;
        public static int notification_bg_low_pressed = 2131231228;
        public static int notification_bg_normal = 2131231229;
        public static int notification_bg_normal_pressed = 2131231230;
        public static int notification_icon_background = 2131231231;
        public static int notification_template_icon_bg = 2131231233;
        public static int notification_template_icon_low_bg = 2131231234;
        public static int notification_tile_bg = 2131231235;
        public static int notify_panel_notification_icon_bg = 2131231236;

        private drawable() { }
    }

    public static final class id {
        public static int action_container = 2131361840;
        public static int action_divider = 2131361842;
        public static int action_image = 2131361843;
        public static int action_text = 2131361850;
        public static int actions = 2131361851;
        public static int async = 2131361893;
        public static int blocking = 2131361903;
        public static int chronometer = 2131361921;
        public static int forever = 2131362020;
        public static int icon = 2131362085;
        public static int icon_group = 2131362087;
        public static int info = 2131362093;
        public static int italic = 2131362107;
        public static int line1 = 2131362114;
        public static int line3 = 2131362115;
        public static int normal = 2131362328;
        public static int notification_background = 2131362329;
        public static int notification_main_column = 2131362330;
        public static int notification_main_column_container = 2131362331;
        public static int right_icon = 2131362358;
        public static int right_side = 2131362359;
        public static int tag_transition_group = 2131362415;
        public static int tag_unhandled_key_event_manager = 2131362416;
        public static int tag_unhandled_key_listeners = 2131362417;
        public static int text = 2131362419;
        public static int text2 = 2131362420;
        public static int time = 2131362425;
        public static int title = 2131362426;

        private id() { }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427339;

        private integer() { }
    }

    public static final class layout {
        public static int notification_action = 2131558547;
        public static int notification_action_tombstone = 2131558548;
        public static int notification_template_custom_big = 2131558555;
        public static int notification_template_icon_group = 2131558556;
        public static int notification_template_part_chronometer = 2131558560;
        public static int notification_template_part_time = 2131558561;

        private layout() { }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131886378;

        private string() { }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131951931;
        public static int TextAppearance_Compat_Notification_Info = 2131951932;
        public static int TextAppearance_Compat_Notification_Line2 = 2131951934;
        public static int TextAppearance_Compat_Notification_Time = 2131951937;
        public static int TextAppearance_Compat_Notification_Title = 2131951939;
        public static int Widget_Compat_NotificationActionContainer = 2131952053;
        public static int Widget_Compat_NotificationActionText = 2131952054;

        private style() { }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = new int[]{
          16843173, 16843551, 16844359, 2130968628, 2130968820
        };
        public static int[] FontFamily = new int[]{
          2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790
        };
        public static int[] FontFamilyFont = new int[]{
          16844082, 16844083, 16844095, 16844143, 16844144, 2130968781, 2130968791, 2130968792, 2130968793, 2130969029
        };
        public static int[] GradientColor = new int[]{
          16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
        public static int[] GradientColorItem = new int[]{
          16843173, 16844052
        };

        private styleable() { }
    }
}
