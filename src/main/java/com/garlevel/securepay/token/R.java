package com.garlevel.securepay.token;

public final class R {

    private R() {}

    public static final class style {

        private style() {}

        public static final int LLAppTheme = 604635704;

        public static final int LLDialog = 604635705;

        public static final int LLEditText = 604635706;

        public static final int LLHasSpinnerTheme = 604635707;

        public static final int LLTransTheme = 604635708;

    }

    public static final class string {

        private string() {}

        public static final int app_name = 604569777;

    }

    public static final class mipmap {

        private mipmap() {}

        public static final int ic_launcher = 604831744;

    }

    public static final class layout {

        private layout() {}

        public static final int activity_wechat_pay;

        static {
            activity_wechat_pay = 604179712;
        }

    }

    public static final class id {
        private id() {}

        public static final int bottom = 839319560;

        public static final int image = 839319599;

        public static final int none = 839319625;

        public static final int normal = 839319626;

        public static final int top = 839319648;

    }

    public static final class drawable {

        private drawable() {}

        public static final int ll_bg_dialog_loading = 604111127;

    }

    public static final class color {

        private color() {}

        public static final int colorAccent = 604373177;

        public static final int colorPrimary = 604373178;

        public static final int colorPrimaryDark = 604373179;

    }
}
