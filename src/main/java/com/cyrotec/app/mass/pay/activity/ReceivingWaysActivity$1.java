/*
 * Click listener for the right-hand title button of the receiving-ways screen; its only effect is
 * opening the trading order list through PluginWorkHelper. A click passes through two EventHandler
 * layers: onClick wraps onClickAdvice for aroundOnClick, and onClickAdvice wraps openOrderListBody
 * for aroundViewClick. The activity reference is stored but not read.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class ReceivingWaysActivity$1 implements View.OnClickListener {
    /**
     * Built once in the static block from this listener's own onClick signature and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ReceivingWaysActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ReceivingWaysActivity.java", ReceivingWaysActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.pay.activity.ReceivingWaysActivity$1",
                "android.view.View", "v", "", "void"), 45);
    }

    ReceivingWaysActivity$1(ReceivingWaysActivity activity) {
        this.activity = activity;
    }

    // 跳转到交易订单列表
    static final void openOrderListBody(ReceivingWaysActivity$1 listener, View view, JoinPoint point) {
        PluginWorkHelper.goTradingOrderList();
    }

    /**
     * The listener, view and join point pass through unchanged, though openOrderListBody reads
     * none of them.
     */
    static final void onClickAdvice(ReceivingWaysActivity$1 listener, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, view, point};
        handler.aroundViewClick(((AroundClosure) new ReceivingWaysActivity$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        // Anything thrown by either handler layer is rethrown unchanged via sneakyThrow.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, view, point};
            handler.aroundOnClick(((AroundClosure) new ReceivingWaysActivity$1$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lets a checked Throwable leave onClick, which declares no exceptions, because T is inferred
     * as an unchecked type at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
