/*
 * Base fragment for the corporate-account pages. It keeps the host activity as the page controller
 * that subclasses call to reload data. It also turns the title bar's action text into a styled
 * link that closes the page and opens the bank page. onAttach has to run before subclass code uses
 * pageController. Any layout a subclass inflates must contain the title-bar action view.
 */
package com.cyrotec.app.mass.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.interfaces.CorporateAccountPageController;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

@PageInfo(business = "tianbei", owner = "王明", pageName = "田贝-对公账户基础页", pageSubtitle = "")
public class CorporAccountBaseFragment extends YmtPluginFragment {
    /**
     * Set in onAttach from the host activity, and null until then; subclasses call refreshPageData
     * on it after a successful change.
     */
    protected CorporateAccountPageController pageController;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException unless the host activity implements
        // CorporateAccountPageController, so only such activities can host these fragments.
        pageController = (CorporateAccountPageController) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null if the inflated layout has no view with this id, and every
        // call below would then fail.
        TextView textView = (TextView) view.findViewById(com.cyrotec.app.mass.pay.R.id.tv_title_bar_action);
        textView.setText(getResources().getString(R.string.page_title_my_bank_accounts));
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_change_label), null, null, null);
        textView.setTextColor(getResources().getColor(R.color.color_999999));
        textView.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_28));
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.px_6));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A click that comes too soon after the last one is dropped, and the exit call is
                // still made before returning, as on the normal path.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/pay/fragment/CorporAccountBaseFragment$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Finishes the host activity first, then asks for the bank page with argument 1.
                getActivity().finish();
                PluginWorkHelper.goBank(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
