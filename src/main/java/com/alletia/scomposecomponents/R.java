package com.alletia.scomposecomponents;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int add_calendar_placeholder = 0x7f080083;
        public static final int arrow_back = 0x7f08008b;
        public static final int arrow_forward = 0x7f08008c;
        public static final int clear = 0x7f080109;
        public static final int ic_preview_big_drawable = 0x7f080278;
        public static final int ic_preview_drawable = 0x7f080279;
        public static final int ic_textclearer_eliminar = 0x7f08027c;

        private drawable() {
        }
    }

    public static final class id {
        public static final int map = 0x7f0a0268;

        private id() {
        }
    }

    public static final class layout {
        public static final int map = 0x7f0d00ad;

        private layout() {
        }
    }

    public static final class raw {
        public static final int pass = 0x7f120007;

        private raw() {
        }
    }

    public static final class string {
        public static final int enable_gps_message = 0x7f1300ff;
        public static final int enable_gps_title = 0x7f130100;
        public static final int internet_connected = 0x7f130175;
        public static final int internet_disconnected = 0x7f130176;
        public static final int pdf_download_error = 0x7f1302b3;
        public static final int preview_default_back = 0x7f1302cd;
        public static final int preview_default_forward = 0x7f1302ce;
        public static final int preview_default_skip = 0x7f1302cf;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomBottomSheetDialogTheme = 0x7f140138;
        public static final int CustomBottomSheetStyle = 0x7f140139;

        private style() {
        }
    }
}
