package com.garlevel.base;

public final class R {

    private R() {
    }


    public static final class id {
        private id() {
        }

        public final static int none = 0x32070049;
        public final static int top = 0x32070060;
        public final static int image = 0x3207002f;
        public final static int normal = 0x3207004a;
        public final static int bottom = 0x32070008;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x240900b1;
    }
}
