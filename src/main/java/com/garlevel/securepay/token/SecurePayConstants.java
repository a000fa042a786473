package com.garlevel.securepay.token;

import com.garlevel.base.Constants;

/**
 * Holds the string codes compared against reply fields such as join_mode and flag_pay_product, the
 * API versions sent with requests, and a few shared mutable statics. The codes are compared with
 * equals, so names that share a value match each other. "0" is STATUS_NONE, JOIN_MODE_PAY,
 * DEFAULT_MODE_OFF and NOTIFY_OFF, and "1" is also SIGN_MODE_SHORT.
 */
public class SecurePayConstants extends Constants {
    public static final String STATUS_NONE = "0";
    public static final String STATUS_ACTIVE = "1";
    public static final String STATUS_PENDING = "2";
    public static final String STATUS_EXPIRED = "3";
    public static final String STATUS_SIGNED = "4";

    /**
     * PayFlow reads JOIN_MODE_PAY and JOIN_MODE_SIGN as values of both flag_pay_product and
     * join_mode.
     */
    public static final String JOIN_MODE_PAY = "0";
    public static final String JOIN_MODE_SIGN = "1";
    public static final String FLAG_BANK_LIST = "5";
    public static final String FLAG_WECHAT = "8";

    public static final String API_VERSION_1_0 = "1.0";
    public static final String API_VERSION_1_1 = "1.1";
    public static final String API_VERSION_1_2 = "1.2";

    /**
     * PayFlow sends this value, "1.0", as api_version in the quick-pay request.
     */
    public static final String PAY_API_VERSION = API_VERSION_1_0;
    public static final String SIGN_API_VERSION = API_VERSION_1_1;
    public static final String WECHAT_API_VERSION = API_VERSION_1_0;

    public static final String SIGN_MODE_SHORT = "1";

    public static final String SIGN_MODE_FOUR = "4";

    public static final String PASSWORD_FLAG_A = "A";

    public static final String DEFAULT_MODE_OFF = "0";
    public static final String DEFAULT_MODE_ON = "1";

    public static final String NOTIFY_ON = "1";

    public static final String NOTIFY_OFF = "0";

    public static byte defaultState = 1;

    public static byte sdkState;

    /**
     * Set by each task around its request.
     */
    public static int connectionTimeout;

    public static final int CARD_NO_MAX_LENGTH = 19;
    public static final int PHONE_LENGTH = 10;
    public static final int SMS_CODE_LENGTH = 6;
    public static final int PIN_RETRY_COUNT = 3;
    public static final int TOKEN_LENGTH = 13;
    public static final int CARD_TAIL_LENGTH = 4;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;

    /**
     * Same value as FLAG_WECHAT, so either name matches the same code.
     */
    public static final String FLAG_WECHAT_ALT = "8";

}
