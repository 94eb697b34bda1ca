package com.talvavia.toutiao;

public final class R {

    public static final class id {
        private id() {
        }

        public static final int native_insert_ad_img = 0x7f07005c;
        public static final int native_insert_ad_root = 0x7f07005e;
        public static final int native_insert_ad_logo = 0x7f07005d;
        public static final int native_insert_close_icon_img = 0x7f07005f;
        public static final int native_insert_dislike_text = 0x7f070060;
    }

    public static final class layout {
        private layout() {
        }

        public static final int native_insert_ad_layout = 0x7f09001d;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int circle_solid_main = 0x7f06005d;
        public static final int dislike_icon = 0x7f06005e;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0b001d;
    }

    public static final class style {
        private style() {
        }

        public static final int native_insert_dialog = 0x7f0c015f;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 0x7f0e0000;
    }

}
