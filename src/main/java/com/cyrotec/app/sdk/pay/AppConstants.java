/*
 * Holds static settings shared by the pay module: an on switch, the quick-pay channel name, small
 * numeric defaults, and business type keys with buyer and seller role codes. It also holds two
 * maps that start empty here.
 */
package com.cyrotec.app.sdk.pay;

import androidx.collection.ArrayMap;

import com.cyrotec.app.BaseAppConstants;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;

import java.util.LinkedHashMap;

public class AppConstants extends BaseAppConstants {

    public static boolean payEnabled = true;

    public static String QUICK_PAY_CHANNEL = "LIANLIANQUICKPAY";

    public static final int DEFAULT_ONE = 1;
    public static final int DEFAULT_TEN = 10;
    public static final int DEFAULT_HUNDRED = 100;

    public static final String CAIGOU_BAOJIA_TYPE = "caigou_baojia";
    public static final String GONGYING_TYPE = "gongying";
    public static final String DINGDAN_TO_BUYER_TYPE = "dingdan_to_buyer";
    public static final String DINGDAN_TO_SELLER_TYPE = "dingdan_to_seller";
    public static final int ROLE_BUYER = 2;
    public static final int ROLE_SELLER = 1;
    public static ArrayMap<String, Integer> typeCodeMap = new ArrayMap<>();

    /**
     * Insertion order is kept, so iteration follows the order in which entries were put.
     */
    public static LinkedHashMap<String,ConfigEntity> configEntityMap=new LinkedHashMap<>();
    public static boolean configReady =true;

}
