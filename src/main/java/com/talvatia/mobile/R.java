package com.talvatia.mobile;

public final class R {

    private R() {}

    public static final class layout {

        private layout() {}

        public static final int talvatia = 0x24030e00;

    }

    public static final class id {

        private id() {}

        public static final int amout = 0x24070e00;

        public static final int mchnt_cd = 0x24070e01;

        public static final int mchntCd = 0x24070e02;

        public static final int mchntorderid = 0x24070e03;

    }
}
