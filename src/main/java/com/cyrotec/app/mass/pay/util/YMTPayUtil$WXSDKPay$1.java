/*
 * BaseResp subclass tied to a WXSDKPay, whose checkArgs accepts every instance and whose getType
 * always returns 5.
 */
package com.cyrotec.app.mass.pay.util;

import com.tencent.mm.opensdk.modelbase.BaseResp;

    class YMTPayUtil$WXSDKPay$1 extends BaseResp {
        final YMTPayUtil.WXSDKPay wxSdkPay;

        YMTPayUtil$WXSDKPay$1(YMTPayUtil.WXSDKPay wxSdkPay) {
            super();
            this.wxSdkPay = wxSdkPay;
        }

        public boolean checkArgs() {
            return true;
        }

        @Override
        public int getType() {
            return 5;
        }
    }
