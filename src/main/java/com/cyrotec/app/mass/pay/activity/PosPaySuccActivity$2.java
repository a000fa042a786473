/*
 * Click listener for the details link, with each click wrapped in two layers of advice. onClick
 * builds a join point and hands a DispatchClosure to EventHandler.aroundClick. When that closure
 * runs, dispatchClickEvent hands a LaunchClosure to aroundClickInner, and running that one calls
 * launchAccountDetails. The screen opens only if both advices run their closures.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PosPaySuccActivity$2 implements View.OnClickListener {
    /**
     * Owning activity, used to start the details screen.
     */
    final PosPaySuccActivity activity;

    PosPaySuccActivity$2(PosPaySuccActivity activity) {
        this.activity = activity;
    }

    /**
     * Set once by the static initializer before any instance exists; every onClick passes it to
     * makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PosPaySuccActivity.java", PosPaySuccActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.pay.activity.PosPaySuccActivity$2", "android.view.View", "v", "", "void"), 60);
    }

    /**
     * Reached only from LaunchClosure.run; it builds the intent with createIntent for
     * AccountDetailsActivity and starts it from the owning activity.
     */
    static final void launchAccountDetails(PosPaySuccActivity$2 listener, View view, JoinPoint joinPoint) {
        listener.activity.startActivity(PosPaySuccActivity.createIntent(AccountDetailsActivity.class));
    }

    /**
     * Reached from DispatchClosure.run; it repacks the same three values so the inner advice can
     * wrap the launch step.
     */
    static final void dispatchClickEvent(PosPaySuccActivity$2 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickInner(new PosPaySuccActivity$2$LaunchClosure(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public void onClick(final View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler.getInstance().aroundClick(new PosPaySuccActivity$2$DispatchClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables pass out as well, even though onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the advice throws, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is converted; the return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
