package com.cyrotec.app.plugin.common.view;

/**
 * Stand-in for the host app's T-coin quick-buy popup: what it tells its caller.
 */
public class MarketBuyPopUp {
    public interface MarketBuyResultListener {
        void onSucc();

        void onPaying();

        void onFail(String message);

        void onCancel();
    }
}
