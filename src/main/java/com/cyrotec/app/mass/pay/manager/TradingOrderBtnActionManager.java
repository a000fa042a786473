/*
 * Routes order-screen button presses, identified by an integer action code, to their handlers:
 * dispatchAction records an analytics event and then switches on entity.action to open a page,
 * show a confirm or cancel dialog, send a request, or post a chat reminder. Most handlers read
 * fields of the passed StatusActionParamsEntity and build a ymtpage URL for PluginWorkHelper.jump.
 * The handlers that send requests show a progress dialog before the call, close it in both the
 * completed and the failed callback, and report the outcome through entity.callBack when one is
 * set. State shared across calls is the lazily filled label cache and the per-order reminder
 * timestamps kept in the plugin preferences. The single instance comes from getInstance.
 */
package com.cyrotec.app.mass.pay.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.api.TransactionOrderApi;
import com.cyrotec.app.mass.pay.apiEntity.UncommentInfoPayloadEntity;
import com.cyrotec.app.mass.pay.view.CancleTradingOrderDialog;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.StatusActionParamsEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.pageevent.PageEventActivity;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 交易订单按钮操作管理类，所有操作在此分发处理；
 */
public class TradingOrderBtnActionManager {

    /**
     * Cache from action code to button text, filled by loadActionLabels on the first
     * getActionLabel call; only ten codes get an entry, so any other code, such as 313, reads back
     * as null.
     */
    private SparseArray<String> actionLabels = new SparseArray<>();
    //卖家确认订单
    public static final int ACTION_SELLER_CONFIRM_ORDER = 301;
    //买家取消订单
    public static final int ACTION_BUYER_CANCEL_ORDER = 302;
    //卖家取消订单
    public static final int ACTION_SELLER_CANCEL_ORDER = 303;
    //支付
    public static final int ACTION_PAY = 304;
    //寄样品
    public static final int ACTION_SEND_SAMPLE = 305;
    //确认收货
    public static final int ACTION_CONFIRM_RECEIPT = 306;
    //收藏订单
    public static final int ACTION_COLLECTION = 307;
    //我的供应收藏订单
    public static final int ACTION_SUPPLY_COLLECTION = 308;
    //我的采购收藏订单
    public static final int ACTION_PURCHASE_COLLECTION = 309;
    //立即评论
    public static final int ACTION_EVALUATE = 310;
    //我的供应重新采购
    public static final int ACTION_REPURCHASE = 311;
    //查看退款
    public static final int ACTION_REFUND_DETAIL = 312;
    //申请退款
    public static final int ACTION_APPLY_REFUND = 313;
    //查看物流
    public static final int ACTION_VIEW_LOGISTICS = 314;
    //申请采购商退款
    public static final int ACTION_APPLY_BUYER_REFUND = 315;
    //申请供应商退款
    public static final int ACTION_APPLY_SELLER_REFUND = 316;
    //删除订单
    public static final int ACTION_DELETE_ORDER = 317;
    //分享交易信息
    public static final int ACTION_SHARE_TRADING_INFO = 318;
    //延时发货通知
    public static final int ACTION_DELAY_SEND_NOTICE = 319;
    //查看物流
    public static final int ACTION_LOGISTICS_DYNAMIC = 320;
    //寄大货
    public static final int ACTION_SEND_GOODS = 321;
    //提醒供应商发货
    public static final int ACTION_REMIND_SELLER_SEND = 322;
    //提醒采购商尾款
    public static final int ACTION_REMIND_BUYER_BALANCE = 323;
    //前往常用清单
    public static final int ACTION_COMMON_LIST = 324;
    //提醒采购商发货
    public static final int ACTION_REMIND_BUYER_SEND = 325;
    //查看订单详情
    public static final int ACTION_ORDER_DETAIL = 326;
    //补充流水信息
    public static final int ACTION_SUPPLEMENT_TRANSACTION = 327;
    //查看往来流水
    public static final int ACTION_ORDERS_BETWEEN = 328;

    //买家发起在线诊断
    public static final int ACTION_ONLINE_DIAGNOSIS = 329;

    public static final int SEND_SAMPLE_EXPRESS = 100; // 快递方式寄样品
    public static final int SEND_SAMPLE_SELF_PICKUP = 200; // 自提寄样品
    public static final int SEND_SAMPLE_NONE = 300; // 无需寄样品
    //快递方式寄大货
    public static final int SEND_GOODS_EXPRESS = 410; //快递寄大货
    //物流访问模式 1 自提 2 快递
    public static final int LOGISTICS_SELF_PICKUP = 500; //物流自提
    public static final int LOGISTICS_EXPRESS = 501; //物流快递
    public static final int CANCEL_TRADING_ORDER = 600; //取消交易订单

