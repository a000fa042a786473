/*
 * Declares the request and response pairs for wallet, T-coin and corporate bank account calls;
 * each request class carries its endpoint in @Post and builds its body in its constructor. Two
 * requests, balancex and tcoin_card_list, extend YmtRequest directly. They fill a data entity and
 * sign it with a SHA-1 access_token built from a timestamp, a query-style parameter string and the
 * value of getUserInfo().c(). Every other request extends PaymentApi.BasePayRequest and only
 * assigns the inherited payload, either a bare BaseParam or an inner PayLoad subclass holding the
 * call's parameters. Most responses add one typed data or payload field, while the corporate
 * reset, add, verify and delete responses add nothing to BaseResponse.
 */
package com.cyrotec.app.mass.pay.api;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.apiEntity.AccountBalanceResponseEntity;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailListResponseEntity;
import com.cyrotec.app.mass.pay.apiEntity.AccountDetailsEntity;
import com.cyrotec.app.mass.pay.apiEntity.TransactionListEntity;
import com.cyrotec.app.mass.pay.apiEntity.CorporateAccountStatusEntity;
import com.cyrotec.app.mass.pay.apiEntity.TCoinConfigEntity;
import com.cyrotec.app.mass.pay.apiEntity.TcoinBalanceXRequestEntity;
import com.cyrotec.app.mass.pay.apiEntity.TcoinBalanceXResponseEntity;
import com.cyrotec.app.mass.pay.apiEntity.TcoinCardsListRequestEntity;
import com.cyrotec.app.mass.pay.apiEntity.TcoinCardsListResponseEntity;
import com.cyrotec.app.plugin.common.util.StringUtil;

public class AccountDetailsApi {

    /**
     * Reply for TcoinBalanceXRequest; the result is read from a field named data, the same name
     * the request uses for its body, not payload.
     */
    public static class TcoinBalanceXResponse extends YmtResponse {
        public TcoinBalanceXResponseEntity data;
    }

    /**
     * 获取余额信息
     */
    @Post("ymtpay_tcoin/balancex")
    public static class TcoinBalanceXRequest extends YmtRequest<TcoinBalanceXResponse> {
        /**
         * The signed params string below repeats these values by hand, so a field added to this
         * entity is not covered by access_token unless it is also appended there.
         */
        private TcoinBalanceXRequestEntity data;
        private String access_token;

        /**
         * Everything is computed at construction, so the token signs the timestamp passed in here;
         * building the request early and sending it later keeps that older timestamp.
         */
        public TcoinBalanceXRequest(long timestamp) {
            data = new TcoinBalanceXRequestEntity();
            // customer_id is taken from UserInfoManager.a().d() once, when the request is built.
            data.customer_id = UserInfoManager.a().d();
            data.allowed_trans_cat = -1; //必传，写-1
            // 2 is the product_id value that TCoinDetailListRequest documents as T-coin.
            data.product_id = 2;
            // Keys appear in alphabetical order, joined with &; with a customer_id of 42 this
            // gives "allowed_trans_cat=-1&customer_id=42&product_id=2". Any change to names, order
            // or separators changes the hash.
            String params = "allowed_trans_cat=" + data.allowed_trans_cat + "&customer_id=" + data.customer_id + "&product_id=" + data.product_id;
            // Layout is a literal "0", the decimal timestamp, the params, then getUserInfo().c();
            // with timestamp 123456 the string begins
            // "0123456allowed_trans_cat=-1&customer_id=...".
            String access_token_str = "0" + timestamp + params + BaseYMTApp.getApp().getUserInfo().c();
            // access_token is the sha_1 result of that string; both data and access_token are set
            // only in this constructor.
            this.access_token = StringUtil.sha_1(access_token_str);
        }
    }

    public static class TcoinCardsListResponse extends YmtResponse {
        public TcoinCardsListResponseEntity data;
    }

    /**
     * 查询返点卡列表
     */
    @Post("ymtpay_tcoin/tcoin_card_list")
    public static class TcoinCardsListRequest extends YmtRequest<TcoinCardsListResponse> {
        private TcoinCardsListRequestEntity data;
        private String access_token;

