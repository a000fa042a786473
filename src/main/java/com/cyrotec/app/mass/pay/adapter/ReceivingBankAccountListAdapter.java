/*
 * Lists receiving bank accounts, and a tap either picks an account for binding or opens its
 * details. Two flags fixed at construction steer the behaviour. bindMode decides how
 * ViewHoler.bindEntity styles the action text, whether the row is enabled and what a row click
 * does. hideUnused changes which flag values count as bindable in bind mode. getView only recycles
 * the holder and calls bindEntity, which installs fresh click listeners carrying the row's entity;
 * these hand off to ReceivingBankAccountManager or to the detail activity.
 */
package com.cyrotec.app.mass.pay.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.dynamicload.pluginConnector.PluginActivity;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.activity.ReceivingBankAccountDetailActivity;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.manager.ReceivingBankAccountManager;
import com.cyrotec.app.mass.pay.view.ReceivingBankAccountView;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class ReceivingBankAccountListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and must be non-null because getCount reads its size.
     */
    private List<MyReceivingBankAccountEntity> accounts;
    private Activity activity;

    /**
     * 显示时，是否隐藏未开启银行账户
     */
    private boolean hideUnused;

    /**
     * 绑定银行账户模式
     */
    private boolean bindMode;


    public ReceivingBankAccountListAdapter(Activity activity, List<MyReceivingBankAccountEntity> accounts, boolean hideUnused, boolean bindMode) {
        this.activity = activity;
        this.accounts = accounts;
        this.hideUnused = hideUnused;
        this.bindMode = bindMode;
    }

    /**
     * Replaces the whole list reference and redraws, so changes made later to the passed list
     * appear on the next redraw.
     */
    public void setAccounts(List<MyReceivingBankAccountEntity> accounts) {
        this.accounts = accounts;
        ReceivingBankAccountListAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holer;
        // Only a freshly inflated row looks up its children; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_my_receiving_bank_account, null);
            holer = new ViewHoler();
            holer.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bank_account_list_item);
            holer.accountView = (ReceivingBankAccountView) convertView.findViewById(R.id.view_receiving_bank_account);
            holer.actionView = (TextView) convertView.findViewById(R.id.tv_set_account_action);
            holer.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bank_account_info);
            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }

        MyReceivingBankAccountEntity entity = accounts.get(position);
        // Styling and listeners are set again inside bindEntity, so a recycled row reflects the
        // entity at this position.
        holer.bindEntity(entity);

        return convertView;
    }

    private class ViewHoler {
        /*
         * 整个Item
         */
        private RelativeLayout itemLayout;
        /*
         * 账户信息
         */
        private RelativeLayout infoLayout;
        /*
         * 银行账户信息
         */
        private ReceivingBankAccountView accountView;
        /*
         * 动作
         */
        private TextView actionView;

        /**
         * Each view is checked for null before use. If actionView is missing, only the row click
         * listener is set.
         */
        public void bindEntity(final MyReceivingBankAccountEntity entity) {
            // This is the default reading of the flags: values below 2 set isOpen. Bind mode may
            // override it below.
            boolean isOpen = entity.getFlags() < 2;
            // 设置银行账户和按钮
            if (actionView != null) {
                // In bind mode the action text is always visible and never clickable; isOpen
                // decides only its wording, its colour and whether the row is enabled.
                if (bindMode) {
                    // 在绑定模式下，直接展示用于绑定的样式
                    if (accountView != null) {
                        accountView.fillViewInList(entity, false, false);
                    }
                    // With hideUnused, isOpen becomes flags != 3, so only an account with flags 3
                    // gets the enabled, bindable style. Without hideUnused the flags < 2 test
                    // stays. Example: with hideUnused and flags 1, isOpen is true, so the row is
                    // grey and disabled. Without hideUnused and flags 2, isOpen is false, so the
                    // row is bindable.
                    isOpen = hideUnused ? entity.getFlags() != 3 : isOpen;
                    // When isOpen is false the row is enabled and shows the blue bind prompt. The
                    // action text is not clickable, so taps reach the row's listener.
                    if (!isOpen) {
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(PayApp.getContext().getString(R.string.set_as_default_account_to_bind));
                        actionView.setClickable(false);
                        if (itemLayout != null) {
                            itemLayout.setEnabled(true);
                        }
                        actionView.setTextColor(actionView.getContext().getResources().getColor(R.color.color_blue));
                        if (infoLayout != null) {
                            infoLayout.setBackgroundResource(R.drawable.publish_hall_item_selector);
                        }
                    } else {
                        // Otherwise the text is grey and the row is disabled, and the wording
                        // depends on hideUnused.
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setClickable(false);
                        if (hideUnused) {
                            actionView.setText(PayApp.getContext().getString(R.string.not_use_account_to_bind));
                        } else {
                            actionView.setText(PayApp.getContext().getString(R.string.not_use_account_to_bind_2));
                        }
                        actionView.setTextColor(actionView.getContext().getResources().getColor(R.color.color_black_3));
                        // A disabled view does not run its click listener, so the row listener set
                        // at the end of bindEntity does nothing for this row.
                        if (itemLayout != null) {
                            itemLayout.setEnabled(false);
                        }
                        if (infoLayout != null) {
                            infoLayout.setBackgroundResource(R.drawable.selector_hall_pressed);
                        }

                    }
                } else {
                    // Outside bind mode the account view is filled with its second argument true,
                    // unlike the false used in bind mode.
                    if (accountView != null) {
                        accountView.fillViewInList(entity, true, false);
                    }
                    // The set-as-default action appears only for an account that is not the
                    // default and whose flags are 2 or more. Tapping it goes to
                    // BankItemActionOnclickListener.
                    if (entity.isDefaultAccount() || isOpen) {
                        // 如果是默认账户或者不可用的，都会隐藏按钮
                        actionView.setVisibility(View.GONE);
                    } else {
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(PayApp.getContext().getString(R.string.set_as_default_account));
                        actionView.setOnClickListener(new BankItemActionOnclickListener(entity));
                    }
                }
            }
            // The row listener is replaced on every bind, so it always holds the entity currently
            // shown.
            if (itemLayout != null) {
                itemLayout.setOnClickListener(new BankItemOnclickListener(entity));
            }
        }


        /**
         * A single row-click listener serves both modes, and it checks bindMode at click time.
         */
        private class BankItemOnclickListener implements View.OnClickListener {
            private MyReceivingBankAccountEntity entity;

            public BankItemOnclickListener(MyReceivingBankAccountEntity entity) {
                this.entity = entity;
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Fast repeat taps are dropped, and the instrumentation exit is still called so
                // enter and exit calls pair up.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v,
                        "com/cyrotec/app/mass/pay/adapter/ReceivingBankAccountListAdapter$ViewHoler$BankItemOnclickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (bindMode) {
                    StatServiceUtil.trackEvent("trading_set_bank_account");
                    // When the adapter runs inside a PluginActivity, the activity returned by
                    // getActivity() is passed to the manager instead of the wrapper.
                    if (activity instanceof PluginActivity) {
                        PluginActivity pl = (PluginActivity) activity;
                        ReceivingBankAccountManager.getInstance().finishWithRefundAccount(pl.getActivity(), entity);
                    } else {
                        ReceivingBankAccountManager.getInstance().finishWithRefundAccount(activity, entity);
                    }
                } else {
                    // Outside bind mode the detail screen opens for this account. Its result
                    // returns to the activity's onActivityResult under request code 98.
                    StatServiceUtil.trackEvent("bank_account_detail");
                    Intent intent = ReceivingBankAccountDetailActivity.getIntent2Me(activity.getApplicationContext(), entity, false);
                    activity.startActivityForResult(intent, 98);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        /**
         * Handles clicks on the set-as-default text, which is shown only outside bind mode for a
         * non-default account with flags 2 or more.
         */
        private class BankItemActionOnclickListener implements View.OnClickListener {
            private MyReceivingBankAccountEntity entity;

            public BankItemActionOnclickListener(MyReceivingBankAccountEntity entity) {
                this.entity = entity;
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This uses the same double-tap guard as the row listener, with the exit call kept
                // so instrumentation stays paired.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v,
                        "com/cyrotec/app/mass/pay/adapter/ReceivingBankAccountListAdapter$ViewHoler$BankItemActionOnclickListener");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // 选择设为默认
                ReceivingBankAccountManager.getInstance().setDefaultAccountWithConfirm(activity, entity, 0, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }


    }


}
