/*
 * Sets no layout of its own and only hosts a PayVerifyDialog, shown at creation when CardStore's
 * pay flag is "1" or "4". Results for request codes 1 and 2 are routed into that dialog as
 * "bankcardManage" and "modifyPhone" events. If the card list is empty after request 1, the sign
 * page PaySignActivity replaces this screen instead.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.widget.dialog.PayVerifyDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

public class PayBankListActivity extends BaseActivity {
  public NBSTraceUnit traceUnit;
  /**
   * The only dialog this screen holds; each result path checks it for null and visibility before
   * using it.
   */
  private PayVerifyDialog bankListDialog = null;

  /**
   * Any previous dialog is dismissed before a new one replaces it. The flag comparison ignores
   * case, and flags other than "1" and "4" show nothing.
   */
  private void showBankListDialog() {
    String payFlag = CardStore.getPayFlag();
    if (payFlag.equalsIgnoreCase("1") || payFlag.equalsIgnoreCase("4")) {
      if (bankListDialog != null) {
        bankListDialog.dismiss();
      }
      bankListDialog = new PayVerifyDialog(this);
      bankListDialog.show();
    } else if (payFlag.equalsIgnoreCase("A")) {
      // A 类型不弹出对话框
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // For request 1 the card list is read from CardStore whatever the resultCode; a null or empty
    // list starts the sign page and finishes this screen.
    if (requestCode == 1) {
      List<BankCard> cards = CardStore.getBankCards();
      if (cards == null || cards.size() == 0) {
        // 去绑卡页面
        startActivity(new Intent(this, PaySignActivity.class));
        finish();
        return;
      }
      if (bankListDialog != null && bankListDialog.isShowing()) {
        bankListDialog.onEvent("bankcardManage");
      }
    } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      if (bankListDialog == null || !bankListDialog.isShowing()) {
        return;
      }
      if (data == null) {
        bankListDialog.onEvent("modifyPhone");
      } else {
        String bindMobile = data.getStringExtra("bind_mob");
        CardStore.setBindMob(bindMobile);
        bankListDialog.handleEvent("modifyPhone", bindMobile);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());

    super.onCreate(savedInstanceState);
    showBankListDialog();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses the dialog so its window does not outlive the activity.
    if (bankListDialog != null) {
      bankListDialog.dismiss();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

    // Returns false without calling super, so no key, Back included, reaches the activity's
    // default handling.
    return false;
  }

  @Override
  protected void onRestart() {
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
