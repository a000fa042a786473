/*
 * Shows the user's shipping addresses or payer records fetched from the server. From this screen
 * the user can return one entry to the caller, open the edit screen to add or change an entry, set
 * a shipping address as default, or delete a row. onCreate reads the page type and action from
 * string extras, then loads the list unless phone verification starts first. loadAdressList picks
 * the request by pageType and handleAdressResponse casts the reply by the same test, so pageType
 * must not change in between. Once the adapter exists, the activity's adressEntities and the
 * adapter's entities are one list object, so reordering or removing in either shows in both.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.mass.pay.OrderPrefrences;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTOrderActivity;
import com.cyrotec.app.mass.pay.api.UserInfoApi;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

@PageInfo(business = "tianbei", owner = "王小明", pageName = "田贝-收货地址列表页", pageSubtitle = "")
public class ShippingAdressManageActivity extends YMTOrderActivity implements View.OnClickListener {
    /*传递过来的页面类型的key值*/
    public static final String EXTRA_PAGE_TYPE = "extra_page_type";
    /**
     * Both extras travel as strings, as getIntent2Me writes them, and onCreate parses them to int;
     * ACTION_SELECT (1) and ACTION_MANAGE (0) are the values the code tests for.
     */
    public static final String EXTRA_ACTION = "extra_action";
    /*页面标签，收货地址管理界面*/
    public static final int PAGE_TYPE_SHIPPING = 1;
    /**
     * Only PAGE_TYPE_PAYER switches the list request, the response cast, the last-used preference
     * and the row layout. The shipping, supply and home types share the shipping-address request
     * and differ only in title and button text.
     */
    public static final int PAGE_TYPE_PAYER = 2;
    public static final int PAGE_TYPE_SUPPLY = 3;// 货源订单的页面类型
    public static final int PAGE_TYPE_HOME = 4; // 首页的页面类型
    public static final int ACTION_SELECT = 1;
    public static final int ACTION_MANAGE = 0;
    /**
     * Key under which a tapped entity is returned, cast to Parcelable, together with
     * RESULT_ADRESS_SELECTED.
     */
    public static final String EXTRA_SELECTED_ADRESS = "selected_adress";
    /*编辑和添加地址的请求码*/
    public static final int REQUEST_EDIT_ADRESS = 1;
    public static final int RESULT_ADRESS_SELECTED = 2;
    /**
     * Inside this class, this value 1 hides the platform's Activity.RESULT_CANCELED (0).
     * onBackPressed sends 1, so callers must compare against this constant, not the platform one.
     */
    public static final int RESULT_CANCELED = 1;

    /*收货地址列表*/
    private ListView adressListView;
    private CommonEmptyView emptyView;
    /*新增地址的按钮*/
    private Button addButton;
    /**
     * Built once, on the first response that is not diverted to the add screen; later reloads
     * reuse it through replaceEntities so the ListView keeps the same adapter.
     */
    ShippingAdressAdapter adapter;
    /*收货地址列表集合*/
    ArrayList<ShippingAdressEntity> adressEntities;
    /*当前页面的state*/
    int pageType = PAGE_TYPE_SHIPPING;
    int action;
    /**
     * Set after the edit screen reports a save and never cleared. It stops an empty reloaded list
     * from launching the add screen a second time.
     */
    private boolean returnedFromEdit = false;
    public NBSTraceUnit traceUnit;
    @Override
    public void onClick(View v) {
         // The tracing enter and exit hooks must pair up, so every early return calls
         // onClickEventExit before leaving.
         NBSActionInstrumentation.onClickEventEnter(v,this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/pay/activity/ShippingAdressManageActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.btn_add_adress:
                // Passes false as the last argument, while the automatic launch on an empty list
                // passes true; both use REQUEST_EDIT_ADRESS, so onActivityResult treats them
                // alike.
                startActivityForResult(ShippingAdressEditActivity.getIntent2Me(this, pageType, false), REQUEST_EDIT_ADRESS);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
                NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_adress_manage);
        emptyView = (CommonEmptyView) findViewById(R.id.view_empty);
        emptyView.setTitle("您还没有地址信息");

        try {
            // A missing extra gives getStringExtra null and parseInt throws, and so does
            // non-numeric text. Because both parses share one try, extras "2" and "abc" first set
            // pageType to 2; the failed action parse then resets it to PAGE_TYPE_SHIPPING in the
            // catch.
            pageType = Integer.parseInt(getIntent().getStringExtra(EXTRA_PAGE_TYPE));
            action = Integer.parseInt(getIntent().getStringExtra(EXTRA_ACTION));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/pay/activity/ShippingAdressManageActivity");
            pageType = PAGE_TYPE_SHIPPING;
            action = ACTION_MANAGE;
        }

        adressListView = (ListView) findViewById(R.id.lv_shipping_adress);
        addButton = (Button) findViewById(R.id.btn_add_adress);
        addButton.setOnClickListener(this);

        if (pageType == PAGE_TYPE_PAYER) {//收货人页面
            setTitleText(getString(R.string.buyer_pay_info_manage_title));
            addButton.setText(getString(R.string.buyer_pay_info_edit_title_add));
        } else if (pageType == PAGE_TYPE_SHIPPING) {//收货地址页面
            setTitleText(getString(R.string.shipping_adress_manage_title));
            addButton.setText(getString(R.string.add_new_shipping_adress));
        } else if (pageType == PAGE_TYPE_SUPPLY) {// 货源页面
            setTitleText(getString(R.string.shipping_adress_manage_title_supply));
            addButton.setText(getString(R.string.add_new_shipping_adress_supply));
        }else if (pageType == PAGE_TYPE_HOME) {// 首页
            setTitleText(getString(R.string.shipping_adress_manage_title_home));
            addButton.setText(getString(R.string.add_new_shipping_adress_home));
        }

        //没有发生绑定手机号码的操作才进入加载收货地址列表的界面
        if (!PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this)) {
            // Runs only when the helper returns false. Otherwise loading waits for the
            // REQUEST_CODE_VERIFY result in onActivityResult, which loads on RESULT_OK and
            // finishes the screen on anything else.
            loadAdressList();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 加载收货地址列表
     */
    private void loadAdressList() {
        // The payer page fetches payer records and every other page type fetches shipping
        // addresses. The progress dialog shown here is dismissed in each branch of
        // receivedResponse.
        YmtRequest request;
        if(pageType == PAGE_TYPE_PAYER) {
            request = new UserInfoApi.PurchasePayerListRequest();
        } else {
            request = new UserInfoApi.ShippingAdressListRequest();
        }
        showProgressDialog();
        api.fetch(request, new IAPICallback() {
            @Override
            public void receivedResponse(IAPIRequest request, DataResponse dataResponse) {
                int errorTip = 0;
                if(pageType == PAGE_TYPE_PAYER) {
                    errorTip = R.string.buyer_pay_info_get_list_fail;
                } else {
                    errorTip = R.string.shipping_adress_get_list_fail;
                }

                // A null response, null payload or status error all end the same way: the dialog
                // is dismissed and a list-load failure toast is shown. The list and the empty view
                // are left as they were.
                if (dataResponse != null && dataResponse.responseData != null) {
                    IAPIResponse response = (IAPIResponse) dataResponse.responseData;
                    if (!response.isStatusError()) {
                        dismissProgressDialog();
                        handleAdressResponse(response);
                    } else {
                        dismissProgressDialog();
                        ToastUtil.show(getString(errorTip));
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.show(getString(errorTip));
                }
            }

            @Override
            public void completedResponse(IAPIRequest request, DataResponse dataResponse) {

            }
        });
    }

    /**
     * 初始化adapter并提供给adressListView
     */
    private void handleAdressResponse(IAPIResponse response) {
        // The cast must match the request type chosen in loadAdressList by the same pageType test;
        // a mismatch would throw ClassCastException.
        if(pageType != PAGE_TYPE_PAYER) {
            adressEntities = ((UserInfoApi.ShippingAdressListResponse) response).getResult();
        } else if(pageType == PAGE_TYPE_PAYER){
            adressEntities = ((UserInfoApi.PurchasePayerListResponse) response).getResult();
        }
        if (adressEntities == null || adressEntities.size() == 0) { //地址列表为空显示空界面
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // Empty means null or size 0. On a first load with an empty list, the add screen opens and
        // the return skips adapter setup. After returnedFromEdit is set, an empty result falls
        // through and an adapter is built over it; getCount then returns 0 even for null.
        if (adressEntities == null || adressEntities.size() == 0) {
            if(returnedFromEdit){
                //编辑/新增完地址后，地址列表为空，回到列表不再跳转到新增地址页面
            } else {
                //加载地址列表完成后,发现地址列表仍为空,需跳转到新增地址页面
                startActivityForResult(ShippingAdressEditActivity.getIntent2Me(this, pageType, true), REQUEST_EDIT_ADRESS);
                return;
            }
        }

        // The adapter constructor stores adressEntities itself, not a copy, which is what makes
        // later swaps in this method visible in the ListView.
        if(adapter == null) {
            adapter = new ShippingAdressAdapter(this, adressEntities, pageType, action);
            adressListView.setAdapter(adapter);
            //设置Item的点击事件监听
            adressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {               NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    hashCode();
                    if (XClickUtil.isFastDoubleClick()) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    // When action equals ACTION_SELECT the tap does nothing further. With any
                    // other action the tapped row is marked and returned to the caller.
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    /*进入管理地址时，Item不支持点击*/
                    if(action == ACTION_SELECT) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    /*进入地址列表时点击选择地址信息即跳转*/
                    if (adressEntities != null) {
                        if (adapter != null) {
                            adapter.setSelectedId(adressEntities.get(position).id);
                        }
                        // The entity must implement Parcelable for this cast. If adressEntities is
                        // null, the screen still finishes but without calling setResult.
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_SELECTED_ADRESS, (Parcelable) adressEntities.get(position));
                        setResult(RESULT_ADRESS_SELECTED, intent);//返回结算页面
                    }
                    finish();
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        } else {
            // replaceEntities copies the new items into the adapter's existing list. Pointing
            // adressEntities back at that list keeps both fields on one object for the reorder
            // below and for later clicks.
            adapter.replaceEntities(adressEntities);
            adressEntities = adapter.entities;
        }

        // The last-used entry is read from OrderPrefrences: the address for non-payer pages, the
        // payer info for the payer page. With none stored, the method returns before any
        // reordering, so neither the default nor the last-used entry is moved to the top.
        ShippingAdressEntity defaultAdressEntity = null;
        if(pageType != ShippingAdressManageActivity.PAGE_TYPE_PAYER) {
           defaultAdressEntity = OrderPrefrences.getInstance().getLastUsedAddress();
        } else if(pageType == ShippingAdressManageActivity.PAGE_TYPE_PAYER) {
           defaultAdressEntity = OrderPrefrences.getInstance().getLastUsedPayerInfo();
        }
        if (defaultAdressEntity == null) {
            return;
        }
        // setSelectedId calls notifyDataSetChanged, and this happens before the swaps below. The
        // reorder relies on the ListView's next redraw to show up.
        adapter.setSelectedId(defaultAdressEntity.id);//订单页选中的收货地址记录在Prefrence里

        // A row with is_default 1 wins the top slot; only when none exists is the last-used entry
        // swapped to index 0. Example: ids [5,7,9], no default, last used 9: swap 0 and 2 gives
        // [9,7,5].
        if (adressEntities == null) {
            return;
        }
        if(moveDefaultToFront(adressEntities)){
            //按是否设为默认地址排序
        } else {
            //若没有默认地址，按用户最后一次选中的地址排序
            for (int i = 0; i < adressEntities.size(); i++) {
                if(adressEntities.get(i).id == defaultAdressEntity.id){
                    Collections.swap(adressEntities, 0, i);
                    break;
                }
            }
        }


    }

    /**
     * 被设为默认地址的收货地址放到集合第一个
     */
    private boolean moveDefaultToFront(ArrayList<ShippingAdressEntity> adressEntities){
        // Swaps rather than shifts, so other rows can change places. Example: [A,B,C] with C
        // default becomes [C,B,A]. Only the first is_default 1 entry found is moved, and it
        // returns false for null or when no entry is default.
        if (adressEntities == null) return false;

        boolean hasDefault = false;
        for (int i = 0; i < adressEntities.size(); i++) {
            if(adressEntities.get(i).is_default == 1){
                Collections.swap(adressEntities, 0, i);
                hasDefault = true;
                break;
            }
        }

        return hasDefault;
    }


    @Override
    public void onBackPressed() {
        // Always sends the class constant RESULT_CANCELED (1) and finishes, whatever the list
        // state.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first so the base activity also sees every result. Requests other
        // than verification and address edit are ignored here.
        switch (requestCode) {
            case REQUEST_CODE_VERIFY:// 验证手机号后返回
                if(resultCode == Activity.RESULT_OK) {
                    loadAdressList();
                } else {
                    finish();
                }
                break;
            case REQUEST_EDIT_ADRESS:
                /*在编辑、新增地址页保存地址成功，重新加载adapter*/
                if (resultCode == 2 || resultCode == 3) {
                    // Only edit-screen result codes 2 or 3 reload; any other code, such as backing
                    // out, leaves the current list and empty view untouched.
                    returnedFromEdit = true;//编辑/新增完成后需要刷新收货地址列表,并记录地址不能再为空
                    loadAdressList();
                }
                break;
        }
    }


    /**
     * Both values are strings because onCreate reads them with getStringExtra and parses them; an
     * int extra would not be found that way and would fall back to the defaults.
     */
    public static Intent getIntent2Me(Context context, String pageType, String action) {
        Intent intent = YMTOrderActivity.newIntent(ShippingAdressManageActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_ACTION, action);
        return intent;
    }

    /**
     * Binds each entity to a row and owns the per-row set-default, edit and delete actions. The
     * rows mutate entities in place and then refresh.
     */
    class ShippingAdressAdapter extends BaseAdapter {
        ArrayList<ShippingAdressEntity> entities;
        Activity activity;
        private ViewHolder holder;
        /**
         * Starts at 0, so until setSelectedId runs, any entity whose id is 0 renders with the
         * checked icon.
         */
        private int selectedId;
        int pageType = PAGE_TYPE_SHIPPING;
        private int action = ACTION_MANAGE;

        public ShippingAdressAdapter(Activity activity, ArrayList<ShippingAdressEntity> entities) {
            this.entities = entities;
            this.activity = activity;
        }

        public ShippingAdressAdapter(Activity activity, ArrayList<ShippingAdressEntity> entities, int pageType, int action) {
            this.entities = entities;
            this.activity = activity;
            this.pageType = pageType;
            this.action = action;
        }

        public void setSelectedId(int selectedId){
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }

        public int getSelectedId(){
            return this.selectedId;
        }

        /**
         * Clears and refills the existing list instead of replacing the reference, so whoever
         * already holds that list object sees the new contents. A null argument leaves it empty.
         */
        public void replaceEntities(ArrayList<ShippingAdressEntity> entities){
            if (this.entities == null) {
                this.entities = new ArrayList<ShippingAdressEntity>();
            }
            this.entities.clear();
            if (entities != null) {
                this.entities.addAll(entities);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entities == null ? 0 : entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities == null ? null : entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across reorders or deletions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every visibility, text and listener below is set again on each
            // bind. The listeners are recreated here so their closures capture this position's
            // entity rather than one from an earlier bind.
            final ShippingAdressEntity entity = entities.get(position);
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.list_item_shipping_adress, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) view.findViewById(R.id.tv_name);
                holder.adressText = (TextView) view.findViewById(R.id.tv_adress);
                holder.phoneText = (TextView) view.findViewById(R.id.tv_phone);
                holder.deleteButton = view.findViewById(R.id.rl_delete_adress);
                holder.editButton = view.findViewById(R.id.rl_edit_adress);
                holder.checkIcon = (ImageView) view.findViewById(R.id.cb_check_adress);
                holder.divider = (ImageView) view.findViewById(R.id.iv_divider);
                holder.smallDivider = (ImageView) view.findViewById(R.id.iv_divider_small);
                holder.defaultLayout = view.findViewById(R.id.rl_default_adress);
                holder.defaultText = (TextView) view.findViewById(R.id.tv_is_default);
                holder.container = view.findViewById(R.id.ll_container);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.nameText.setText(entity.name);
            holder.phoneText.setText(entity.phone_num);

            // Non-payer rows show the address and default controls and hide delete. Payer rows
            // hide both, show delete and get 12 dp padding on all sides; pageType is fixed per
            // adapter, so every row takes the same branch.
            if(pageType != PAGE_TYPE_PAYER) {
                holder.adressText.setText(entity.rough_location + entity.detailed_location);
                holder.adressText.setVisibility(View.VISIBLE);
                holder.defaultLayout.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.container.getLayoutParams();
                holder.container.setPadding(DisplayUtil.dpToPx(12),DisplayUtil.dpToPx(12),DisplayUtil.dpToPx(12),DisplayUtil.dpToPx(12));

                holder.adressText.setVisibility(View.GONE);
                holder.defaultLayout.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            // Compares against the current list size, so after a delete the new last row switches
            // to the small divider on refresh. Example: three rows means position 2 gets the small
            // divider.
            if(position == entities.size() - 1) {//最后一行不显示横线
                holder.smallDivider.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.smallDivider.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            }

            /*根据是否选中显示选择框*/
            if (selectedId == entity.id) {
                holder.checkIcon.setBackgroundResource(R.drawable.circular_check_icon_checked);
            } else {
                holder.checkIcon.setBackgroundResource(R.drawable.circular_check_icon_normal);
            }
            /*根据来自结算页进来，在管理地址时隐藏选择框*/
            if (action == ACTION_SELECT) {
                // The check icon is hidden for ACTION_SELECT and shown for ACTION_MANAGE. Any
                // other action value leaves whatever visibility the recycled view had.
                holder.checkIcon.setVisibility(View.GONE);
            } else if (action == ACTION_MANAGE) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            }

            /*是否显示默认地址*/
            if (entity.is_default == 1) {
                holder.defaultText.setVisibility(View.VISIBLE);
            } else {
                holder.defaultText.setVisibility(View.GONE);
            }

            /*设置默认地址*/
            holder.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {          NBSActionInstrumentation.onClickEventEnter(v,this);

                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/ShippingAdressManageActivity$ShippingAdressAdapter$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    /*默认地址不可以重复设置*/
                    if (entity.is_default == 1) {
                        ToastUtil.show(ShippingAdressManageActivity.this.getString(R.string.shipping_adress_already_default));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // Reached only for an entry that is not already default. The confirm dialog
                    // shows the address, and only its positive button sends the request; cancel
                    // does nothing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(entity.rough_location + entity.detailed_location);
                    builder.setTitle(ShippingAdressManageActivity.this.getString(R.string.shipping_adress_setdefault_toconfirm));
                    builder.setNegativeButton(ShippingAdressManageActivity.this.getString(R.string.cancel), null);
                    builder.setPositiveButton(ShippingAdressManageActivity.this.getString(R.string.ok),  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            /*发出请求，更新后台默认地址信息*/
                            UserInfoApi.ShippingAdressEditRequest request = new UserInfoApi.ShippingAdressEditRequest(entity.id, 4);
                            // Local state changes only after a non-error response; a null response
                            // returns silently without a toast.
                            ShippingAdressManageActivity.this.api.fetch(request, new IAPICallback() {//发出设为默认地址的请求
                                @Override
                                public void receivedResponse(IAPIRequest request, DataResponse dataResponse) {
                                    if (dataResponse == null || dataResponse.responseData == null) {
                                        return;
                                    }
                                    UserInfoApi.ShippingAdressEditResponse response = (UserInfoApi.ShippingAdressEditResponse) dataResponse.responseData;
                                    if (!response.isStatusError()) {//本地显示设为默认地址，并置顶

                                        // Clears the old default and flags the chosen entity in
                                        // one pass. The continue is harmless for the target,
                                        // because an entity that was already default never gets
                                        // this far.
                                        for (ShippingAdressEntity entityItem : ShippingAdressAdapter.this.entities) {
                                            if (entityItem.is_default == 1) {
                                                entityItem.is_default = 0;
                                                continue;
                                            }
                                            if (entityItem.id == entity.id) {
                                                entityItem.is_default = 1;
                                            }
                                        }
                                        // Puts the new default at index 0 of the shared list, then
                                        // redraws so both the label and the order update.
                                        ShippingAdressManageActivity.this.moveDefaultToFront(ShippingAdressAdapter.this.entities);
                                        ShippingAdressAdapter.this.notifyDataSetChanged();

                                        ToastUtil.show(ShippingAdressManageActivity.this.getString(R.string.shipping_adress_setdefault_succ));
                                    } else {
                                        ToastUtil.show(ShippingAdressManageActivity.this.getString(R.string.shipping_adress_setdefault_fail));
                                    }
                                }

                                @Override
                                public void completedResponse(IAPIRequest request, DataResponse dataResponse) {

                                }
                            });
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            /*编辑地址跳转处理*/
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {                    NBSActionInstrumentation.onClickEventEnter(v,this);

                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/ShippingAdressManageActivity$ShippingAdressAdapter$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Started from the hosting activity with REQUEST_EDIT_ADRESS, so a save
                    // returns to onActivityResult and reloads the list.
                    activity.startActivityForResult(
                            ShippingAdressEditActivity.getIntent2Me(activity, entity, pageType), REQUEST_EDIT_ADRESS);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            /*删除地址处理*/
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {       NBSActionInstrumentation.onClickEventEnter(v,this);

                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/ShippingAdressManageActivity$ShippingAdressAdapter$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    /*进入再次确认是否删除的页面*/
                    int strToConfirm = 0;
                    final int strDelSucc;
                    final int strDelFail;
                    // Only PAGE_TYPE_SHIPPING gets the address strings and request; every other
                    // page type, including supply and home, uses the payer strings and
                    // PurchasePayerEditRequest.
                    if(pageType == PAGE_TYPE_SHIPPING) {
                        strToConfirm = R.string.shipping_adress_del_toconfirm;
                        strDelSucc = R.string.shipping_adress_del_succ;
                        strDelFail = R.string.shipping_adress_del_fail;
                    } else {
                        strToConfirm = R.string.buyer_pay_info_del_toconfirm;
                        strDelSucc = R.string.buyer_pay_info_del_succ;
                        strDelFail = R.string.buyer_pay_info_del_fail;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(ShippingAdressManageActivity.this.getString(strToConfirm));
                    builder.setTitle(ShippingAdressManageActivity.this.getString(R.string.hint));
                    builder.setNegativeButton(ShippingAdressManageActivity.this.getString(R.string.cancel), null);
                    builder.setPositiveButton(ShippingAdressManageActivity.this.getString(R.string.ok),  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            YmtRequest request;
                            /*发出请求，通知后台进行删除操作*/
                            if(pageType == PAGE_TYPE_SHIPPING) {
                                request = new UserInfoApi.ShippingAdressEditRequest(entity.id);
                            } else {
                                request = new UserInfoApi.PurchasePayerEditRequest(entity.id);
                            }
                            ShippingAdressManageActivity.this.api.fetch(request, new IAPICallback() {//发出删除该地址的请求
                                @Override
                                public void receivedResponse(IAPIRequest request, DataResponse dataResponse) {
                                    if (dataResponse != null && dataResponse.responseData != null) {
                                        IAPIResponse response = (IAPIResponse) dataResponse.responseData;
                                        if (!response.isStatusError()) {//本地删除已经删除的该条地址信息

                                            if(pageType == PAGE_TYPE_SHIPPING) {
                                                // 先删除使用记录
                                                ShippingAdressEntity deliveryAddress = OrderPrefrences.getInstance().getLastUsedAddress();
                                                // Clears the stored last-used entry when it is the
                                                // one deleted, so the next load does not mark or
                                                // move a row that no longer exists.
                                                if (deliveryAddress != null && entity.id == deliveryAddress.id) {
                                                    OrderPrefrences.getInstance().setLastUsedAddress(null);
                                                }
                                            } else if (pageType == PAGE_TYPE_PAYER){
                                                ShippingAdressEntity payerInfo = OrderPrefrences.getInstance().getLastUsedPayerInfo();
                                                if (payerInfo != null && entity.id == payerInfo.id) {
                                                    OrderPrefrences.getInstance().setLastUsedPayerInfo(null);
                                                }
                                            }

                                            // The break right after remove is required. Going on
                                            // with the for-each after changing the list would
                                            // throw ConcurrentModificationException on the next
                                            // step.
                                            for (ShippingAdressEntity entityItem : ShippingAdressAdapter.this.entities) {//在列表中移除，并刷新
                                                if (entityItem.id == entity.id) {
                                                    ShippingAdressAdapter.this.entities.remove(entityItem);
                                                    break;
                                                }
                                            }
                                            ShippingAdressAdapter.this.notifyDataSetChanged();

                                            // Strings come from the application context, which
                                            // still resolves after this activity has finished.
                                            ToastUtil.show(BaseYMTApp.getApp().getString(strDelSucc));
                                        } else {
                                            ToastUtil.show(BaseYMTApp.getApp().getString(strDelFail));
                                        }
                                    } else {
                                        ToastUtil.show(BaseYMTApp.getApp().getString(strDelFail));
                                    }

                                }

                                @Override
                                public void completedResponse(IAPIRequest request, DataResponse dataResponse) {

                                }
                            });
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            return view;
        }

        /**
         * One holder per inflated row, stored with setTag and fetched again when the row is
         * recycled.
         */
        private class ViewHolder {
            public TextView nameText;
            public TextView adressText;
            public TextView phoneText;
            public View deleteButton;
            public View editButton;
            public ImageView checkIcon;
            public ImageView divider;
            public ImageView smallDivider;
            public View defaultLayout;
            public TextView defaultText;
            public View container;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the tracing hook, then leaves handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks wrap the superclass call so the measured span covers only the
        // lifecycle step itself.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop notify the tracing state monitor so it can tell when the app moves
        // between foreground and background.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
