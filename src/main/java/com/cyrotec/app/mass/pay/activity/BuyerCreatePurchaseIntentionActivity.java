/*
 * Shows a buyer's order confirmation page for one product and submits the order. onCreate reads
 * the product, seller, quantity and goods values from string Intent extras written by getIntent2Me
 * and parses them with fallbacks. It then rejects a missing product, a zero goods id or a
 * non-positive total; otherwise bindProductInfo fills the views and wires the click handlers. The
 * selected shipping address is shared state: loadShippingAddresses picks one from the server list,
 * onActivityResult replaces it from the address picker, and checkOrderInput must find it before
 * the create-order request is sent. A successful create opens either payment or the order detail,
 * then closes the page.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTOrderActivity;
import com.cyrotec.app.mass.pay.api.TransactionOrderApi;
import com.cyrotec.app.mass.pay.api.UserInfoApi;
import com.cyrotec.app.mass.pay.apiEntity.MySupplyProductDetailEntity;
import com.cyrotec.app.mass.pay.view.FloatingHintEditText;
import com.cyrotec.app.plugin.common.entity.MarketingInfo;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.math.BigDecimal;

import org.apache.http.Header;

@PageID("page_buyer_place_order")
@PageName("采购商提交意向单|采购商提交意向单")
@NBSInstrumented
public class BuyerCreatePurchaseIntentionActivity extends YMTOrderActivity {
    /**
     * Request code passed with the address picker Intent; onActivityResult matches on it to take
     * the picked address.
     */
    private static final int REQUEST_SELECT_ADDRESS = 0x1;

    ImageView supplyPicView;
    TextView productNameView;
    private TextView originPriceView;
    private TextView sellerNameView;
    private TextView priceView;
    private TextView specView;
    private TextView locationDistanceView;
    private TextView unitView;
    private TextView volumeView;
    private TextView totalPriceView;
    private TextView logisticsWayView;
    private UserTypeViewV5 userTypeView;
    private View shippingAddressLayout, logisticsWayLayout, remarkLayout;
    private TextView buyerAddressView;
    private FloatingHintEditText messageEdit;
    Button createButton;
    private String productImageUrl;

    /**
     * Built from Intent extras in onCreate; null only when getIntent() returns null, and then the
     * page closes.
     */
    @Nullable
    private MySupplyProductDetailEntity productEntity;

    /**
     * Text from the "logistics_way" extra; shown verbatim when non-empty and sent unchanged in the
     * create-order request.
     */
    String logisticsWay;

    /**
     * Parsed from the "goods_id" extra; 0, which is also the parse fallback, makes onCreate close
     * the page.
     */
    long goodsId;

    /**
     * Parsed from "goods_type", falling back to 0 when absent or non-numeric; sent with the order.
     */
    int goodsType;

    // =======下单必须的基本参数

    long volume;

    // 备注
    @Nullable
    String remark;

    /**
     * Unit code from the "sample_unit" extra; it replaces the product's price unit, in the request
     * and in the quantity label, only on the free-claim path.
     */
    int sampleUnit = 0;

    // 采购数量
    long purchaseVolume;

    // ========下单可选参数

    @Nullable
    ShippingAdressEntity shippingAddress;
    /**
     * -1 means no coupon: it picks the request constructor without a coupon id and leaves the
     * coupon row hidden. It is overwritten only when the launching Intent carries both "coupon_id"
     * and "marketingInfo".
     */
    long couponId = -1;
    @Nullable
    private MarketingInfo marketingInfo;
    private TextView lastNumView, lastAmountView;
    private TextView couponInfoView;
    private View couponLayout;
    /**
     * True only when the "goods_type" extra is exactly the string "4". It switches the button
     * label, hides the help button and the remark row, and shows a total of "0".
     */
    boolean isFreeClaim = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with activityCreateEndIns at both exits of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_create_purchase_intention_1);

        lastNumView = findViewById(R.id.tv_last_num);
        lastAmountView = findViewById(R.id.tv_last_amount);
        couponInfoView = findViewById(R.id.tv_coupon_info);
        couponLayout = findViewById(R.id.ll_coupon);
        // 收获地址
        shippingAddressLayout = findViewById(R.id.ll_shipping_address);
        // 卖家信息
        sellerNameView = findViewById(R.id.tv_seller_name);
        // 产品信息, 产品描述
        supplyPicView = findViewById(R.id.iv_supply_pic);
        productNameView = findViewById(R.id.tv_product_name);
        priceView = findViewById(R.id.tv_price);
        specView = findViewById(R.id.tv_spec);
        locationDistanceView = findViewById(R.id.tv_location_distance);
        unitView = findViewById(R.id.tv_unit);//产品的计量单位
        remarkLayout = findViewById(R.id.ll_remark); //购买备注

        originPriceView = findViewById(R.id.tv_origin_price);
        buyerAddressView = findViewById(R.id.tv_buyer_address);
        createButton = findViewById(R.id.btn_create_purchase_intention);
        userTypeView = (UserTypeViewV5) findViewById(R.id.utv);
        messageEdit = findViewById(R.id.fhe_message);
        messageEdit.setHintTextColor(0xffb7b7b7);
        volumeView = findViewById(R.id.tv_volume);
        totalPriceView = findViewById(R.id.tv_total_price);
        logisticsWayView = findViewById(R.id.tv_logistics_way);
        logisticsWayLayout = findViewById(R.id.ll_logistics_way);
        // 从前一个页面传过来的 Intent 中取出产品信息
        productEntity = getProductFromIntent();
        productImageUrl = getIntent().getStringExtra("product_img");
        logisticsWay = getIntent().getStringExtra("logistics_way");

        // A missing extra gives null, which Integer.parseInt and Long.valueOf reject with
        // NumberFormatException just as they reject non-numeric text, so each of these fields
        // falls back to 0.
        String goodsIdStr = getIntent().getStringExtra("goods_id");
        String sampleUnitStr = getIntent().getStringExtra("sample_unit");
        try {
            sampleUnit = Integer.parseInt(sampleUnitStr);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            sampleUnit = 0;
        }

        try {
            goodsId = Long.valueOf(goodsIdStr);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
            goodsId = 0;
        }

        final String goodsTypeStr = getIntent().getStringExtra("goods_type");

        // Compared as a string before parsing, so the free-claim flag does not depend on the
        // goodsType parse succeeding.
        isFreeClaim = "4".equals(goodsTypeStr);
        // 默认为0
        try {
            goodsType = Integer.valueOf(goodsTypeStr);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
            goodsType = 0;
        }

        if (!isFreeClaim) {
            createButton.setText(getString(R.string.buy_now));
        } else {
            createButton.setText("立即领取");
        }
        String volumeStr = getIntent().getStringExtra("volume");
        try {
            volume = Long.valueOf(volumeStr);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
            volume = 0;
        }

        // Hidden by default; bindProductInfo shows it only when a recognized coupon type is
        // present.
        couponLayout.setVisibility(View.GONE);


        // Both extras must be present; otherwise couponId stays -1 and marketingInfo stays null.
        if (getIntent().hasExtra("coupon_id") && getIntent().hasExtra("marketingInfo")) {
            // 优惠券相关
            try {
                couponId = getIntent().getLongExtra("coupon_id", -1);
                marketingInfo = (MarketingInfo) getIntent().getSerializableExtra("marketingInfo");
            } catch (Exception e) {
                LocalLog.log(e);
            }

        }

        // finish() does not end this method; the else branch is skipped and the trace end call
        // below still runs.
        if (productEntity == null || goodsId == 0) {
            ToastUtil.show(getString(R.string.error_retry_latter));
            finish();
        } else {
            // Anything at or below 0.00001, including negative values, counts as a zero total. For
            // example, volume 0 with any price gives 0 and closes the page, while price 12.5 with
            // volume 10 gives 125 and passes. This early return needs its own activityCreateEndIns
            // because it skips the one at the end.
            if (volume * productEntity.product_price <= 0.00001) {
                ToastUtil.show("购买总价不能为0！");
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }

            bindProductInfo(productEntity);

            setTitleText("采购订单");
            if (isFreeClaim) {
                findViewById(R.id.btn_right).setVisibility(View.GONE);
            } else {
                findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
            }
            // Help button, hidden for free claim, opens a web page whose address comes from the
            // create_order_desc string resource.
            findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Double-tap guard keyed by the listener's hashCode; the exit call runs before
                    // returning so enter/exit calls stay paired.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    LocalLog.log(v);

                    //提交意向单-点击提交意向单说明
                    StatServiceUtil.trackEvent("create_order_click", "click", "desc", "", "");
                    PluginWorkHelper.jumpWebPage(BuyerCreatePurchaseIntentionActivity.this.getString(R.string.create_order_desc));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            //判断是否绑定手机 如果没有绑定 不需要调用
            if (!PhoneNumberManager.getInstance().checkBindPhone("", this)) {
                loadShippingAddresses();
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 从 Intent 中读取产品信息, 解析失败的字段保留默认值
     *
     * @return 产品信息, Intent 为空时返回 null
     */
    @Nullable
    private MySupplyProductDetailEntity getProductFromIntent() {
        Intent intent = getIntent();
        // Returning null here makes onCreate show the retry toast and finish.
        if (intent == null) {
            return null;
        }

        MySupplyProductDetailEntity productDetailEntity = new MySupplyProductDetailEntity();

        productDetailEntity.customer_name = intent.getStringExtra("seller_name");
        // Each numeric parse has its own try, so one bad field does not drop the others. Catching
        // Exception also covers a missing price, since Double.parseDouble(null) throws
        // NullPointerException rather than NumberFormatException. A failed field keeps the
        // entity's own default.
        try {
            productDetailEntity.customer_id = Long.parseLong(intent.getStringExtra("seller_id"));
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        try {
            productDetailEntity.product_price = Double.parseDouble(intent.getStringExtra("price"));
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        try {
            productDetailEntity.price_unit = Integer.parseInt(intent.getStringExtra("price_unit"));
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        productDetailEntity.product_name = intent.getStringExtra("product_name");
        productDetailEntity.breed_name = intent.getStringExtra("breed_name");
        productDetailEntity.properties = intent.getStringExtra("product_spec");
        try {
            productDetailEntity.location_id = Integer.parseInt(intent.getStringExtra("origin_location_id"));
        } catch (Exception e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        productDetailEntity.location = intent.getStringExtra("origin_address");
        // The "origin_distance" key holds what getIntent2Me receives as product_origin.
        productDetailEntity.distance = intent.getStringExtra("origin_distance");

        productDetailEntity.user_tags = intent.getStringExtra("seller_tag");

        return productDetailEntity;
    }

    /**
     * Fills the product views from entity, plus the volume and coupon fields, then installs the
     * create, address and seller click listeners. It reads volume, isFreeClaim, logisticsWay,
     * couponId and marketingInfo directly, so onCreate must set them before calling it.
     */
    private void bindProductInfo(final MySupplyProductDetailEntity entity) {

        if (entity == null) {
            return;
        }
        // No URL shows the default icon; otherwise loading start, failure and cancel show the
        // default icon, and completion leaves the loaded bitmap.
        if (TextUtils.isEmpty(productImageUrl)) {
            supplyPicView.setImageResource(R.drawable.default_supply_icon);
        } else {
            // Requests a copy of the image scaled to the px_160 dimension in both width and
            // height.
            ImageLoader.getInstance().displayImage(PicUtil.PicUrl4Scale(productImageUrl,
                    getResources()
                            .getDimensionPixelSize(R.dimen.px_160),
                    getResources()
                            .getDimensionPixelSize(R.dimen.px_160)),
                    supplyPicView, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            supplyPicView.setImageResource(R.drawable.default_supply_icon);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            supplyPicView.setImageResource(R.drawable.default_supply_icon);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            supplyPicView.setImageResource(R.drawable.default_supply_icon);
                        }
                    });
        }
        sellerNameView.setText(entity.customer_name);

        // BigDecimal.valueOf(double) goes through Double.toString, so a price of 12.5 shows "12.5"
        // and 3 shows "3.0". volume is a long, so 10 shows "10".
        priceView.setText(BigDecimal.valueOf(entity.product_price).toPlainString());
        volumeView.setText(BigDecimal.valueOf(volume).toPlainString());

        // Example: 12.5 × 10 gives "125.0". This value feeds the coupon amounts below; the total
        // view is written again further down.
        BigDecimal totalPriceBigDecimal = BigDecimal.valueOf(entity.product_price).multiply(BigDecimal.valueOf(volume));

        totalPriceView.setText(totalPriceBigDecimal.toPlainString());

        if (-1 != couponId && null != marketingInfo) {
            CharSequence[] marketingInfoTemplate = getResources().getTextArray(R.array.promote_type_template);

            int marketingInfoType = marketingInfo.marketing_type;
            String unit = StringUtil.getUnit(marketingInfo.unit);
            // 类型超出模板范围时不展示优惠信息
            if (marketingInfoType <= marketingInfoTemplate.length && marketingInfoType > 0) {
                // Type 2 shows the raw discount; other types divide it by 100, and type 1 also
                // truncates to a whole number. For example, discount 550 shows "5" for type 1,
                // "550" for type 2 and "5.5" for type 3.
                String discount = marketingInfo.discount + "";
                if (marketingInfoType != 2) {
                    discount = 1.0 * marketingInfo.discount / 100 + "";
                    if (marketingInfoType == 1) {
                        discount = (int) Double.parseDouble(discount) + "";
                    }
                }

                // The template is filled with amount, unit, discount and unit, in that order.
                couponInfoView.setText(String.format(marketingInfoTemplate[marketingInfoType - 1] + "", marketingInfo.amount + "", unit, discount, unit));

                // Type 1 subtracts discount/100 from the total, untruncated (125.0 − 5.5 =
                // "119.5元"), and keeps the quantity. Type 2 keeps the total and adds the raw
                // discount to the quantity (10 + 2 = "12"). Type 3 charges discount/100 per unit
                // (5.5 × 10 = "55.0元").
                if (marketingInfoType == 1) {
                    lastAmountView.setText(totalPriceBigDecimal.subtract(BigDecimal.valueOf(1.0 * marketingInfo.discount / 100)).toPlainString() + "元");
                    lastNumView.setText(BigDecimal.valueOf(volume).toPlainString() + unit);
                } else if (marketingInfoType == 2) {
                    lastAmountView.setText(totalPriceBigDecimal.toPlainString() + "元");
                    lastNumView.setText(BigDecimal.valueOf(volume).add(BigDecimal.valueOf(marketingInfo.discount)).toPlainString() + unit);
                } else if (marketingInfoType == 3) {
                    lastAmountView.setText(BigDecimal.valueOf(1.0 * marketingInfo.discount / 100).multiply(BigDecimal.valueOf(volume)).toPlainString() + "元");
                    lastNumView.setText(BigDecimal.valueOf(volume).toPlainString() + unit);
                }

                couponLayout.setVisibility(View.VISIBLE);
            }
        }


        // Overwrites the volume text set above; free claim appends the sample unit's name.
        if (isFreeClaim) {
            volumeView.setText(BigDecimal.valueOf(volume).toPlainString() + StringUtil.getUnit(sampleUnit));
        } else {
            volumeView.setText(BigDecimal.valueOf(volume).toPlainString());
        }
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Rewrites the total: the paid flow shows price × volume again, while free claim shows "0"
        // and puts the product total, with a "￥ " prefix, into the struck-through original-price
        // view.
        if (!isFreeClaim) {
            remarkLayout.setVisibility(View.VISIBLE);
            originPriceView.setVisibility(View.GONE);
            totalPriceView.setText(BigDecimal.valueOf(entity.product_price).multiply(BigDecimal.valueOf(volume)).toPlainString());
        } else {
            remarkLayout.setVisibility(View.GONE);

            originPriceView.setVisibility(View.GONE);
            originPriceView.setText("￥ " + BigDecimal.valueOf(entity.product_price).multiply(BigDecimal.valueOf(volume)).toPlainString());
            totalPriceView.setText("0");
        }

        // 物流方式
        if (TextUtils.isEmpty(logisticsWay)) {
            if (isFreeClaim) {
                logisticsWayLayout.setVisibility(View.VISIBLE);
                logisticsWayView.setText("包邮");
            } else {
                logisticsWayLayout.setVisibility(View.GONE);
            }
        } else {
            logisticsWayLayout.setVisibility(View.VISIBLE);
            logisticsWayView.setText(logisticsWay);
        }
        // Breed name wins over product name; when both are empty the view keeps its layout text.
        if (!TextUtils.isEmpty(entity.breed_name)) {
            productNameView.setText(entity.breed_name);
        } else if (!TextUtils.isEmpty(entity.product_name)) {
            productNameView.setText(entity.product_name);
        }
        specView.setText(entity.properties);
        if (!TextUtils.isEmpty(entity.location)) {
            // Html.fromHtml(...).toString() reduces any markup to plain text. For example,
            // location "A" and distance "3km" give "A(3km)", and an empty distance gives just "A".
            locationDistanceView.setText(Html.fromHtml(entity.location + (TextUtils.isEmpty(entity.distance) ? "" : ("(" + entity.distance + ")"))).toString());//来自哪里(距离)
        } else {
            locationDistanceView.setVisibility(View.GONE);
        }

        // Drops the tags "51" to "54" from the comma list and writes the result back into
        // entity.user_tags. For example, "12,51,7" becomes "12,7" and "51,52" becomes "". The
        // trailing comma is removed only when at least one tag was kept.
        if (entity != null && !TextUtils.isEmpty(entity.user_tags)) {
            String[] tags = entity.user_tags.split(",");
            StringBuilder tagStrs = new StringBuilder();
            for (String tag : tags) {
                if (!"54".equals(tag) && !"53".equals(tag) && !"52".equals(tag) && !"51".equals(tag)) {
                    tagStrs.append(tag).append(",");
                }
            }

            if (!TextUtils.isEmpty(tagStrs)) {
                tagStrs.deleteCharAt(tagStrs.length() - 1);
            }

            entity.user_tags = tagStrs.toString();
        }

        userTypeView.setInfo(entity.user_tags, 1, entity.customer_id);
        unitView.setText(StringUtil.getPriceUnit(entity.price_unit));//计量单位

        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                LocalLog.log(v);

                //提交意向单-立即点击下单
                StatServiceUtil.trackEvent("create_order_click", "click", "create_order", "", "");

                // checkOrderInput sets purchaseVolume and remark, and guarantees a non-null
                // shippingAddress, whose id the request reads below.
                if (checkOrderInput()) {
                    // The button stays disabled while the request is in flight. A transport
                    // failure or a status error re-enables it; success finishes the page.
                    createButton.setEnabled(false);
                    showProgressDialog();


                    // couponId -1 picks the constructor without a coupon; otherwise the coupon id
                    // is sent as a decimal string. Free claim sends sampleUnit as the unit instead
                    // of the product's price unit.
                    TransactionOrderApi.CreateOrderRequest createOrderRequest =
                            couponId == -1 ? // 无优惠券
                                    new TransactionOrderApi.CreateOrderRequest(goodsId, goodsType,
                                            entity.product_price, purchaseVolume,
                                            isFreeClaim ? sampleUnit : entity.price_unit, remark,
                                            shippingAddress.id, logisticsWay)
                                    : new TransactionOrderApi.CreateOrderRequest(goodsId, goodsType,
                                    entity.product_price, purchaseVolume, isFreeClaim ? sampleUnit : entity.price_unit,
                                    remark, shippingAddress.id, logisticsWay, couponId + ""
                            );
                    api.fetch(createOrderRequest, new APICallback() {
                        @Override
                        public void failedResponse(int httpCode, String errorMessage, Header[] headers) {
                            super.failedResponse(httpCode, errorMessage, headers);
                            dismissProgressDialog();
                            ToastUtil.show("提交意向单失败，请重试");
                            createButton.setEnabled(true);
                        }

                        public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                            dismissProgressDialog();
                            TransactionOrderApi.CreateOrderResponse response = (TransactionOrderApi.CreateOrderResponse) apiResponse;
                            if (!response.isStatusError() && response.payload != null) {
                                // order_type 1 goes to payment with the server's cost, the product
                                // name as displayed and a summary string; any other type opens the
                                // order detail when an id is returned. Both paths finish the page.
                                if (response.payload.order_type == 1) {
                                    long totalPrice = BigDecimal.valueOf(entity.product_price).multiply(BigDecimal.valueOf(100).multiply(BigDecimal.valueOf(volume))).longValue();
                                    // Example: volume 10 and price 12.5 give "10<unit> 12.5<price
                                    // unit>", with both unit names taken from price_unit.
                                    String price = StringUtil.valueOf(volume) + StringUtil.getUnit(entity.price_unit) + " " + BigDecimal.valueOf(entity.product_price).toPlainString() + StringUtil.getPriceUnit(entity.price_unit);

                                    PluginWorkHelper.goOrderPay(response.payload.order_id + "", response.payload.cost, productNameView.getText().toString(),
                                            price, response.payload.trans_category, response.payload.merchant_id, "", 1, "service_order");
                                    finish();
                                } else {
                                    if (response.payload.order_id != null) {
                                        PluginWorkHelper.goTradingOrderDetail(response.payload.order_id);
                                    }
                                    finish();
                                }

                            } else {
                                createButton.setEnabled(true);
                            }
                        }
                    });


                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        shippingAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                LocalLog.log(v);

                //提交意向单-点击地址
                StatServiceUtil.trackEvent("create_order_click", "click", "address", "", "");

                // Opens the address manager with the arguments "1" and "0"; the picked address
                // comes back through onActivityResult under REQUEST_SELECT_ADDRESS.
                startActivityForResult(ShippingAdressManageActivity.getIntent2Me(BuyerCreatePurchaseIntentionActivity.this, "1", "0"), REQUEST_SELECT_ADDRESS);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 点击卖家名字之后，跳转到用户名片
        findViewById(R.id.rl_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                LocalLog.log(v);

                //提交意向单-点击卖家信息
                StatServiceUtil.trackEvent("create_order_click", "click", "seller_info", "", "");

                // Opens the seller's user card for customer_id from the Intent.
                PluginWorkHelper.showUserCard(entity.customer_id);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Fetches the user's address list and reconciles it with the current selection. The progress
     * dialog is dismissed on both failure and completion; a failure leaves the selection
     * unchanged.
     */
    private void loadShippingAddresses() {
        showProgressDialog();
        api.fetch(new UserInfoApi.ShippingAdressListRequest(), new APICallback() {

            @Override
            public void failedResponse(int httpCode, String errorMessage, Header[] headers) {
                super.failedResponse(httpCode, errorMessage, headers);
                dismissProgressDialog();
            }

            public void completedResponse(IAPIRequest apiRequest, IAPIResponse apiResponse) {
                dismissProgressDialog();
                if (!apiResponse.isStatusError()) {
                    UserInfoApi.ShippingAdressListResponse response = (UserInfoApi.ShippingAdressListResponse) apiResponse;

                    // A null or empty list clears the selection, so checkOrderInput will block
                    // ordering until an address is picked.
                    if (response.getResult() == null || response.getResult().size() == 0) {
                        // 没有收货地址了
                        if (shippingAddress != null) {
                            shippingAddress = null;
                        }
                    } else {
                        // 当前的收货地址不在收货地址列表中时重新选择
                        boolean isShippingAdressChanged = true;
                        if (shippingAddress != null) {
                            for (ShippingAdressEntity adress : response.getResult()) {
                                if (adress.id == shippingAddress.id) {
                                    isShippingAdressChanged = false;
                                    break;
                                }
                            }
                        }

                        // 找到默认地址，没有的话取第一个
                        if (shippingAddress == null || isShippingAdressChanged) {
                            shippingAddress = null;
                            for (ShippingAdressEntity adress : response.getResult()) {
                                if (adress.is_default == 1) {
                                    shippingAddress = adress;
                                    break;
                                }
                            }

                            if (shippingAddress == null && response.getResult().size() > 0) {
                                shippingAddress = (ShippingAdressEntity) response.getResult().get(0);
                            }
                        }
                    }
                    if (shippingAddress != null) {
                        showShippingAddress(shippingAddress);
                    }
                }
            }
        });
    }

    private void showShippingAddress(ShippingAdressEntity shippingAddress) {
        if (shippingAddress != null) {
            // Rough and detailed location are joined with no separator.
            buyerAddressView.setText(shippingAddress.rough_location + "" + shippingAddress.detailed_location);
        }

    }

    /**
     * Has side effects: it copies volume into purchaseVolume and stores the trimmed remark, so it
     * must run before the create request is built. It returns false with a toast when no address
     * is selected or the address id is 0.
     */
    final boolean checkOrderInput() {
        // 检查购买数量
        try {
            purchaseVolume = Long.valueOf(volume);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
            ToastUtil.show("采购数量有误");
            return false;
        }

        // 需求描述
        remark = messageEdit.getText().toString().trim();

        // 获取收货地址信息
        if (shippingAddress == null || shippingAddress.id == 0) {
            ToastUtil.show("请选择填写收货地址");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ADDRESS) { // 从地址管理返回的时候
            // Result code 2 from the address manager carries the picked entry under the
            // "selected_adress" extra. Any other result, including cancel, reloads the list so the
            // current selection is checked again against the server.
            if (resultCode == 2) {
                ShippingAdressEntity selectedAddress = (ShippingAdressEntity) data.getExtras().get("selected_adress");
                if (selectedAddress != null) {
                    shippingAddress = selectedAddress;
                    showShippingAddress(shippingAddress);
                }
            } else {
                loadShippingAddresses();
            }
        } else if (requestCode == REQUEST_CODE_VERIFY) {
            if (resultCode == Activity.RESULT_OK) {
                //加载地址
                loadShippingAddresses();
            } else {
                finish();
            }
        }
    }

    // ====================================跳转========================================

    public static Intent getIntent2Me(Context c,
                                      final String sellerName,
                                      final String seller_tag,
                                      final String sellerId,
                                      final String goodsId,
                                      final String goodsType,
                                      final String product_img,
                                      final String product_name,
                                      final String product_specification,
                                      final String origin_location_id,
                                      final String origin_address,
                                      final String product_origin,
                                      final String price,
                                      final String price_unit,
                                      final String volume,
                                      final String logistics_way,
                                      final String sample_unit
    ) {
        // Every value travels as a String and is parsed in onCreate or getProductFromIntent.
        // product_specification is stored under "product_spec" and product_origin under
        // "origin_distance"; no coupon extras are set here.
        Intent intent = newIntent(
                BuyerCreatePurchaseIntentionActivity.class);
        intent.putExtra("seller_name", sellerName);
        intent.putExtra("seller_tag", seller_tag);
        intent.putExtra("seller_id", sellerId);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goods_type", goodsType);
        intent.putExtra("product_img", product_img);
        intent.putExtra("product_name", product_name);
        intent.putExtra("product_spec", product_specification);
        intent.putExtra("origin_location_id", origin_location_id);
        intent.putExtra("origin_address", origin_address);
        intent.putExtra("origin_distance", product_origin);
        intent.putExtra("price", price);
        intent.putExtra("price_unit", price_unit);
        intent.putExtra("volume", volume);
        intent.putExtra("logistics_way", logistics_way);
        intent.putExtra("sample_unit", sample_unit);
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent, then falls through to the default
        // handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super so the agent times the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Begin and end calls bracket super so the agent times the resume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Notifies the agent's state monitor before super and records the end of start after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Notifies the agent's state monitor that this page stopped, before the default handling.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass()
                .getName());
        super.onStop();
    }
}