    /**
     * SEND_SAMPLE has the same value as SEND_SAMPLE_EXPRESS, and the two RETURN_SAMPLE codes have
     * the same values as LOGISTICS_SELF_PICKUP and LOGISTICS_EXPRESS, so two codes of one such
     * pair can never be separate cases of one switch.
     */
    public static final int SEND_SAMPLE = 100; // 寄样品
    public static final int RETURN_SAMPLE_SELF_PICKUP = 500; // 退样品物流自提
    public static final int RETURN_SAMPLE_EXPRESS = 501; // 退样品物流快递
    /**
     * Handlers compare entity.type with USER_TYPE_BUYER to choose which side is the current user
     * and which is the peer; every type other than 1 takes the seller branch of those checks.
     */
    public static final int USER_TYPE_BUYER = 1;      //买家
    public static final int USER_TYPE_SELLER = 2;      //卖家

    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    static private TradingOrderBtnActionManager sInstance;

    static public TradingOrderBtnActionManager getInstance() {
        if (sInstance == null) {
            sInstance = new TradingOrderBtnActionManager();
        }
        return sInstance;
    }


    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private TradingOrderBtnActionManager() {
    }

    /**
     * 获取action的展示文本内容
     *
     * @param action 操作类型
     * @return 展示文本
     */
    public String getActionLabel(int action) {
        // An empty map is the only trigger for loading, so the first call fills all ten labels.
        // For example, getActionLabel(302) loads the map and returns the cancel_order string, and
        // later calls only read the map.
        if (actionLabels.size() <= 0) {
            loadActionLabels();
        }
        return actionLabels.get(action);
    }

