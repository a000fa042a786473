package com.cyrotec.app;

/**
 * Stand-in for the host app's R class, for the host resources plug-in code names. The host's
 * resources aren't here: each points at the plug-in's copy of the resource.
 */
public final class R {
    public static final class anim {
        public static final int activity_transition_right_in = com.cyrotec.app.mass.pay.R.anim.slide_in_right;
        public static final int activity_transition_left_out = com.cyrotec.app.mass.pay.R.anim.slide_out_left;
    }

    public static final class string {
        public static final int valid_input_words_limit = com.cyrotec.app.mass.pay.R.string.valid_input_words_limit;
    }
}
