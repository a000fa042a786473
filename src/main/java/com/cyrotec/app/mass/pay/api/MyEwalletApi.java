/*
 * Defines wallet money-movement calls: a deposit order, a withdrawal application and a
 * WalletWithdrawRequest body. Each request is a PaymentApi.BasePayRequest whose payload is an
 * inner PayLoad. That PayLoad holds the amount and wallet type and, for withdrawals, a bank card
 * id and password. The withdrawal reply reuses the deposit reply's WalletDepositResponseEntity.
 */
package com.cyrotec.app.mass.pay.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.pay.apiEntity.MyPickUpResponseEntity;
import com.cyrotec.app.mass.pay.apiEntity.WalletDepositResponseEntity;

public class MyEwalletApi {
    public static class WalletWithdrawResponse extends YmtResponse {
        public WalletDepositResponseEntity payload;
    }

    public static class WalletWithdrawRequest extends PaymentApi.BasePayRequest {
        /**
         * Argument order differs from ApplyPickUpRequest: here walletType comes before the bank
         * card id, there it comes after.
         */
        public WalletWithdrawRequest(long amt, int walletType, int bankcardId, String password) {
            payload = new PayLoad(amt, walletType, bankcardId, password);
        }

        class PayLoad extends PaymentApi.BaseParam {

            private long amt;
            private int wallet_type;
            private int bankcard_id;
            private String password;

            public PayLoad(long amt, int wallet_type, int bankcard_id, String password) {
                this.amt = amt;
                this.wallet_type = wallet_type;
                this.bankcard_id = bankcard_id;
                this.password = password;
            }
        }
    }

    public static class WalletDepositResponse extends YmtResponse {
        public WalletDepositResponseEntity payload;
    }

    /**
     * 钱包充值
     */
    @Post(value = "ymtpay_walletorder/deposit/placeorder", useHttps = true)
    public static class WalletDepositRequest extends PaymentApi.BasePayRequest<WalletDepositResponse> {
        /**
         * walletType selects the wallet for the deposit; ApplyPickUpRequest documents 0 and 1 as
         * wallet_type values.
         */
        public WalletDepositRequest(long amt, int walletType) {
            payload = new PayLoad(amt, walletType);
        }

        class PayLoad extends PaymentApi.BaseParam {

            private long amt;
            private int wallet_type;

            public PayLoad(long amt, int walletType) {
                this.amt = amt;
                this.wallet_type = walletType;
            }
        }
    }

    public static class ApplyPickUpResponse extends BaseResponse {
        public MyPickUpResponseEntity payload;
    }


    /**
     * 申请提现
     */
    @Post(value = "ymtpay_walletorder/withdraw/placeorder", useHttps = true)
    public static class ApplyPickUpRequest extends PaymentApi.BasePayRequest<ApplyPickUpResponse> {
        /**
         * bankcard_id is a long here but an int in WalletWithdrawRequest; the int wallet_type is
         * widened to long when PayLoad stores it.
         */
        public ApplyPickUpRequest(long amt, long bankcard_id, int wallet_type, String password) {
            payload = new PayLoad(amt, bankcard_id, wallet_type, password);
        }

        public class PayLoad extends PaymentApi.BaseParam {

            /**
             * For example, withdrawing 25.00 yuan passes amt as 2500.
             */
            private long amt;   //提现金额，单位分
            private long bankcard_id;   //提现银行卡id
            private long wallet_type;   //0 全返现钱包 1 设备服务费钱包
            private String password;    //密码

            public PayLoad(long amt, long bankcard_id, int wallet_type, String password) {
                this.amt = amt;
                this.bankcard_id = bankcard_id;
                this.wallet_type = wallet_type;
                this.password = password;
            }
        }
    }
}