        /**
         * start and page_size go into the body but not into the signed params, so paging through
         * results does not change the token for a given timestamp.
         */
        public TcoinCardsListRequest(int start, int page_size, long timestamp) {
            data = new TcoinCardsListRequestEntity();
            data.start = start;
            data.page_size = page_size;
            data.customer_id = UserInfoManager.a().d();
            data.allowed_trans_cat = -1; //必传，写-1
            // No product_id here, so only two keys are signed, e.g.
            // "allowed_trans_cat=-1&customer_id=42".
            String params = "allowed_trans_cat=" + data.allowed_trans_cat + "&customer_id=" + data.customer_id;
            String access_token_str = "0" + timestamp + params + BaseYMTApp.getApp().getUserInfo().c();
            this.access_token = StringUtil.sha_1(access_token_str);
        }
    }

    public static class CorporateAccountResetStatusResponse extends BaseResponse {
    }

    /**
     * 重置企业账户绑定的认证状态
     */
    @Post(value = "ymtpay_bankcard/unbind_company", useHttps = true)
    public static class CorporateAccountResetStatusRequest extends PaymentApi.BasePayRequest<CorporateAccountResetStatusResponse> {
        /**
         * Sends only a bare BaseParam; the unbind_company path is the same one
         * CorporateAccountDelRequest posts to.
         */
        public CorporateAccountResetStatusRequest() {
            payload = new PaymentApi.BaseParam();
        }
    }

    public static class CorporateAccountAddResponse extends BaseResponse {
    }

    /**
     * 绑定企业账户
     */
    @Post(value = "ymtpay_bankcard/bind_company", useHttps = true)
    public static class CorporateAccountAddRequest extends PaymentApi.BasePayRequest<CorporateAccountAddResponse> {
        /**
         * Arguments pass to PayLoad in the same order; bankId, provinceId and cityId are all int,
         * so swapping two of them still compiles.
         */
        public CorporateAccountAddRequest(int bankId, String branchBankName, String accountNo, int provinceId, int cityId) {
            payload = new PayLoad(bankId, branchBankName, accountNo, provinceId, cityId);
        }

        /**
         * Non-static inner class, so an instance can only be created through an enclosing request,
         * as the constructor above does.
         */
        public class PayLoad extends PaymentApi.BaseParam {
            int bank_id;
            String branch_bank_name;
            String account_no;
            int province_id;
            int city_id;

            public PayLoad(int bank_id, String branch_bank_name, String account_no, int province_id, int city_id) {
                this.bank_id = bank_id;
                this.branch_bank_name = branch_bank_name;
                this.account_no = account_no;
                this.province_id = province_id;
                this.city_id = city_id;
            }

        }
    }

    public static class CorporateAccountVerifyAmtResponse extends BaseResponse {

    }

    /**
     * 审核企业账户-用户提交验证码
     */
    @Post(value = "ymtpay_bankcard/verify_company_fee", useHttps = true)
    public static class CorporateAccountVerifyAmtRequest extends PaymentApi.BasePayRequest<CorporateAccountVerifyAmtResponse> {
        /**
         * amt is in fen, hundredths of a yuan: a verification amount of 0.37 yuan is passed as 37.
         */
        public CorporateAccountVerifyAmtRequest(long amt) {
            payload = new PayLoad(amt);
        }

        public class PayLoad extends PaymentApi.BaseParam {
            String bankcard_no;
            long amt; //审核金额，单位分


            public PayLoad(long amt) {
                this.amt = amt;

            }
        }
    }

    public static class CorporateAccountDelResponse extends BaseResponse {
    }

    /**
     * 删除企业账户
     */
    @Post(value = "ymtpay_bankcard/unbind_company", useHttps = true)
    public static class CorporateAccountDelRequest extends PaymentApi.BasePayRequest<CorporateAccountDelResponse> {
        public CorporateAccountDelRequest() {
            payload = new PaymentApi.BaseParam();
        }
    }

    public static class CorporateAccountStatusResponse extends BaseResponse {
        public CorporateAccountStatusEntity payload;
    }

