/*
 * Shows one corporate bank account's details and status, and wires the bottom action button to the
 * matching delete flow. A CorporateAccountStatusEntity is rendered from two places:
 * setStatusEntity renders at once when the fragment is added, and onViewCreated renders an entity
 * that was stored earlier. updateViews copies the entity into the views and picks the button's
 * text, style and click listener from corporate_account_status. The lifecycle overrides wrap the
 * superclass calls in performance-tracing begin and end hooks.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.apiEntity.CorporateAccountStatusEntity;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.stat.annotation.PageInfo;

/**
 * 对公账户明细页
 */
@PageInfo(business = "tianbei", owner = "张三", pageName = "田贝-对公账户明细页", pageSubtitle = "")
public class CorporateAccountDetailFragment extends CorporAccountBaseFragment {

    public NBSTraceUnit traceUnit;
    /**
     * Package-private so the click listeners and callbacks can disable and re-enable it during a
     * delete.
     */
    Button actionButton;
    private TextView companyName;
    private TextView bankName;
    private TextView accountNo;
    private TextView failInfo;
    private View failInfoLayout;
    private TextView statusText;
    private ImageView statusIcon;
    private View statusLayout;
    private TitleBar titleBar;

    /**
     * Latest status passed to setStatusEntity. It is null until then, and while it is null nothing
     * is rendered.
     */
    private CorporateAccountStatusEntity statusEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountDetailFragment", container);
        // The layout is inflated with a null parent, so it is not attached and the root element's
        // layout_ attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_corporate_account_detail, null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountDetailFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusText = (TextView) view.findViewById(R.id.tv_status_text);
        bankName = (TextView) view.findViewById(R.id.tv_bank_name);
        companyName = (TextView) view.findViewById(R.id.tv_company_name);
        accountNo = (TextView) view.findViewById(R.id.tv_account_no);
        failInfo = (TextView) view.findViewById(R.id.tv_fail_info);
        actionButton = (Button) view.findViewById(R.id.btn_action);
        statusIcon = (ImageView) view.findViewById(R.id.iv_status_icon);
        statusLayout = view.findViewById(R.id.ll_status);
        failInfoLayout = view.findViewById(R.id.ll_fail_info);
        titleBar = view.findViewById(R.id.tb_common_titlebar);
        titleBar.setTitleText("企业对公账户");
        // Covers an entity that was set before the views existed.
        if (statusEntity != null) {
            updateViews();
        }
    }

    public void setStatusEntity(CorporateAccountStatusEntity statusEntity) {
        this.statusEntity = statusEntity;
        // When the fragment is not yet added, the entity is only stored, and onViewCreated renders
        // it later.
        if (isAdded()) {
            updateViews();
        }
    }

    private void updateViews() {
        // Without account_info nothing is touched. The views keep what they showed before,
        // including the previous button listener.
        if (statusEntity == null || statusEntity.account_info == null) {
            return;
        }
        companyName.setText(statusEntity.account_info.account_name);
        bankName.setText(statusEntity.account_info.branch_bank_name);
        // Only the last four digits are shown; for example, 12345678 becomes 尾号：5678.
        accountNo.setText(maskAccountNo(statusEntity.account_info.account_no));
        //状态为4且有失败原因时显示失败原因
        if (TextUtils.isEmpty(statusEntity.fail_info) || statusEntity.corporate_account_status != 4) {
            failInfoLayout.setVisibility(View.GONE);
        } else {
            // fail_info is parsed as HTML, so any markup in it is rendered rather than shown as
            // text.
            failInfo.setText(Html.fromHtml(statusEntity.fail_info));
            // Both the text view and the layout around it are made visible here.
            failInfoLayout.setVisibility(View.VISIBLE);
            failInfo.setVisibility(View.VISIBLE);
        }
        // An empty result_text hides the whole status block, icon included, without checking
        // result_icon.
        if (TextUtils.isEmpty(statusEntity.result_text)) {
            statusLayout.setVisibility(View.GONE);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(Html.fromHtml(statusEntity.result_text));
            if (TextUtils.isEmpty(statusEntity.result_icon)) {
                statusIcon.setVisibility(View.GONE);
            } else {
                statusIcon.setVisibility(View.VISIBLE);
                // Universal Image Loader loads the icon asynchronously from the result_icon URI
                // into the view.
                ImageLoader.getInstance().displayImage(statusEntity.result_icon, statusIcon);
            }
        }

        // This is the same status value that controls the failure reason above. Every other
        // status, including unknown ones, takes the delete branch.
        if (statusEntity.corporate_account_status == 4) {
            statusLayout.setBackgroundColor(0xfff43530);
            actionButton.setText("重新添加对公账户");
            actionButton.setBackgroundResource(R.drawable.selector_btn_2);
            actionButton.setTextColor(0xffffffff);
            // Each update sets a new listener that replaces the previous one, so the button
            // follows the latest status.
            actionButton.setOnClickListener(new CorporateAccountDetailFragment$1(this));
        } else {
            statusLayout.setBackgroundColor(0xff00ac8b);
            actionButton.setText("删除");
            actionButton.setBackgroundResource(R.drawable.bg_del_corporate_account);
            actionButton.setTextColor(0xff333333);
            actionButton.setOnClickListener(new CorporateAccountDetailFragment$2(this));
        }
    }


    /**
     * Prefixes 尾号 to the last four characters. A string shorter than four characters is shown
     * whole: 123 gives 尾号：123. Null or empty input gives an empty string with no prefix.
     */
    private String maskAccountNo(String no) {
        if (TextUtils.isEmpty(no)) {
            return "";
        }
        if (no.length() < 4) {
            return "尾号：" + no;
        } else {
            return "尾号：" + no.substring(no.length() - 4, no.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start and the create-end mark bracket super.onCreate, so the superclass work
        // falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported, along with the current visibility, before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end hooks bracket super.onResume; the end call passes only the class name
        // string.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.pay.fragment.CorporateAccountDetailFragment");
    }

    @Override
    public void onStart() {
        // Started and end hooks bracket super.onStart in the same way as in the other lifecycle
        // methods.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.cyrotec.app.mass.pay.fragment.CorporateAccountDetailFragment");
    }
}
