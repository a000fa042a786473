/*
 * Defines the JSON key names for the communication interface's request and reply bodies as string
 * constants. The class has no state and no methods. A value here must match the server's field
 * name exactly, so renaming a constant is safe but changing its string is not.
 */
package com.garlevel.base.model;

/**
 * 实现功能：通讯接口请求时的json属性条目
 */
public class RequestItem {

    // REQUEST
    public final static String NET_WORK = "net_work";
    public final static String NET_TYPE = "net_type";
    public final static String RET_CODE = "ret_code";
    public final static String RET_MSG = "ret_msg";
    public final static String ERROR_SHOW_MODE = "error_show_mode";
    public final static String PAY_NOTIFY = "pay_notify";
    public final static String SIGN_NOTIFY = "sign_notify";
    public final static String VER_PUB_KEY = "ver_pub_key";
    public final static String ALGORITHM = "algorithm";
    public final static String BUSI_ENCRYPTION_AREA = "busi_encryption_area";
    /**
     * Unlike the other keys, this one is camel case rather than snake case, so it must be matched
     * exactly as written.
     */
    public final static String BASIC_SETTING_DOMAIN = "basicSettingDomain";
    public final static String IMEI_REQUEST = "imei_request";
    public final static String MACHINE_ID = "machine_id";
    public final static String IMSI_REQUEST = "imsi_request";
    public final static String MAC_REQUEST = "mac_request";
    public final static String FLAG_CHNL = "flag_chnl";
    public final static String VER_SDK = "ver_sdk";
    public final static String VER_APP = "ver_app";
    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "longitude";
    public final static String STATION_INFO = "station_info";
    public final static String APP_ID = "app_id";
    public final static String APP_NAME = "app_name";
    public final static String SCREEN = "screen";
    public final static String MANUFACTURER = "manufacturer";
    public final static String OS_MODEL = "os_model";
    public final static String OS_SDK = "os_sdk";
    public final static String OS_RELEASE = "os_release";
}