    /**
     * 获取企业账户认证情况
     */
    @Post(value = "ymtpay_bankcard/verify_company_status", useHttps = true)
    public static class CorporateAccountStatusRequest extends PaymentApi.BasePayRequest<CorporateAccountStatusResponse> {
        /**
         * Values run from 0 to 4 in the order of the flow; only STATUS_SUCC marks a verified
         * account.
         */
        public static final int STATUS_NEW = 0;  //// 初始状态-待填写相关信息
        public static final int STATUS_WAIT_PAY = 1; //待支付（已经提交银行卡号）
        public static final int STATUS_WAIT_VERIFY_AMT = 2; //待验证（已经支付）
        public static final int STATUS_SUCC = 3; //公户已经认证
        public static final int STATUS_FAIL = 4; //审核金额不正确

        public CorporateAccountStatusRequest() {
            payload = new PaymentApi.BaseParam();
        }
    }

    /**
     * Uses the same AccountDetailsEntity as InOutEntryResponse, so both detail endpoints are read
     * into one shape.
     */
    public static class TransactionEntryResponse extends BaseResponse {
        public AccountDetailsEntity payload;
    }

    /**
     * 请求钱包流水详情请求
     */
    @Post(value = "ymtpay_walletorder/transaction/detail", useHttps = true)
    public static class TransactionEntryRequest extends PaymentApi.BasePayRequest<TransactionEntryResponse> {
        /**
         * serialNo is sent unchanged as serial_no.
         */
        public TransactionEntryRequest(String serialNo) {
            payload = new PayLoad(serialNo);
        }

        public class PayLoad extends PaymentApi.BaseParam {
            String serial_no;

            public PayLoad(String serial_no) {
                this.serial_no = serial_no;
            }
        }
    }

    public static class TransactionListResponse extends BaseResponse {
        public TransactionListEntity payload;
    }

    /**
     * 请求钱包流水列表
     */
    @Post(value = "ymtpay_walletorder/transaction/list", useHttps = true)
    public static class TransactionListRequest extends PaymentApi.BasePayRequest<TransactionListResponse> {
        /**
         * Seven arguments go straight to PayLoad in the same order; five are int and two long, so
         * a swapped pair of ints or of times still compiles.
         */
        public TransactionListRequest(int productId, int transType, int result, int pages, int pageOffset, long startTime, long endTime) {
            payload = new PayLoad(productId, transType, result, pages, pageOffset, startTime, endTime);
        }

        /**
         * Package-private, unlike most PayLoad classes in this file; its public fields carry the
         * filter and paging values.
         */
        class PayLoad extends PaymentApi.BaseParam {
            public int product_id;
            public int trans_type;
            public int result;
            public int pages;
            public int page_offset;
            public long start_time;
            public long end_time;

            public PayLoad(int product_id, int trans_type, int result, int pages, int page_offset, long start_time, long end_time) {
                this.product_id = product_id;
                this.trans_type = trans_type;
                this.result = result;
                this.pages = pages;
                this.page_offset = page_offset;
                this.start_time = start_time;
                this.end_time = end_time;
            }
        }
    }

    public static class InOutEntryResponse extends BaseResponse {
        public AccountDetailsEntity payload;
    }

    /**
     * 请求钱包流水详情请求
     */
    @Post(value = "ymtpay_wallet/inout/detail", useHttps = true)
    public static class InOutEntryRequest extends PaymentApi.BasePayRequest<InOutEntryResponse> {
        /**
         * Same body as TransactionEntryRequest, posted to ymtpay_wallet/inout/detail instead.
         */
        public InOutEntryRequest(String serialNo) {
            payload = new PayLoad(serialNo);
        }

        public class PayLoad extends PaymentApi.BaseParam {
            String serial_no;

            public PayLoad(String serial_no) {
                this.serial_no = serial_no;
            }
        }
    }

    /**
     * Shares AccountDetailListResponseEntity with InOutListResponse.
     */
    public static class TCoinDetailListResponse extends YmtResponse {
        public AccountDetailListResponseEntity payload;

    }

    /**
     * T币获取流水列表（分页）
     */
    @Post(value = "ymtpay_tcoin/inout_list", useHttps = true)
    public static class TCoinDetailListRequest extends PaymentApi.BasePayRequest<TCoinDetailListResponse> {
        /**
         * Only the two page values vary; every other filter is a fixed default in PayLoad.
         */
        public TCoinDetailListRequest(int pages, int pageOffset) {
            payload = new PayLoad(pages, pageOffset);
        }

