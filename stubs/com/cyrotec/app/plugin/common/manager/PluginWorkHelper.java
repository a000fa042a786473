package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host app's page router for plug-ins. Each call opens the host page asked for
 * as a {@code ymtpage://com.cyrotec.app.mass/<page>?<arguments>} intent, for result from the page
 * in front where a request code is given. The host's pages aren't here: the intent only names them.
 */
public class PluginWorkHelper {
    private static final String ROUTE = "ymtpage://com.cyrotec.app.mass/";
    private static String psw4Ocr;

    /** {@code target} is a route, or a full address such as {@code ymtaction://...}. */
    public static void jump(String target) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(target.contains("://") ? target : ROUTE + target)), -1);
    }

    /** Opens the address in a new host page. */
    public static void open(String url) {
        jump(url);
    }

    /** The host's page in front goes back. */
    public static void onPageBackPressed() {
        BaseYMTApp.getApp().getCurrentActivity().onBackPressed();
    }

    /** The password the host's ID OCR sets once it has verified the user (find-password OCR). */
    public static void setPsw4Ocr(String psw) {
        psw4Ocr = psw;
    }

    public static void goOcr(int scenario) {
        open("ocr", -1, "scenario", scenario, "psw", psw4Ocr);
    }

    public static void jumpWebPage(String url) {
        open("web_page", -1, "url", url);
    }

    /** {@code target} is a route with its own arguments, e.g. {@code set_psw?action=...}. */
    public static void jumpForResult(String target, int requestCode) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE + target)), requestCode);
    }

    public static void goOrderPay(String orderId, long price, String desc, String title, String transCategory,
                                  String merchantId, String extra, int priceType, String businessType) {
        open("order_pay", -1, "order_id", orderId, "price", price, "desc", desc, "title", title,
                "trans_category", transCategory, "merchant_id", merchantId, "extra", extra,
                "price_type", priceType, "business_type", businessType);
    }

    public static void goTradingOrderList() {
        open("trading_order_list", -1);
    }

    /** The same, with the price before a discount and the discount's description. */
    public static void goOrderPay(String orderId, long price, String desc, String title, String transCategory,
                                  String merchantId, String extra, int priceType, String businessType,
                                  String originCost, String discount) {
        open("order_pay", -1, "order_id", orderId, "price", price, "desc", desc, "title", title,
                "trans_category", transCategory, "merchant_id", merchantId, "extra", extra,
                "price_type", priceType, "business_type", businessType, "origin_cost", originCost,
                "discount", discount);
    }

    public static void goTradingOrderDetail(String orderId) {
        open("trading_order_detail", -1, "order_id", orderId);
    }

    public static void goMyCommonetList(String type) {
        open("my_common_list", -1, "type", type);
    }

    /**
     * The plug-in's own address (page type 1) or payer (2) list, for selecting (action 0) or
     * managing (1); the host routes there by class.
     */
    public static void goShippingAdressManage(String pageType, String action, int requestCode) {
        start(new Intent().setClassName(BaseYMTApp.getApp(), "com.cyrotec.app.mass.pay.activity.ShippingAdressManageActivity")
                .putExtra("extra_page_type", pageType).putExtra("extra_action", action), requestCode);
    }

    public static void showUserCard(long customerId) {
        open("user_card", -1, "customer_id", customerId);
    }

    public static void goBigPic(String[] urls, int index, String previewUrl, String title) {
        open("big_pic", -1, "urls", String.join(",", urls), "index", index, "title", title);
    }

    public static void goVideoPlayerActivity(Context context, String videoUrl, String type, String previewUrl, String extra) {
        open("video_player", -1, "url", videoUrl, "type", type, "preview", previewUrl);
    }

    public static void goRealAuth() {
        open("real_auth", -1);
    }

    public static void goRealAuth(Activity activity) {
        goRealAuth(activity, false);
    }

    public static void goRealAuth(Activity activity, boolean fast) {
        activity.startActivity(intent("real_auth", "fast", fast));
    }

    public static void goBank(int type) {
        open("bank", -1, "type", type);
    }

    public static void goChooseUniversialBank(int requestCode, int bankId) {
        open("choose_universal_bank", requestCode, "bank_id", bankId);
    }

    public static void goCorporateAccount() {
        open("corporate_account", -1);
    }

    public static void chooseLocation(int requestCode) {
        open("choose_location", requestCode);
    }

    public static void goSelectLocation(boolean showAll, boolean showCity, int level, int requestCode) {
        open("select_location", requestCode, "show_all", showAll, "show_city", showCity, "level", level);
    }

    private static void open(String page, int requestCode, Object... arguments) {
        start(intent(page, arguments), requestCode);
    }

    private static Intent intent(String page, Object... arguments) {
        Uri.Builder uri = Uri.parse(ROUTE + page).buildUpon();
        for (int k = 0; k < arguments.length; k += 2) {
            uri.appendQueryParameter(String.valueOf(arguments[k]), String.valueOf(arguments[k + 1]));
        }
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }

    private static void start(Intent intent, int requestCode) {
        Activity front = BaseYMTApp.getApp().getCurrentActivity();
        if (front != null) {
            front.startActivityForResult(intent, requestCode);
        } else {
            Context app = BaseYMTApp.getApp();
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
