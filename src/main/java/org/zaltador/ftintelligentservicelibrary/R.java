package org.zaltador.ftintelligentservicelibrary;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int toolbar_background = 2131361991;
        public static int toolbar_text = 2131361992;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int fab_margin = 2131427421;
        public static int toolbar_bottom_height = 2131427481;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int toolbar_back_disenable = 2131493205;
        public static int toolbar_back_enable = 2131493206;
        public static int toolbar_back_selector = 2131493207;
        public static int toolbar_forward_disenable = 2131493208;
        public static int toolbar_forward_enable = 2131493209;
        public static int toolbar_forward_selector = 2131493210;
        public static int toolbar_quit = 2131493211;
        public static int toolbar_quit_background_center = 2131493212;
        public static int toolbar_quit_background_right = 2131493213;
        public static int toolbar_reload = 2131493214;
    }

    public static final class id {
        private id() {
        }

        public static int iv_toolbar_back = 2130772184;
        public static int iv_toolbar_forward = 2130772185;
        public static int iv_toolbar_reload = 2130772186;
        public static int layout_toolbar = 2130772191;
        public static int layout_toolbar_quit_img = 2130772192;
        public static int layout_toolbar_top = 2130772193;
        public static int layout_webview = 2130772194;
        public static int toolbar_bg_bmp = 2130772320;
        public static int tv_title_toolbar_top = 2130772337;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_intelligent_service = 2131755038;
    }

    public static final class string {
        private string() {
        }

        public static int file_invalid = 2130903310;
        public static int permission_toast = 2130903896;
        public static int user_cancel = 2130904139;
        public static int user_denied = 2130904140;
    }
}