    /**
     * 根据action 进行不同操作
     */
    public void dispatchAction(StatusActionParamsEntity entity) {
        int action = entity.action;
        String order_id = entity.order_id;
        // Tracked before the switch, so every code is recorded, including codes that end in the
        // default branch; the source is "order_list" when isFromOrderList is set and
        // "order_detail" otherwise.
        StatServiceUtil.trackEvent("order_action", "action", action + "", entity.isFromOrderList ? "order_list" : "order_detail", null);
        switch (action) {
            //卖家确认订单 操作
            case TradingOrderBtnActionManager.ACTION_SELLER_CONFIRM_ORDER:
                sellerConfirmOrder(entity);
                break;
            //买家取消订单
            case TradingOrderBtnActionManager.ACTION_BUYER_CANCEL_ORDER:
                showCancelDialogBuyer(entity);
                break;
            //卖家取消订单
            case TradingOrderBtnActionManager.ACTION_SELLER_CANCEL_ORDER:
                showCancelDialogSeller(entity);
                break;
            //支付操作
            case TradingOrderBtnActionManager.ACTION_PAY:
                goToPay(entity);
                break;
            //寄样品 POST 显示快递方式
            case TradingOrderBtnActionManager.ACTION_SEND_SAMPLE:
                // ACTION_SEND_SAMPLE and ACTION_SEND_GOODS both go to jumpToSendGoods and open the
                // same submit_send_goods page.
                jumpToSendGoods(entity);
                break;
            //确认收货
            case TradingOrderBtnActionManager.ACTION_CONFIRM_RECEIPT:
                showConfirmReceiptDialog(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_EVALUATE:
                //商品评论
                jumpToEvaluate(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_REPURCHASE:
                startRepurchase(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_REFUND_DETAIL:
                jumpToRefundStatus(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_APPLY_REFUND:
                jumpToRefundStart(entity);
                break;
            // Buyer and seller refund applications share one handler, and the URL it builds does
            // not say which side applied.
            case TradingOrderBtnActionManager.ACTION_APPLY_BUYER_REFUND:
                jumpToRefundApply(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_APPLY_SELLER_REFUND:
                jumpToRefundApply(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_DELETE_ORDER:
                showDeleteOrderDialog(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_SHARE_TRADING_INFO:
                shareTradingInfo(entity);
                break;
            case TradingOrderBtnActionManager.ACTION_DELAY_SEND_NOTICE:
                jumpToDelayNotice(entity); //延时发货通知
                break;
            case TradingOrderBtnActionManager.ACTION_LOGISTICS_DYNAMIC:
                jumpToLogistics(entity); //查看物流
                break;
            case TradingOrderBtnActionManager.ACTION_SEND_GOODS:
                jumpToSendGoods(entity); //寄大货
                break;
            case TradingOrderBtnActionManager.ACTION_REMIND_SELLER_SEND:
                // The msg_key passed equals the action code, so the 24-hour reminder limit counts
                // each action separately for each order.
                sendChatNotice(entity,322); //提醒供应商发货
                break;
            case TradingOrderBtnActionManager.ACTION_REMIND_BUYER_BALANCE:
                sendChatNotice(entity,323); //提醒采购商尾款
                break;
            case TradingOrderBtnActionManager.ACTION_COMMON_LIST:
                jumpToCommonList(); //前往常用清单
                break;
            case TradingOrderBtnActionManager.ACTION_REMIND_BUYER_SEND:
                sendChatNotice(entity,325); //提醒采购商发货
                break;
            case TradingOrderBtnActionManager.ACTION_ORDER_DETAIL:
                jumpToOrderDetail(entity); //查看订单详情
                break;
            case TradingOrderBtnActionManager.ACTION_SUPPLEMENT_TRANSACTION:
                // Opens the same order_detail page as ACTION_ORDER_DETAIL, with order_id appended
                // to the URL as it is.
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail&order_id=" + order_id);
                break;
            case TradingOrderBtnActionManager.ACTION_ORDERS_BETWEEN:
                // A buyer sees the seller's name and a seller sees the buyer's; the raw name is
                // concatenated into the peer_name query value.
                String peerName = entity.type == USER_TYPE_BUYER ? entity.seller_name : entity.buyer_name;
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=order_find_orders_between_two" + "&customer_id=" + entity.customer_id + "&peer_name=" + peerName);
                break;

            case TradingOrderBtnActionManager.ACTION_ONLINE_DIAGNOSIS:
                sendChatNotice(entity,329);
                break;

            default:
                // An action code this switch does not know shows a popup asking the user to
                // upgrade, and its button opens the update_app page.
                PopupViewManager.getInstance().showPopup_1(BaseYMTApp.getApp().getCurrentActivity(), "使用这个功能，需要升级到最新版本。", "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A fast repeated tap returns early but still calls onClickEventExit, so
                        // each enter call is matched by an exit call on every path.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/pay/manager/TradingOrderBtnActionManager$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        Intent intentNew = null;
                        // Router failures are caught, so intentNew stays null and no activity is
                        // started.
                        try {
                            intentNew = YmtRouter.getIntent("ymtpage://com.cyrotec.app.mass/update_app");
                        } catch (Exception e) {
                            LocalLog.log(e, "com/cyrotec/app/mass/pay/manager/TradingOrderBtnActionManager$1");

                            e.printStackTrace();
                        }
                        if (intentNew != null) {
                            BaseYMTApp.getApp().getCurrentActivity().startActivity(intentNew);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                break;
        }
    }

    private void jumpToOrderDetail(StatusActionParamsEntity entity) {
        String url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail&order_id=" + entity.order_id;
        PluginWorkHelper.jump(url);
    }


    private void jumpToCommonList() {
        // 前往常用清单
        PluginWorkHelper.goMyCommonetList("1");
    }

    /**
     * 寄大货/寄样品
     *
     * @param entity
     */
    private void jumpToSendGoods(StatusActionParamsEntity entity) {
        // A null entity is ignored and no page opens.
        if (entity == null) {
            return;
        }
        try {
            // With no send data, or mode 0, only order_id is passed. Otherwise the send object is
            // turned into JSON and URL-encoded as UTF-8, so its braces, quotes and commas arrive
            // as one query value.
            if (entity.send == null || entity.send.mode == 0) {
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=submit_send_goods&order_id=" + entity.order_id);
            } else {
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=submit_send_goods&order_id=" + entity.order_id + "&send=" + URLEncoder.encode(JsonHelper.toJson(entity.send), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/manager/TradingOrderBtnActionManager");

            e.printStackTrace();
        }
    }

    /**
     * 查看物流
     *
     * @param entity
     */
    private void jumpToLogistics(StatusActionParamsEntity entity) {
        // Without send data there is nothing to look up, and the tap does nothing.
        if (entity == null || entity.send == null) {
            return;
        }
        // Only mode 2 opens the logistics page, keyed by logistics_number; any other mode, 1
        // included, shows a toast instead.
        if (entity.send.mode == 2) {
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=order_logistics_dynamic&logistic_code=" + entity.send.logistics_number);
        } else {
            ToastUtil.show("私人司机发货，无物流信息");
        }
    }

    /**
     * 发送订单提醒，24小时内同一订单同一类型只能提醒一次
     */
    private void sendChatNotice(StatusActionParamsEntity entity, final int msg_key) {
        // A null entity is ignored before the rate check, so no timestamp is stored for it.
        if (entity == null) {
            return;
        }
        // The check also records the send time when it passes, so it has to run exactly once per
        // tap; a second call in the same tap would report the reminder as already sent.
        if (!canSendChatNotice(entity, msg_key)) {
            ToastUtil.show("24小时内只能提醒一次，请勿重复提醒");
            return;
        }
        DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
        long customerId = 0;
        long peerId = 0;
        // For a buyer, the current user's id goes into customerId and entity.customer_id into
        // peerId; for a seller the two are swapped.
        if (entity.type == USER_TYPE_BUYER) {

            customerId = UserInfoManager.getInstance().getCustomerId();
            peerId = entity.customer_id;
        } else {
            peerId = UserInfoManager.getInstance().getCustomerId();
            customerId = entity.customer_id;
        }
        // The same clientTime goes into the request object and the query string, so both carry one
        // value.
        long clientTime = System.currentTimeMillis();


        // The request is sent only when customerId is positive; for a seller, that means
        // entity.customer_id must be set.
        if (customerId > 0) {
            API.fetchUrl(new TransactionOrderApi.ChatOrderNoticeRequest(entity.order_id, customerId, peerId, msg_key, clientTime), "orderv3_read/chat_notice_msg?client_time=" + clientTime + "&app_key=0", new APICallback<TransactionOrderApi.ChatOrderNoticeResponse>() {
                // The progress dialog closes on every completed response, but the success toast
                // appears only when the status is not an error.
                public void handleChatNoticeResponse(IAPIRequest iapiRequest, TransactionOrderApi.ChatOrderNoticeResponse response) {
                    DialogHelper.dismissProgressDialog();

                    if (!response.isStatusError()) {
                        ToastUtil.show("提醒成功");
                    }
                }
                @Override
                public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                    // The cast relies on the API layer returning a ChatOrderNoticeResponse for a
                    // ChatOrderNoticeRequest.
                    handleChatNoticeResponse(iapiRequest, (TransactionOrderApi.ChatOrderNoticeResponse) iapiResponse);
                }

                @Override
                public void failedResponse(int statusCode, String content, Header[] headers) {
                    // The base handling runs first, and then the progress dialog is closed.
                    super.failedResponse(statusCode, content, headers);
                    DialogHelper.dismissProgressDialog();

                }
            }, YmtPluginApp.getInstance().getCurrentStagPage());
        }
    }

    /**
     * 判断是否可以发送通知
     */
    private boolean canSendChatNotice(StatusActionParamsEntity entity, final int msg_key) {
        // The key is "chat_notice_<order_id>_<msg_key>", and the default of 0 means an order never
        // reminded before always passes, because the current time minus 0 is far more than a day.
        final long lastSendTime = PayApp.getPluginPrefrs().getPreferences().getLong("chat_notice_" + entity.order_id + "_" + msg_key, 0);
        // 86400000 ms is 24 × 60 × 60 × 1000. The comparison is strict, so a reminder sent 23h59m
        // earlier is refused, while one sent 24h plus one millisecond earlier passes.
        if ((System.currentTimeMillis() - lastSendTime) > 86400000) {//大于24小时的时间差
            // The new time is stored when the check passes, before any request is made, so the
            // 24-hour window starts even if the request is not sent or fails.
            PayApp.getPluginPrefrs().getPreferences().edit().putLong("chat_notice_" + entity.order_id + "_" + msg_key, System.currentTimeMillis()).apply();
            return true;
        }
        return false;
    }

    /**
     * 延时发货提醒
     */
    private void jumpToDelayNotice(StatusActionParamsEntity entity) {
        // order_id and the peer's customer_id are appended to the URL as they are.
        String url = "ymtpage://com.cyrotec.app.mass/weex?page_name=delay_order_notice" + "&order_id=" + entity.order_id+"&peer_uid="+entity.customer_id;
        PluginWorkHelper.jump(url);

    }

    /**
     * 分享交易信息
     *
     * @param entity
     */
    private void shareTradingInfo(StatusActionParamsEntity entity) {
        // tradingParams is the trading info id alone, or the id and the activity id joined by an
        // underscore; for example, 123 and activity 9 give "123_9".
        String tradingParams = entity.trading_info_id + "";
        if (entity.activity != null) {
            tradingParams = tradingParams + "_" + entity.activity.activity_id;
        }
        String jump = "ymtaction://share?share_type=41&share_style=1&single_channel=1&param=" + tradingParams + "&share_channel=3";
        PluginWorkHelper.jump(jump);
    }

    /**
     * 申请退款
     *
     * @param entity
     */
    private void jumpToRefundStart(StatusActionParamsEntity entity) {
        // customer_id is sent as both to_customer_id and peer_uid, and order_id as both order_id
        // and related_id.
        String url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_refund_start" + "&order_money=" + entity.total_price + "&order_id=" + entity.order_id + "&to_customer_id=" + entity.customer_id + "&peer_uid=" + entity.customer_id + "&related_id=" + entity.order_id + "&order_status=" + entity.order_status;
        PluginWorkHelper.jump(url);
    }

    /**
     * 申请采购商/供应商退款
     *
     * @param entity
     */
    private void jumpToRefundApply(StatusActionParamsEntity entity) {
        // The parameters match jumpToRefundStart; only page_name differs.
        String url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_refund_apply" + "&order_money=" + entity.total_price + "&order_id=" + entity.order_id + "&to_customer_id=" + entity.customer_id + "&peer_uid=" + entity.customer_id + "&related_id=" + entity.order_id + "&order_status=" + entity.order_status;
        PluginWorkHelper.jump(url);
    }

    /**
     * 删除订单
     *
     * @param entity
     */
    private void showDeleteOrderDialog(final StatusActionParamsEntity entity) {
        // A missing entity or order id is logged, and no dialog is shown.
        if (entity == null || TextUtils.isEmpty(entity.order_id)) {
            LogUtil.logError("删除订单请求的参数错误 is null");
            return;
        }
        // The first button only closes the dialog; the second checks the id again and sends the
        // delete request.
        PayApp.getInstance().getPopUpViewManager().showConfirmDialog(BaseYMTApp.getApp().getCurrentActivity(), "您是否确定删除这个订单？", "", false, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                dialog.dismiss();
            }
        }, "确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                // This check also rejects "0". Because it returns before dialog.dismiss(), the
                // confirm dialog stays open in that case.
                if (TextUtils.isEmpty(entity.order_id) || "0".equals(entity.order_id)) {
                    ToastUtil.show("删除订单请求的参数错误");
                    return;
                }
                // The progress dialog is shown before the confirm dialog is closed, so the screen
                // always shows one of the two dialogs.
                DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
                dialog.dismiss();
                API.fetch(new TransactionOrderApi.OrderDeleteRequest(entity.order_id), new APICallback<TransactionOrderApi.OrderDeleteResponse>() {
                    public void handleDeleteResponse(IAPIRequest iapiRequest, TransactionOrderApi.OrderDeleteResponse response) {
                        DialogHelper.dismissDialog();
                        if (response != null && !response.isStatusError()) {

                            // After a successful delete, a detail screen finishes the current
                            // activity, while a list screen reports true to its callback.
                            if (!entity.isFromOrderList) {
                                BaseYMTApp.getApp().getCurrentActivity().finish();
                            } else {
                                if (entity.callBack != null) {
                                    entity.callBack.onCallback(true);
                                }
                            }
                        } else {
                            // From a list, the callback receives true even for an error status, as
                            // it does in failedResponse, so the list cannot tell success from
                            // failure by this value.
                            if (entity.isFromOrderList && entity.callBack != null) {
                                entity.callBack.onCallback(true);
                            }
                        }
                    }

                    @Override
                    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        handleDeleteResponse(iapiRequest, (TransactionOrderApi.OrderDeleteResponse) iapiResponse);
                    }

                    @Override
                    public void failedResponse(int statusCode, String content, Header[] headers) {
                        super.failedResponse(statusCode, content, headers);
                        DialogHelper.dismissDialog();
                        if (entity.isFromOrderList && entity.callBack != null) {
                            entity.callBack.onCallback(true);
                        }
                    }
                }, YmtPluginApp.getInstance().getCurrentStagPage());
            }
        });
    }

    /**
     * 查看退款详情
     *
     * @param entity
     */
    private void jumpToRefundStatus(StatusActionParamsEntity entity) {
        // Unlike the other refund URLs, this one also carries refund_id and a user_type chosen by
        // whether the current user is the buyer.
        String url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_refund_status" + "&order_money=" + entity.total_price + "&order_id=" + entity.order_id + "&to_customer_id=" + entity.customer_id + "&peer_uid=" + entity.customer_id + "&related_id=" + entity.order_id + "&refund_id=" + entity.refund_id + "&user_type=" + (entity.type == USER_TYPE_BUYER ? 7 : 6);
        PluginWorkHelper.jump(url);
    }

    /**
     * 支付订单，未填写收货地址时先跳转地址管理
     *
     * @param entity
     */
    private void goToPay(StatusActionParamsEntity entity) {
        // Payment needs an order id and a positive total_price; otherwise only an error is logged.
        if(entity ==null || TextUtils.isEmpty(entity.order_id) || entity.total_price<=0){
            LogUtil.logError("支付请求的参数错误 is null");
            return;
        }

        // A missing address, or a location_id of 0, opens the shipping address page instead, and
        // this call does not start the payment afterwards.
        if (entity.recv == null||entity.recv.location_id ==0) {
            PluginWorkHelper.goShippingAdressManage("1", "0", 0x87);
            return;
        }

        try {
            // When any of merchant_id, order_info or order_name is null, nothing happens and no
            // message is shown.
            if (entity.merchant_id != null && entity.order_info != null && entity.order_name != null) {
                // The discounted path needs trading_info_type 3, a non-empty coupon_amt_str and an
                // origin_cost; it adds origin_cost and a discount label built from the formatted
                // coupon amount, so coupon_amt_str "5" becomes "平台优惠" plus the formatted 5 plus
                // "元".
                if (entity.trading_info_type == 3 && !TextUtils.isEmpty(entity.coupon_amt_str) && entity.origin_cost != null) {//发单支付
                    // The order name and info are URL-encoded as UTF-8 before they are passed on;
                    // the other arguments are passed as they are.
                    PluginWorkHelper.goOrderPay(entity.order_id, entity.total_price,
                            URLEncoder.encode(entity.order_name, "utf-8"),
                            URLEncoder.encode(entity.order_info, "utf-8"),
                            entity.trans_category + "", entity.merchant_id, "", 1, "service_order", entity.origin_cost, "平台优惠" + StringUtil.getFormatMoney(Double.parseDouble(entity.coupon_amt_str)) + "元");

                } else {//普通支付

                    PluginWorkHelper.goOrderPay(entity.order_id, entity.total_price,
                            URLEncoder.encode(entity.order_name, "utf-8"),
                            URLEncoder.encode(entity.order_info, "utf-8"),
                            entity.trans_category + "", entity.merchant_id, "", 1, "service_order");
                }
            }
        } catch (UnsupportedEncodingException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/manager/TradingOrderBtnActionManager");

            e.printStackTrace();
        }
    }

    /**
     * 补单
     *
     * @param entity
     */
    private void startRepurchase(StatusActionParamsEntity entity) {
        // Repurchase needs the same order id and positive total_price as payment.
        if (entity == null || TextUtils.isEmpty(entity.order_id) || entity.total_price <= 0) {
            LogUtil.logError("补单请求的参数错误 is null");
            return;
        }
        // This page is opened by starting an activity from the router Intent, not through
        // PluginWorkHelper.jump.
        BaseYMTApp.getApp().getCurrentActivity().startActivity(YmtRouter.getIntent("ymtpage://com.cyrotec.app.mass/weex?page_name=order_repurchase&order_id=" + entity.order_id));
    }

    /**
     * 跳转评论
     *
     * @param entity
     */
    private void jumpToEvaluate(StatusActionParamsEntity entity) {
        // isForSeller is true when the current user is the buyer, since a buyer rates the seller
        // and a seller rates the buyer.
        UncommentInfoPayloadEntity evaluateInfo = new UncommentInfoPayloadEntity();
        boolean isForSeller = entity.type == USER_TYPE_BUYER;
        evaluateInfo.arg_title = isForSeller ? "评价供应商" : "评价采购商";

        //dial
        long createTime = entity.order_created_time;
        DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        // order_created_time is in seconds, so it is multiplied by 1000 for Date; zero or a
        // negative value leaves the text empty. The time is formatted in the device's default time
        // zone.
        evaluateInfo.arg_dial = createTime > 0 ? dateFormat.format(new Date(createTime * 1000)) : "";
        //customerId
        long customerId = entity.customer_id;
        evaluateInfo.arg_customer_id = customerId;
        //type
        evaluateInfo.arg_type = isForSeller ? "dingdan_to_seller" : "dingdan_to_buyer";
        long relatedId = 0;
        try {
            // A non-numeric order_id leaves the related id at 0 rather than stopping the method.
            relatedId = Long.parseLong(entity.order_id);
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/manager/TradingOrderBtnActionManager");

            e.printStackTrace();
            relatedId = 0;
        }
        evaluateInfo.arg_related_id = relatedId;
        //avatar
        String avatar = isForSeller ? entity.seller_avatar : entity.buyer_avatar;
        evaluateInfo.arg_avatar = TextUtils.isEmpty(avatar) ? "" : avatar;

        //name
        String name = isForSeller ? entity.seller_name : entity.buyer_name;
        evaluateInfo.arg_name = TextUtils.isEmpty(name) ? "" : name;
        //product
        evaluateInfo.arg_product = TextUtils.isEmpty(entity.order_name) ? "" : entity.order_name;
        //price
        evaluateInfo.arg_price = entity.sell_price / 100.0 + "";
        // The unit belongs with arg_price, set just above as sell_price divided by 100.0; for
        // example, 1250 becomes "12.5".
        evaluateInfo.arg_price_unit = entity.price_unit;
        // Only the rated side's id, related id, type and product image go into the jump URL; the
        // type follows the user side.
        String jumpUrl = "ymtpage://com.cyrotec.app.mass/weex?page_name=add_order_evaluate" + "&customer_id_0=" + (isForSeller ? entity.seller_id : evaluateInfo.arg_customer_id) + "&related_id=" + +evaluateInfo.arg_related_id + "&type=" + evaluateInfo.arg_type + "&product_image=" + entity.product_img;
        // The "+ +" in the URL is a unary plus on the long value, so the id is appended unchanged.
        PluginWorkHelper.jump(jumpUrl);
    }

    /**
     * 确认收货
     */
    private void showConfirmReceiptDialog(final StatusActionParamsEntity entity) {
        // The cancel button only closes the dialog; the confirm button sends the confirm-receipt
        // request.
        PayApp.getInstance().getPopUpViewManager().showConfirmDialog(BaseYMTApp.getApp().getCurrentActivity(), "您确定要确认收货？", "确认收货后，禾丰网将会将钱付给卖家", false, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                dialog.dismiss();
            }
        }, "确认收货", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                // The activity is captured when the button is tapped, so the later finish() closes
                // that activity even if another one has become current by then.
                final Activity activity = BaseYMTApp.getApp().getCurrentActivity();
                DialogHelper.showProgressDialog(activity);
                API.fetch(new TransactionOrderApi.BuyerConfirmReceivingRequest(entity.order_id), new APICallback() {
                    @Override
                    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        DialogHelper.dismissDialog();

                        // On success, the confirm dialog closes, and either the callback gets true
                        // or, with no callback, the order list opens and the captured activity
                        // finishes. On an error status, the confirm dialog stays open.
                        if (!iapiResponse.isStatusError()) {
                            dialog.dismiss();
                            if (entity.callBack != null) {
                                entity.callBack.onCallback(true);
                            } else {
                                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=order_list");
                                activity.finish();
                            }
                        } else if (entity.callBack != null) {
                            entity.callBack.onCallback(false);
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String content, Header[] headers) {
                        // A failure always closes the progress dialog and, when there is a
                        // callback, reports false to it.
                        super.failedResponse(statusCode, content, headers);
                        DialogHelper.dismissDialog();

                        if (entity.callBack != null) {
                            entity.callBack.onCallback(false);
                        }
                    }
                }, YmtPluginApp.getInstance().getCurrentStagPage());
            }
        });

    }

    /**
     * The page opens only while a current activity exists.
     */
    private void jumpToSubmitSendGoods(String orderId) {
        if (BaseYMTApp.getApp().getCurrentActivity() != null) {
            String jumpToSubmitGoodsUrl = "ymtpage://com.cyrotec.app.mass/weex?page_name=submit_send_goods&order_id=" + orderId;
            PluginWorkHelper.jump(jumpToSubmitGoodsUrl);
        }
    }

    /**
     * 卖家取消订单
     */
    private void showCancelDialogSeller(StatusActionParamsEntity entity) {
        // The dialog is built with the whole entity, so what the cancellation request holds
        // depends on the fields set on entity.
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        CancleTradingOrderDialog cancleOrderDialog = new CancleTradingOrderDialog(activity, entity);
        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                cancleOrderDialog.show();
                //解决dialog弹出软键盘
                cancleOrderDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window
                // take input focus, and SOFT_INPUT_STATE_VISIBLE asks Android to show the keyboard
                // when it opens.
                cancleOrderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                return;
            }
            cancleOrderDialog.show();
        }
        //解决dialog弹出软键盘
        cancleOrderDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cancleOrderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 买家取消订单
     */
    private void showCancelDialogBuyer(StatusActionParamsEntity entity) {
        // Same steps as showCancelDialogSeller; buyer and seller differ only in the entity handed
        // to the dialog.
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        CancleTradingOrderDialog cancleOrderDialog = new CancleTradingOrderDialog(activity, entity);
        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                cancleOrderDialog.show();
                //解决dialog弹出软键盘
                cancleOrderDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                cancleOrderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                return;
            }
            cancleOrderDialog.show();
        }
        //解决dialog弹出软键盘
        cancleOrderDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cancleOrderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 卖家确认订单
     */
    private void sellerConfirmOrder(final StatusActionParamsEntity entity) {
        // The current activity has to be a PageEventActivity, because any other type makes this
        // cast throw ClassCastException.
        final PageEventActivity activity = (PageEventActivity) (BaseYMTApp.getApp().getCurrentActivity());
        if (entity != null) {
            DialogHelper.showProgressDialog(activity);
            // orderId starts as "0" and is then replaced by entity.order_id as it is.
            String orderId = "0";
            try {
                orderId = entity.order_id;
            } catch (NumberFormatException e) {
                LocalLog.log(e, "com/ymt360/app/mass/pay/manager/TradingOrderBtnActionManager");

                e.printStackTrace();
            }
            // The cast drops any fraction, so a price such as 0.5 also becomes 0 and is refused
            // with the toast.
            if ((long) entity.sell_price == 0) {
                ToastUtil.show("价格不能为0");
                DialogHelper.dismissProgressDialog();

                return;
            }
            // The request is sent only when both fee detail and fee images are present; otherwise
            // the progress dialog shown above is closed.
            if (entity.sell_fees_detail != null && entity.sell_fees_imgs != null) {
                // Price and fees are sent as longs, and any fraction is cut off by the casts.
                TransactionOrderApi.SellerComfirmOrderRequest sellerComfirmOrderRequest = new TransactionOrderApi.SellerComfirmOrderRequest(orderId, (long) entity.sell_price, (long) entity.sell_fees, entity.sell_fees_detail, entity.sell_fees_imgs);
                API.fetch(sellerComfirmOrderRequest, new APICallback() {
                    @Override
                    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        DialogHelper.dismissDialog();

                        if (!iapiResponse.isStatusError()) {
                            if (entity.callBack != null) {
                                entity.callBack.onCallback(true);
                            } else {
                                // With no callback, a successful confirm opens the order detail
                                // page and finishes the captured activity.
                                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail&order_id=" + entity.order_id);
                                activity.finish();
                            }
                        } else if (entity.callBack != null) {
                            entity.callBack.onCallback(false);
                        }
                    }

                    @Override
                    public void failedResponse(int statusCode, String content, Header[] headers) {
                        // Here the callback runs before the base failure handling, the reverse of
                        // the order used in the other failure handlers.
                        DialogHelper.dismissDialog();

                        if (entity.callBack != null) {
                            entity.callBack.onCallback(false);
                        }
                        super.failedResponse(statusCode, content, headers);
                    }
                }, YmtPluginApp.getInstance().getCurrentStagPage());
            } else {
                DialogHelper.dismissProgressDialog();
            }
        }
    }

    /**
     * 把action与文案的映射，写入缓存中
     */
    private void loadActionLabels() {
        // The null check and clear() let this method run again without leaving stale entries from
        // an earlier load.
        if (actionLabels == null) {
            actionLabels = new SparseArray<>();
        }
        actionLabels.clear();

        // Labels are read from the app's resources once and then stay cached, so they keep the
        // language that was active at the first load.
        PayApp application = PayApp.getInstance();
        actionLabels.put(TradingOrderBtnActionManager.ACTION_BUYER_CANCEL_ORDER, application.getString(R.string.cancel_order));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_EVALUATE, application.getString(R.string.confirm_order_evalute));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_SELLER_CONFIRM_ORDER, application.getString(R.string.confirm_order));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_SEND_SAMPLE, application.getString(R.string.confirm_send_voucher));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_CONFIRM_RECEIPT, application.getString(R.string.confirm_received));
        // The three collection codes share one label.
        actionLabels.put(TradingOrderBtnActionManager.ACTION_COLLECTION, application.getString(R.string.collection));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_SUPPLY_COLLECTION, application.getString(R.string.collection));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_PURCHASE_COLLECTION, application.getString(R.string.collection));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_REPURCHASE, application.getString(R.string.recollection));
        actionLabels.put(TradingOrderBtnActionManager.ACTION_REFUND_DETAIL, application.getString(R.string.refund_detail));
    }
}
