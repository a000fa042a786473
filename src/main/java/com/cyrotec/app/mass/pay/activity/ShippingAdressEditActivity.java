/*
 * Drives a form for adding, editing or deleting a shipping address or a buyer's payer entry, and
 * hands the outcome back to the caller through a result code. The caller builds an intent with
 * getIntent2Me. onCreate picks add or edit mode by whether a JSON-encoded entity arrived, and the
 * page type sets titles, labels and hints. Save and delete read the views into shared fields,
 * build a UserInfoApi request and send it through api. The callbacks then update the last-used
 * entries in OrderPrefrences, set a result and finish. onBackPressed compares the same fields to
 * decide whether leaving needs a confirmation dialog.
 */
package com.cyrotec.app.mass.pay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.OrderPrefrences;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTOrderActivity;
import com.cyrotec.app.mass.pay.api.UserInfoApi;
import com.cyrotec.app.mass.pay.view.EditTextInputFilter;
import com.cyrotec.app.mass.pay.apiEntity.ShippingAdressEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

/**
 * 收货地址编辑，添加，删除
 */

@PageInfo(business = "tianbei",
        owner = "王明",
        pageName = "田贝-收货地址编辑页",
        pageSubtitle = "")
public class ShippingAdressEditActivity extends YMTOrderActivity implements View.OnClickListener {

    /**
     * These extra keys exist only for this class's own intents. The entity travels as a JSON
     * string, and onCreate decodes it; whether it is present is what separates edit mode from add
     * mode.
     */
    private static final String EXTRA_SHIPPING_ADRESS = "extra_shipping_adress";
    private static final String EXTRA_FIRST_ADD = "extra_first_add";
    private static final String EXTRA_PAGE_TYPE = "extra_page_type";
    /**
     * The value 1 equals PAGE_TYPE_SHIPPING, so an intent that carries no page type opens as the
     * shipping-address page.
     */
    private static final int DEFAULT_PAGE_TYPE = 1;
    private static final int DEFAULT_REQUEST_TYPE = 1;

    /**
     * RESULT_FIRST_USER is 1, so these codes are 1, 2 and 3. Inside this class the name
     * RESULT_CANCELED hides Activity.RESULT_CANCELED (0), so every setResult(RESULT_CANCELED) here
     * sends 1.
     */
    public static final int RESULT_CANCELED = Activity.RESULT_FIRST_USER;
    public static final int RESULT_SAVED = Activity.RESULT_FIRST_USER + 1;
    public static final int RESULT_ADDED = Activity.RESULT_FIRST_USER + 2;

    /**
     * The page type chooses titles, labels, hints and toast texts. Only PAGE_TYPE_BUYER_PAY hides
     * the address views, skips address validation and uses the payer requests.
     */
    public static final int PAGE_TYPE_SHIPPING = 1;
    public static final int PAGE_TYPE_BUYER_PAY = 2;
    public static final int PAGE_TYPE_SUPPLY = 3;
    public static final int PAGE_TYPE_HOME = 4;


    /**
     * These have the same values as PAGE_TYPE_SHIPPING and PAGE_TYPE_BUYER_PAY. showDeleteDialog
     * and handleSaveResponse compare them with pageType, so a value of 2 takes the payer branches.
     */
    public static final int TYPE_SHIPPING = 1;
    public static final int TYPE_PAYER = 2;


    /**
     * Keys read from the Intent the location picker returns; onActivityResult case 1 takes the id
     * and the full name from them.
     */
    public static final String RESULT_EXTRA_LOCATION_ID = "result_extra_location_id";
    public static final String RESULT_EXTRA_LOCATION = "result_extra_location";
    public static final String RESULT_EXTRA_LOCATION_FULLNAME = "result_extra_location_fullname";
    private static final int DEFAULT_MODE = 2;

