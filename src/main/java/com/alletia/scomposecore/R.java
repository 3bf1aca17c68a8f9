package com.alletia.scomposecore;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_preview_drawable = 0x7f080279;
        public static final int ic_textclearer_eliminar = 0x7f08027c;

        private drawable() {
        }
    }
}
