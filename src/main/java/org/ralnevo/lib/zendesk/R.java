package org.ralnevo.lib.zendesk;

/**
 * Resource ids used by the Zendesk plugin.
 */
public final class R {
    public static final class color {
        public color() {
        }

        public static int zendesk_color_accent = 2131100023;
        public static int zendesk_color_primary = 2131100024;
        public static int zendesk_color_primary_dark = 2131100025;
    }

    public static final class style {
        public style() {
        }

        public static int ZendeskTheme = 2131952514;
    }
}
