/*
 * Shows the list of receiving accounts in a ListView, and in selection mode hands the tapped
 * account back to the calling screen. onCreate inflates the root view once, reads the mode from
 * the arguments and fills the adapter from loadBankList. loadBankList tries an in-memory list
 * first, then JSON stored in PayPreferences, then a background server request; a server result
 * arrives later through setBankList. The adapter picks one of two row layouts per item, and the
 * row listeners either copy the account number to the clipboard or return the chosen entry with
 * RESULT_OK and finish the activity. The lifecycle overrides only wrap their super calls in
 * tracing calls.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.PayPreferences;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.view.PaymentBankInfoView;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.mass.pay.api.PaymentApi.PaymentBankListRequest;
import com.cyrotec.app.mass.pay.api.PaymentApi.PaymentBankListResponse;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-示例收款银行列表", pageSubtitle = "")
public class PaymentInfoBankListFragment extends YmtPluginFragment {
    public NBSTraceUnit _nbs_trace;
    private View rootView;
    private ListView listView;
    /**
     * The list the screen currently shows. It starts as whatever loadBankList returned, which may
     * be an empty placeholder, and setBankList replaces it.
     */
    private List<YmtPaymentBankInfoEntity> bankList;
    private PaymentBankListAdapter adapter;
    /**
     * Once this is non-null, loadBankList returns it as it stands and reads neither preferences
     * nor the network. Both the preferences parse and a successful server reply write it.
     */
    List<YmtPaymentBankInfoEntity> cachedBankList; // 缓存的银行列表
    /**
     * Stays 1 when no arguments are given. Any other value turns the rows into display-only rows
     * with no selection click.
     */
    private int parentPage = 1; // 父页面,1 代表选择页面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment", container);
        // The same rootView is returned every time the view is rebuilt. A view that still has a
        // parent cannot be added to a new container, so it is detached from the old one first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView); // 避免重复加载刚刚加入的layout
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment");
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Inflated once per fragment instance with no parent, so onCreateView can hand back the
        // same tree on every call.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_payment_info, null);
        // With a null root the inflater applies no layout params from the XML root, so full-size
        // params are set here.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With a Bundle that lacks the key, getInt yields 0, which turns off selection mode
            // rather than keeping the default of 1.
            parentPage = bundle.getInt("parent_page");
        }

        listView = (ListView) rootView.findViewById(R.id.lv_payment);
        listView.setDividerHeight(DisplayUtil.dpToPx(9.0F));
        // Returns either real data or an empty placeholder list while a server request runs. In
        // the second case the rows appear later via setBankList.
        bankList = loadBankList(this);

        adapter = new PaymentBankListAdapter(getActivity(), bankList);
        listView.setAdapter(adapter);
        // Only non-empty data is pushed again. It is the same list the adapter already holds, and
        // this call re-notifies the adapter.
        if (bankList != null && bankList.size() > 0) {
            setBankList(bankList);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Lookup order: the cached field, then preferences JSON, then a server fetch. The first two
     * return data straight away. The fetch returns an empty list at once and fills the fragment
     * when the task finishes.
     */
    public List<YmtPaymentBankInfoEntity> loadBankList(final PaymentInfoBankListFragment fragment) {
        if (cachedBankList != null)
            return cachedBankList;
        String bankInfo = PayPreferences.getInstance().getBankInfo();
        if (!TextUtils.isEmpty(bankInfo)) {
            // The stored string is parsed as a full PaymentBankListResponse, and only its result
            // list is kept.
            cachedBankList = ((PaymentBankListResponse) NBSGsonInstrumentation.fromJson(new Gson(), bankInfo, PaymentBankListResponse.class)).getResult();
            // A stored reply with an empty or null list falls through to the server request.
            if (cachedBankList != null && cachedBankList.size() > 0)
                return cachedBankList;
        }

        // 本地没有缓存时从服务端拉取
        new AsyncTask<Void, Object, PaymentBankListResponse>() {

            // Casts the host activity to YmtPluginActivity for the progress dialog. The fragment
            // must therefore be hosted by that activity type.
            @Override
            protected void onPreExecute() {
                if (fragment != null)
                    ((YmtPluginActivity) fragment.getActivity()).showProgressDialog();
            }

            @Override
            protected PaymentBankListResponse doInBackground(Void... params) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/pay/fragment/PaymentInfoBankListFragment$1", "AsyncTask");
                PaymentBankListRequest request = new PaymentBankListRequest();
                // A blocking call, which is why it runs in doInBackground and not on the main
                // thread.
                PaymentBankListResponse response = (PaymentBankListResponse) api.fetchSynchronized(request);
                // No answer or a status error becomes null, so onPostExecute only dismisses the
                // dialog and leaves the list unchanged.
                if (response == null || response.isStatusError()) {
                    return null;
                }

                return response;
            }

            @Override
            protected void onPostExecute(PaymentBankListResponse response) {
                // By the time the reply arrives the fragment may be detached and getActivity may
                // return null, so the dialog is dismissed only when an activity is still there.
                if (fragment != null && fragment.getActivity() != null) {
                    ((YmtPluginActivity) fragment.getActivity()).dismissProgressDialog();
                }

                if (response != null) {
                    // Caching the reply means a later loadBankList call returns it without another
                    // request.
                    cachedBankList = response.getResult();
                    fragment.setBankList(response.getResult());
                }
            }

        }.execute();

        // A placeholder so that onCreate always gets a list to pass to the adapter.
        return new ArrayList<>();
    }

    /**
     * Updates both the fragment's field and the adapter's list. The adapter's notify then redraws
     * the rows.
     */
    public void setBankList(List<YmtPaymentBankInfoEntity> bankList) {
        this.bankList = bankList;
        adapter.setEntities(bankList);
    }

    /**
     * Holds its own reference to the entity list and builds one of two row layouts per position,
     * reusing recycled rows through holder objects stored in the view tags.
     */
    private class PaymentBankListAdapter extends BaseAdapter {
        private final static int TYPE_BANK = 0;
        private final static int TYPE_ALIPAY = 1;

        private Context context;
        private List<YmtPaymentBankInfoEntity> entities;

        public PaymentBankListAdapter(Context context, List<YmtPaymentBankInfoEntity> entities) {
            this.context = context;
            this.entities = entities;
        }

        public void setEntities(List<YmtPaymentBankInfoEntity> entities) {
            this.entities = entities;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows rather than failing.
            return entities == null ? 0 : entities.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Chooses the layout by the bank name text. For example, a name containing the Alipay
            // text gets TYPE_ALIPAY, and any other name gets TYPE_BANK. A null bank name would
            // throw here.
            if (entities.get(position).getBank_name().contains("支付宝")) {
                return TYPE_ALIPAY;
            } else {
                return TYPE_BANK;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Declaring two types makes the ListView recycle a row only into a position of the
            // same type. That is what keeps the getTag casts in getView matching the holder class.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == TYPE_BANK) {
                YmtPaymentBankInfoEntity entity = entities.get(position);

                ViewHolder viewHolder;
                if (convertView == null) {
                    // Inflated with no parent, so the row gets default layout params from the
                    // ListView.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_view_payment_info_bank, null);

                    viewHolder = new ViewHolder();
                    viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_selected_payment_bank);
                    viewHolder.bankNameView = (TextView) convertView.findViewById(R.id.tv_bank_name);
                    viewHolder.bankInfoView = (PaymentBankInfoView) convertView.findViewById(R.id.view_bank_info);
                    viewHolder.copyButton = (Button) convertView.findViewById(R.id.btn_copy);

                    // The tag holds the holder so that a recycled row skips the findViewById
                    // lookups.
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                viewHolder.bind(entity);
            } else if (type == TYPE_ALIPAY) {
                YmtPaymentBankInfoEntity entity = entities.get(position);

                ViewHolderAliPay viewHolderAliPay;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_view_payment_info_bank_alipay, null);

                    viewHolderAliPay = new ViewHolderAliPay();
                    viewHolderAliPay.layout = (LinearLayout) convertView.findViewById(R.id.ll_selected_payment_bank_alipay);
                    viewHolderAliPay.bankNameView = (TextView) convertView.findViewById(R.id.tv_bank_name);
                    viewHolderAliPay.companyNameView = (TextView) convertView.findViewById(R.id.tv_company_name);
                    viewHolderAliPay.accountView = (TextView) convertView.findViewById(R.id.tv_alipay_account);
                    viewHolderAliPay.copyButton = (Button) convertView.findViewById(R.id.btn_copy);

                    convertView.setTag(viewHolderAliPay);
                } else {
                    viewHolderAliPay = (ViewHolderAliPay) convertView.getTag();
                }

                viewHolderAliPay.bind(entity);
            }
            return convertView;
        }

        private class ViewHolder {
            private LinearLayout layout;
            private TextView bankNameView;
            private PaymentBankInfoView bankInfoView;
            private Button copyButton;

            /**
             * Rebinds every field on each call, because a recycled row still carries the previous
             * entity's listeners and text.
             */
            public void bind(YmtPaymentBankInfoEntity entity) {
                // In selection mode the whole row returns the entity when tapped. Otherwise the
                // row gets a plain white background and no row click listener is set here.
                if (parentPage == 1) {
                    layout.setOnClickListener(new BankItemOnclickListener(entity));
                } else {
                    layout.setBackgroundResource(R.color.white);
                }

                copyButton.setOnClickListener(new CopyOnclickListener(entity));

                bankNameView.setText(entity.getBank_name());

                // The bank id selects a bank entry from PaymentManager, and its id field is used
                // as a drawable resource for the icon left of the name.
                Drawable leftDrawable = getResources().getDrawable(PaymentManager.getInstance().getUniversalBankById(entity.getBank_id()).id);
                bankNameView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                // The bank account details themselves are drawn by PaymentBankInfoView from the
                // entity.
                bankInfoView.fillView(entity);
            }
        }

        private class ViewHolderAliPay {
            private LinearLayout layout;
            private TextView bankNameView;
            private TextView companyNameView;
            private TextView accountView;
            private Button copyButton;

            /**
             * Same row click rules as the bank holder, but the receiver name and account are shown
             * as plain text and no icon is set.
             */
            public void bind(YmtPaymentBankInfoEntity entity) {
                if (parentPage == 1) {
                    layout.setOnClickListener(new BankItemOnclickListener(entity));
                } else {
                    layout.setBackgroundResource(R.color.white);
                }

                bankNameView.setText(entity.getBank_name());
                companyNameView.setText(entity.getReceiver_name());
                accountView.setText(entity.getBank_account());

                copyButton.setOnClickListener(new CopyOnclickListener(entity));
            }
        }

        /**
         * Each bound row gets a new listener holding its own entity, so a recycled row copies the
         * number of the entity it shows now.
         */
        private class CopyOnclickListener implements View.OnClickListener {
            private YmtPaymentBankInfoEntity entity;

            public CopyOnclickListener(YmtPaymentBankInfoEntity entity) {
                this.entity = entity;
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A rejected fast repeat tap still calls the instrumentation exit, which keeps the
                // enter and exit calls paired.
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/fragment/PaymentInfoBankListFragment$PaymentBankListAdapter$CopyOnclickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent("ymt_bank_list", "action",
                        "copy_bank_no", "", "");
                // The toast is shown before the copy takes place, and it appears even when the
                // account is empty.
                ToastUtil.show("已经复制到剪切板");
                ClipboardManager c = (ClipboardManager) v.getContext().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                String bankAccount = entity.getBank_account();
                // A null or empty account is copied as an empty string rather than causing a
                // failure in replaceAll.
                if (TextUtils.isEmpty(bankAccount)) {
                    bankAccount = "";
                }
                // Strips every space so that a grouped number pastes as one token. For example,
                // "6222 0000 1234" becomes "622200001234".
                bankAccount = bankAccount.replaceAll(" ", "");
                c.setText(bankAccount);
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        private class BankItemOnclickListener implements View.OnClickListener {
            private YmtPaymentBankInfoEntity entity;

            public BankItemOnclickListener(YmtPaymentBankInfoEntity entity) {
                this.entity = entity;
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/fragment/PaymentInfoBankListFragment$PaymentBankListAdapter$BankItemOnclickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The choice is delivered twice: stored in PaymentManager and also put in the
                // result Intent under "select_bank".
                PaymentManager.getInstance().setSelectedBank(entity);

                // 将选中的银行返回给调用页面
                Intent intent = new Intent();
                intent.putExtra("select_bank", entity);
                // The result is set before finish so that the calling screen receives RESULT_OK
                // and the entity when this activity closes.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }

    /**
     * Builds the Bundle that onCreate reads. Pass 1 for selection mode, and set it as the
     * arguments before the fragment is created so that onCreate can see it.
     */
    public static Bundle createArguments(int parentPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("parent_page", parentPage);
        return bundle;
    }

    @Override
    public void onPause() {
        // Each lifecycle override brackets its super call with the tracing session calls and adds
        // no behaviour of its own.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.pay.fragment.PaymentInfoBankListFragment");
    }
}
