/*
 * A BaseResp tied to a WXSDKPay. Its type is fixed at 5, and its argument check always passes.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.tencent.mm.opensdk.modelbase.BaseResp;

class YMTPayUtil$WXSDKPay$1 extends BaseResp {
    final /* synthetic */ YMTPayUtil.WXSDKPay pay;

    YMTPayUtil$WXSDKPay$1(YMTPayUtil.WXSDKPay pay) {
        this.pay = pay;
    }

    public boolean checkArgs() {
        return true;
    }

    @Override // com.tencent.mm.opensdk.modelbase.BaseResp
    public int getType() {
        return 5;
    }
}
