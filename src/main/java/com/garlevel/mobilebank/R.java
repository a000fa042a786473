package com.garlevel.mobilebank;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int mb_btn_back=604111128;
        public static final int mb_btn_back_normal=604111129;
        public static final int mb_btn_back_pressed=604111130;
    }
    public static final class color {
        private color() {}

        public static final int mb_bg_activity=604373192;
        public static final int mb_title_background=604373193;
        public static final int mb_title_text=604373194;
    }
    public static final class dimen {
        private dimen() {}

        public static final int mb_title_height=604308837;
    }
    public static final class style {
        private style() {}

        public static final int LLTransTheme=604635708;
    }
    public static final class id {
        private id() {}

        public static final int image=839319599;
        public static final int top=839319648;
        public static final int bottom=839319560;
        public static final int normal=839319626;
        public static final int none=839319625;
        public static final int mb_tv_title_text=604438799;
        public static final int mb_iv_title_back=604438798;
    }
    public static final class string {
        private string() {}

        public static final int app_name=604569777;
        public static final int ll_pay_init=604571452;
        public static final int ll_pay_processing=604571453;
    }
}