        public class PayLoad extends PaymentApi.BaseParam {
            /**
             * 1收入流水；2支出流水
             */
            public int inout_type = 0;
            /**
             * 1 人民币；2 T币
             */
            public int product_id = 2;
            /**
             * 0:全部流水
             */
            public int trans_type = 0;
            /**
             * start_time 0 together with end_time set to the current millisecond count spans every
             * entry up to the moment this PayLoad is built.
             */
            public int start_time = 0;
            /**
             * Field initializers run before the constructor body, so end_time is fixed when the
             * request is constructed, not when it is sent.
             */
            public long end_time = System.currentTimeMillis();
            public int pages;
            public int page_offset;

            public PayLoad(int pages, int pageOffset) {
                this.pages = pages;
                this.page_offset = pageOffset;
            }
        }
    }

    public static class InOutListResponse extends BaseResponse {
        public AccountDetailListResponseEntity payload;
    }

    /**
     * 获取钱包入账出账流水列表
     */
    @Post(value = "ymtpay_wallet/inout/list", useHttps = true)
    public static class InOutListRequest extends PaymentApi.BasePayRequest<InOutListResponse> {
        /**
         * inoutType sits in third position, where TransactionListRequest takes result; the rest of
         * the argument order is the same in both.
         */
        public InOutListRequest(int productId, int transType, int inoutType, int pages, int pageOffset, long startTime, long endTime) {
            payload = new PayLoad(productId, transType, inoutType, pages, pageOffset, startTime, endTime);
        }

        public class PayLoad extends PaymentApi.BaseParam {
            public int product_id;
            public int trans_type;
            public int inout_type;
            public int pages;
            public int page_offset;
            public long start_time;
            public long end_time;

            public PayLoad(int product_id, int trans_type, int inout_type, int pages, int page_offset, long start_time, long end_time) {
                this.product_id = product_id;
                this.trans_type = trans_type;
                this.inout_type = inout_type;
                this.pages = pages;
                this.page_offset = page_offset;
                this.start_time = start_time;
                this.end_time = end_time;
            }
        }
    }

    public static class TCoinConfigResponse extends YmtResponse {
        public TCoinConfigEntity payload;
    }

    /**
     * T币详情
     */
    @Post(value = "ymtpay_tcoin/tcoin_config", useHttps = true)
    public static class TCoinConfigRequest extends PaymentApi.BasePayRequest<TCoinConfigResponse> {
        public TCoinConfigRequest() {
            payload = new PaymentApi.BaseParam();
        }
    }

    public static class TCoinAccountAmountResponse extends YmtResponse {
        public AccountBalanceResponseEntity payload;
    }

    /**
     * 获取T币余额
     */
    @Post(value = "ymtpay_tcoin/balance", useHttps = true)
    public static class TCoinAccountAmountRequest extends PaymentApi.BasePayRequest<TCoinAccountAmountResponse> {
        public TCoinAccountAmountRequest() {
            // product_id is fixed at 2, the T-coin value, whereas AccountAmountRequest lets the
            // caller choose it.
            payload = new PayLoad(2);
        }

        public class PayLoad extends PaymentApi.BaseParam {
            public int product_id;

            public PayLoad(int product_id) {
                this.product_id = product_id;
            }
        }
    }

    public static class AccountAmountResponse extends YmtResponse {
        public AccountBalanceResponseEntity payload;
    }

    /**
     * 获取余额
     */
    @Post(value = "ymtpay_wallet/balance", useHttps = true)
    public static class AccountAmountRequest extends PaymentApi.BasePayRequest<AccountAmountResponse> {
        /**
         * productId is sent as given; TCoinDetailListRequest's notes give 1 as RMB and 2 as
         * T-coin.
         */
        public AccountAmountRequest(int productId) {
            payload = new PayLoad(productId);
        }

        public class PayLoad extends PaymentApi.BaseParam {
            public int product_id;

            public PayLoad(int product_id) {
                this.product_id = product_id;
            }
        }
    }
}