    private EditText nameEdit,phoneEdit,detailEdit;
    private TextView adressText;
    private Button saveButton;
    private TextView deleteButton;
    private TextView nameLabel,phoneLabel,adressLabel,detailLabel;
    private TextView firstHintLabel,secondHintLabel;
    /**
     * This is the working copy of the form. Edit mode seeds it from the entity, and readInputs
     * overwrites the four strings from the views. locationId is never read from a view: it comes
     * only from the entity or the location picker.
     */
    private String customerName;
    private String customerPhone;
    private String roughLocation;
    private String detailedLocation;
    private int locationId;
    /**
     * Null means add mode. It also gates the id comparisons in the save and delete callbacks, and
     * the change check in onBackPressed.
     */
    ShippingAdressEntity shippingAdress;

    /**
     * When true, a successful save stores the new entry as the last-used address or payer and
     * reports RESULT_ADDED; when false it reports RESULT_SAVED.
     */
    private boolean firstAdd = false;
    private int editMode = 1; //1表示添加状态，2表示编辑状态

	public NBSTraceUnit _nbs_trace;

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        // A second tap that comes too soon returns early. onClickEventExit is still called, so
        // every enter call gets a matching exit.
        if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		LocalLog.log(v, "com/ymt360/app/mass/pay/activity/ShippingAdressEditActivity");
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		
        switch (v.getId()){
            case R.id.et_shipping_adress:
                // Opens the location picker with argument 1, the same value that case 1 in
                // onActivityResult handles.
                PluginWorkHelper.chooseLocation(1);
                break;
            case R.id.btn_save:
                // validateInputs runs readInputs first, so the requests below are built from the
                // text currently in the views, trimmed.
                if(validateInputs()){
                    // There are four combinations. No entity means an add request without an id,
                    // and an entity means an edit request that carries its id. A buyer-pay page
                    // sends only name and phone, while every other page also sends locationId and
                    // the detail text.
                    if(shippingAdress == null)
                    {
                        if(pageType !=PAGE_TYPE_BUYER_PAY){
                            //新增地址
                            request = new UserInfoApi.ShippingAdressEditRequest(customerName, customerPhone, locationId, detailedLocation);
                        }else{
                            //新增付款方信息
                            request = new UserInfoApi.PurchasePayerEditRequest(customerName,customerPhone);
                        }
                    }
                    else
                    {
                        //编辑地址
                        if(pageType !=PAGE_TYPE_BUYER_PAY)
                            request = new UserInfoApi.ShippingAdressEditRequest(shippingAdress.id, customerName, customerPhone, locationId, detailedLocation);
                        else
                            request = new UserInfoApi.PurchasePayerEditRequest(shippingAdress.id,customerName,customerPhone);
                    }
                    // The progress dialog goes up before the fetch; requestCallback takes it down
                    // when the response arrives.
                    showProgressDialog();
                    api.fetch(request,requestCallback);
                }
                break;
        }
		
		NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Set from the intent in onCreate and read by every later branch. It keeps the default of 1
     * only if the extra is missing.
     */
    int pageType = DEFAULT_PAGE_TYPE;
    /**
     * Holds the last save request. The delete dialog uses its own local request and leaves this
     * field alone.
     */
    private IAPIRequest request;

    public void onCreate(Bundle bundle)
    {
		NBSTraceEngine.startTracing(this.getClass().getName());
		
        super.onCreate(bundle);
        setContentView(R.layout.activity_shipping_adress_edit);
        // Asks the phone-number helper to run SMS verification for this activity. The
        // REQUEST_CODE_VERIFY case in onActivityResult closes the page unless the result is
        // RESULT_OK.
        PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this);

        adressText = (TextView) findViewById(R.id.et_shipping_adress);
        detailEdit = (EditText) findViewById(R.id.et_shipping_adress_detail);
        phoneEdit = (EditText) findViewById(R.id.et_shipping_customer_phone);
        nameEdit = (EditText) findViewById(R.id.et_shipping_customer_name);
        // The title bar's right button serves as the delete button. Add mode hides it, and it is
        // made visible explicitly only for shipping pages in edit mode.
        deleteButton = getRightBtn();
        deleteButton.setBackgroundColor(0);
        deleteButton.setText(getString(R.string.del));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/pay/activity/ShippingAdressEditActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                showDeleteDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        saveButton = (Button) findViewById(R.id.btn_save);

        nameLabel = (TextView) findViewById(R.id.tv_name);
        phoneLabel = (TextView) findViewById(R.id.tv_phone);
        adressLabel = (TextView) findViewById(R.id.tv_adress);
        detailLabel = (TextView) findViewById(R.id.tv_adress_detail);
        firstHintLabel = (TextView) findViewById(R.id.tv_1);
        secondHintLabel = (TextView) findViewById(R.id.tv_2);

        saveButton.setText(getString(R.string.shipping_adress_edit_save));
        saveButton.setOnClickListener(this);

        adressText.setOnClickListener(this);
        //检测姓名输入 只可输入汉字
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change that leaves the text not all Chinese removes the final character and
                // shows a toast. For example, typing "张a" leaves "张". Editing inside
                // afterTextChanged runs the watcher again, so a pasted "ab" is trimmed one
                // character per pass.
                if(!StringUtil.isAllChineseChars(editable.toString())){
                    // For empty text, delete(0, 0) covers an empty range and changes nothing, and
                    // no toast is shown.
                    if(editable.length()==0)
                        editable.delete(editable.length(),editable.length());
                    else{
                        editable.delete(editable.length()-1, editable.length());
                        ToastUtil.show(getString(R.string.shipping_adress_edit_name_not_chinese));
                    }
                }
            }
        });

        detailEdit.setFilters(new InputFilter[] { new EditTextInputFilter() });

        //如果传进来有bean的话，那么处于编辑模式，否则处在添加模式

        shippingAdress = (ShippingAdressEntity) JsonHelper.fromJson(getIntent().getStringExtra(EXTRA_SHIPPING_ADRESS), ShippingAdressEntity.class);
        firstAdd = getIntent().getBooleanExtra(EXTRA_FIRST_ADD, false);
        pageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, DEFAULT_PAGE_TYPE);
        if(shippingAdress == null)
        {
            //添加模式
            deleteButton.setVisibility(View.GONE);
            editMode = 1;
            if(pageType ==PAGE_TYPE_SHIPPING)
            {
                setTitleText(getString(R.string.shipping_adress_edit_title_add));
            }else if(pageType ==PAGE_TYPE_BUYER_PAY)
            {
                setTitleText(getString(R.string.buyer_pay_info_edit_title_add));
            }else if(pageType == PAGE_TYPE_SUPPLY){
                setTitleText(getString(R.string.shipping_adress_edit_title_add_supply));
            }else if(pageType == PAGE_TYPE_HOME){
                setTitleText(getString(R.string.shipping_adress_edit_title_add_home));
            }
            // The account's real name is filled in only when it is non-empty and all Chinese. Any
            // other name would trip the name watcher, which would trim it and show a toast.
            String real_name = UserInfoManager.getInstance().getUserInfo() == null ? null : UserInfoManager.getInstance().getUserInfo().getRealName();
            if(!TextUtils.isEmpty(real_name) && StringUtil.isAllChineseChars(real_name)){
                nameEdit.setText(real_name);
            }
            phoneEdit.setText(PhoneNumberManager.getInstance().getPhoneNumber());
        }else
        {
            //编辑模式
            this.roughLocation = shippingAdress.rough_location;
            this.customerName = shippingAdress.name;
            this.customerPhone = shippingAdress.phone_num;
            this.detailedLocation = shippingAdress.detailed_location;
            this.locationId = shippingAdress.location_id;
            adressText.setText(roughLocation);
            detailEdit.setText(detailedLocation);
            phoneEdit.setText(customerPhone);
            nameEdit.setText(customerName);
            editMode = 2;
            if(pageType == PAGE_TYPE_SHIPPING)
            {
                deleteButton.setVisibility(View.VISIBLE);
                setTitleText(getString(R.string.shipping_adress_edit_title_edit));
            }else if(pageType == PAGE_TYPE_BUYER_PAY)
            {
                setTitleText(getString(R.string.buyer_pay_info_edit_title_edit));
            }else if(pageType == PAGE_TYPE_SUPPLY){
                setTitleText(getString(R.string.shipping_adress_edit_title_edit_supply));
            }else if(pageType == PAGE_TYPE_HOME){
                setTitleText(getString(R.string.shipping_adress_edit_title_edit_home));
            }
        }

        // Shipping pages keep the labels from the layout. Buyer-pay pages hide the address rows
        // and both hint labels, and supply and home pages only change label and hint texts.
        if(pageType !=PAGE_TYPE_SHIPPING )
        {
            if(pageType ==PAGE_TYPE_BUYER_PAY)
            {
                nameLabel.setText(getString(R.string.buyer_pay_info_buyer_name1));
                nameEdit.setHint(getString(R.string.buyer_pay_info_buyer_name1_hint));
                phoneLabel.setText(getString(R.string.buyer_pay_info_buyer_phone1));
                phoneEdit.setHint(getString(R.string.buyer_pay_info_buyer_phone1_hint));
                adressLabel.setVisibility(View.GONE);
                detailLabel.setVisibility(View.GONE);
                firstHintLabel.setVisibility(View.GONE);
                secondHintLabel.setVisibility(View.GONE);
                adressText.setVisibility(View.GONE);
                detailEdit.setVisibility(View.GONE);
            }else if(pageType == PAGE_TYPE_SUPPLY){
                nameLabel.setText(getString(R.string.shipping_adress_customer_name_supply));
                nameEdit.setHint(getString(R.string.shipping_adress_customer_name_hint_supply));
                phoneEdit.setHint(getString(R.string.shipping_adress_customer_phone_hint_supply));
                adressLabel.setText(getString(R.string.shipping_adress_suppy));
                adressText.setHint(getString(R.string.shipping_adress_hint_supply));
                detailLabel.setText(getString(R.string.shipping_adress_detail_adress));
                detailEdit.setHint(getString(R.string.shipping_adress_detail_adress_hint_supply));
            }else if(pageType == PAGE_TYPE_HOME){
                nameLabel.setText(getString(R.string.shipping_adress_customer_name_home));
                nameEdit.setHint(getString(R.string.shipping_adress_customer_name_hint_home));
                phoneEdit.setHint(getString(R.string.shipping_adress_customer_phone_hint_home));
                adressLabel.setText(getString(R.string.shipping_adress_home));
                adressText.setHint(getString(R.string.shipping_adress_hint_home));
                detailLabel.setText(getString(R.string.shipping_adress_detail_adress));
                detailEdit.setHint(getString(R.string.shipping_adress_detail_adress_hint_home));
            }
        }
		NBSAppInstrumentation.activityCreateEndIns();
    }
	
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data)
    {
        super.onActivityResult(requestCode, responseCode, data);

        switch (requestCode)
        {
            //更换收货地址的结果
            case 1:
                // Only response code 1 from the picker is taken. It replaces both the id and the
                // shown name, and roughLocation is read back from the view at the next readInputs.
                if (responseCode == 1)
                {
                    // A missing id extra gives 0.
                    this.locationId = data.getIntExtra(RESULT_EXTRA_LOCATION_ID, 0);
                    this.roughLocation = data.getStringExtra(RESULT_EXTRA_LOCATION_FULLNAME);
                    adressText.setText(data.getStringExtra(RESULT_EXTRA_LOCATION_FULLNAME));
                }
                break;
            // Any result other than RESULT_OK, including the user backing out, finishes this page.
            case REQUEST_CODE_VERIFY:
                if(responseCode != Activity.RESULT_OK){
                    finish();
                }
                break;
        }

    }

    private static Intent newIntent2(Context context){
        Intent intent = newIntent(ShippingAdressEditActivity.class);
        return intent;
    }
    private static Intent newFirstAddIntent(Context context, boolean first_add)
    {
        Intent intent = newIntent(ShippingAdressEditActivity.class);
        intent.putExtra(EXTRA_FIRST_ADD, first_add);
		return intent;
    }
    private static Intent newEditIntent(Context context, ShippingAdressEntity shippingAdress)
    {
        Intent intent = newIntent2(context);
        intent.putExtra(EXTRA_SHIPPING_ADRESS, JsonHelper.toJson(shippingAdress));
		return intent;
    }

    /**
     * Opens edit mode: the entity is sent as JSON together with the page type. firstAdd is not
     * set, so onCreate reads false.
     */
    public static Intent getIntent2Me(Context context, ShippingAdressEntity shippingAdress, int pageType)
    {
        Intent intent = newIntent2(context);
        intent.putExtra(EXTRA_SHIPPING_ADRESS, JsonHelper.toJson(shippingAdress));
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        return intent;
    }

    /**
     * Opens add mode. No entity extra is put, so onCreate decodes a missing string and falls into
     * the add branch.
     */
    public static Intent getIntent2Me(Context context, int pageType, boolean firstAdd)
    {
        Intent intent = newIntent(ShippingAdressEditActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_FIRST_ADD, firstAdd);
        return intent;
    }

    //弹出删除确认对话框
    final void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(pageType == TYPE_PAYER)
        {
            builder.setMessage(getString(R.string.shipping_adress_del_toconfirm));
        }else
        {
            builder.setMessage(getString(R.string.shipping_adress_del_toconfirm));
        }
        builder.setTitle(getString(R.string.hint));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
				SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                showProgressDialog();
                YmtRequest request ;
                // pageType 2 (buyer pay) sends a payer delete, and every other page sends an
                // address delete. Both take only the id, so this needs edit mode, where
                // shippingAdress is set.
                if(pageType == TYPE_PAYER){
                    request = new UserInfoApi.PurchasePayerEditRequest(shippingAdress.id);
                }else{
                    request = new UserInfoApi.ShippingAdressEditRequest(shippingAdress.id);
                }
                api.fetch(request, new IAPICallback()
				{
					@Override
					public void receivedResponse(IAPIRequest apiRequest, DataResponse response)
					{
						// The dialog is dismissed first on every response. A null or error
						// response ends here without a toast, and the page stays open.
						dismissProgressDialog();
						if(response != null)
						{
							if(response.responseData != null && !((IAPIResponse)response.responseData).isStatusError())
							{
							    // If the deleted entry is the cached last-used payer or address,
							    // matched by id, the cache is cleared so the caller will not offer
							    // a deleted entry.
							    if (pageType == TYPE_PAYER) {
                                    //删除了首选付款方
                                    ShippingAdressEntity addressEntity = OrderPrefrences.getInstance().getLastUsedPayerInfo();

                                    if (addressEntity != null) {
                                        if (shippingAdress.id == addressEntity.id) {
                                            OrderPrefrences.getInstance().setLastUsedPayerInfo(null);
                                        }
                                    }
                                } else {
                                    //删除了首选地址,清空缓存
                                    ShippingAdressEntity addressEntity = OrderPrefrences.getInstance().getLastUsedAddress();

                                    if (addressEntity != null) {
                                        if (shippingAdress.id == addressEntity.id) {
                                            OrderPrefrences.getInstance().setLastUsedAddress(null);
                                        }
                                    }
                                }
                                // A delete reports RESULT_SAVED (2); there is no separate code for
                                // deletion.
                                setResult(ShippingAdressEditActivity.RESULT_SAVED);
                                finish();
							}
						}
					}
					@Override
					public void completedResponse(IAPIRequest apiRequest, DataResponse response)
					{

					}
				});
            }
        });
        builder.create().show();
    }

    /**
     * Shared by every save request built in onClick. It dismisses the progress dialog and passes
     * the response on; completedResponse does nothing.
     */
    private IAPICallback requestCallback = new IAPICallback() {
        @Override
        public void receivedResponse(IAPIRequest apiRequest, DataResponse response) {
            dismissProgressDialog();
            handleSaveResponse(response);
        }

        @Override
        public void completedResponse(IAPIRequest apiRequest, DataResponse response) {

        }
    };


    /**
     * 处理添加结果,编辑结果
     */
    private void handleSaveResponse(DataResponse response){
        // The shipping texts are the defaults. pageType 1 and 2 match TYPE_SHIPPING and
        // TYPE_PAYER, 3 and 4 pick the supply and home texts, and any other value keeps the
        // defaults.
        int msg = R.string.shipping_adress_edit_save_succuss;
        int errmsg = R.string.shipping_adress_edit_save_fail;
        if(pageType == TYPE_SHIPPING){
            msg = R.string.shipping_adress_edit_save_succuss;
            errmsg = R.string.shipping_adress_edit_save_fail;
        }else if(pageType == TYPE_PAYER){
            msg = R.string.buyer_pay_info_edit_save_succuss;
            errmsg = R.string.buyer_pay_info_edit_save_fail;
        }else if(pageType == PAGE_TYPE_SUPPLY){
            msg = R.string.shipping_adress_edit_save_succuss_supply;
            errmsg = R.string.shipping_adress_edit_save_fail_supply;
        }else if(pageType == PAGE_TYPE_HOME){
            msg = R.string.shipping_adress_edit_save_succuss_home;
            errmsg = R.string.shipping_adress_edit_save_fail_home;
        }

        // A null response or null payload counts as failure, the same as a status error. The user
        // sees the error toast and stays on the form.
        if(response != null && response.responseData != null)
        {
            IAPIResponse iapiResponse = (IAPIResponse) response.responseData;
            if(!iapiResponse.isStatusError())
            {
                ToastUtil.show(getString(msg));
                //成功添加或编辑完之后更新缓存并回传结果
                if(pageType != PAGE_TYPE_BUYER_PAY){
                    // A first add builds the cache entry from the working fields. Its id comes
                    // from the response, which is cast to ShippingAdressEditResponse because this
                    // branch only runs after an address request.
                    if(firstAdd)
                    {
                        ShippingAdressEntity addressEntity = new ShippingAdressEntity();
                        addressEntity.detailed_location = detailedLocation;
                        addressEntity.rough_location = roughLocation;
                        addressEntity.location_id = locationId;
                        addressEntity.name = customerName;
                        addressEntity.phone_num = customerPhone;

                        addressEntity.id = ((UserInfoApi.ShippingAdressEditResponse)iapiResponse).getAddress_id();
                        OrderPrefrences.getInstance().setLastUsedAddress(addressEntity);
                        setResult(RESULT_ADDED);
                    }else {
                        //更新缓存
                        ShippingAdressEntity addressEntity = OrderPrefrences.getInstance().getLastUsedAddress();
                        if (addressEntity != null) {
                            if (shippingAdress != null && addressEntity.id == shippingAdress.id) {
                                addressEntity.detailed_location = detailedLocation;
                                addressEntity.rough_location = roughLocation;
                                addressEntity.location_id = locationId;
                                addressEntity.name = customerName;
                                addressEntity.phone_num = customerPhone;
                                OrderPrefrences.getInstance().setLastUsedAddress(addressEntity);
                            }
                        }
                        setResult(RESULT_SAVED);
                    }
                    finish();
                }else{
                    if(firstAdd)
                    {
                        // The payer cache entry holds only id, name and phone. The id comes from
                        // PurchasePayerEditResponse, the response type of the payer requests.
                        ShippingAdressEntity addressEntity = new ShippingAdressEntity();
                        addressEntity.id = ((UserInfoApi.PurchasePayerEditResponse)iapiResponse).getPayer_info_id();
                        addressEntity.name = customerName;
                        addressEntity.phone_num = customerPhone;
                        OrderPrefrences.getInstance().setLastUsedPayerInfo(addressEntity);
                        setResult(RESULT_ADDED);
                    }else {
                        //更新缓存
                        ShippingAdressEntity addressEntity = OrderPrefrences.getInstance().getLastUsedPayerInfo();
                        if (addressEntity != null) {
                            if (shippingAdress != null && addressEntity.id == shippingAdress.id) {
                                addressEntity.name = customerName;
                                addressEntity.phone_num = customerPhone;
                                OrderPrefrences.getInstance().setLastUsedPayerInfo(addressEntity);
                            }
                        }
                        setResult(RESULT_SAVED);
                    }
                    finish();
                }
            }else
            {
                ToastUtil.show(getString(errmsg));
            }
        }else
        {
            ToastUtil.show(getString(errmsg));
        }
    }

    private void readInputs(){
        // Trims all four values. Text of only spaces becomes empty, which validateInputs and
        // onBackPressed both treat as no input.
        customerName = nameEdit.getText().toString().trim();
        customerPhone = phoneEdit.getText().toString().trim();
        roughLocation = adressText.getText().toString().trim();
        detailedLocation = detailEdit.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        // readInputs runs first, so the checks below compare what is currently shown, not the
        // values from the last save attempt.
        readInputs();
        //编辑没有修改
        if(shippingAdress!= null) {
            // In edit mode, if all four strings match the entity, the page closes with no prompt.
            // locationId is not part of this comparison.
            if (shippingAdress.name.equals(customerName) && shippingAdress.phone_num.equals(customerPhone) && shippingAdress.rough_location.equals(roughLocation) && shippingAdress.detailed_location.equals(detailedLocation)) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // A form cleared completely also closes with no prompt. Any other change shows the
            // discard dialog, where OK finishes with RESULT_CANCELED and Cancel keeps the page
            // open.
            if(TextUtils.isEmpty(customerName) && TextUtils.isEmpty(customerPhone) && TextUtils.isEmpty(roughLocation) && TextUtils.isEmpty(detailedLocation))
            {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.shipping_adress_edit_not_save_hint));
            builder.setTitle(getString(R.string.hint));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
					SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel),null);
            builder.create().show();
        }else{
            // In add mode the page closes at once only when all four fields are empty. A prefilled
            // name or phone is enough to bring up the discard dialog.
            if(TextUtils.isEmpty(this.customerName)&&TextUtils.isEmpty(this.customerPhone)&&TextUtils.isEmpty(this.roughLocation)&&TextUtils.isEmpty(this.detailedLocation))
            {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.shipping_adress_edit_not_save_hint));
            builder.setTitle(getString(R.string.hint));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
					SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel),null);
            builder.create().show();
        }


    }

    /**
     * Checks the fields in order (name, phone, location, detail). The first check that fails shows
     * its toast and returns false, so at most one message appears per tap.
     */
    private boolean validateInputs(){
        readInputs();
        // The name must be 2 to 64 characters and pass isValidCharsWithoutSymbols. For example, a
        // one-character name fails on length even if it is Chinese.
        if(TextUtils.isEmpty(customerName) || customerName.length() < 2 || customerName.length() > 64 || !StringUtil.isValidCharsWithoutSymbols(customerName))
        {
			ToastUtil.show(getString(R.string.shipping_adress_name_not_null));
            return false;
        }else if( TextUtils.isEmpty(customerPhone) || !customerPhone.matches("[1]\\d{10}"))
        {
			// The phone matches only as a whole string: "1" followed by exactly ten digits. For
			// example, "13800000000" (11 digits) passes, while "1380000000" (10 digits) and
			// "23800000000" fail.
			ToastUtil.show(getString(R.string.shipping_adress_phone_not_null));
            return false;
        }else if( TextUtils.isEmpty(roughLocation) && pageType !=PAGE_TYPE_BUYER_PAY)
        {
			// Location and detail are required on every page type except buyer pay, whose address
			// views are hidden.
			ToastUtil.show(getString(R.string.shipping_adress_not_null));
            return false;
        }else if(TextUtils.isEmpty(detailedLocation) && pageType !=PAGE_TYPE_BUYER_PAY)
        {
			ToastUtil.show(getString(R.string.shipping_adress_detail_not_null));
            return false;
        }
        return true;
    }
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);


	}
	

	/**
	 * Apart from closing the dialog, this cancels API calls tied to this activity. The response
	 * callbacks call it first, so no other request for this page stays pending after one answer
	 * arrives.
	 */
	@Override
	public void dismissProgressDialog() {
		super.dismissProgressDialog();
		API.cancel(this);
	}
	
	@Override
	protected void onRestart()
	{
		// The lifecycle overrides wrap the super calls with the monitoring agent's begin and end
		// hooks and add no page logic of their own.
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		
		super.onRestart();
		
		NBSAppInstrumentation.activityRestartEndIns();

	}

	@Override
	protected void onResume()
	{
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();

		
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart()
	{
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();

		
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop()
	{
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();

		
	}
	
}
