/*
 * Groups the payment-password calls: checking whether a password is set, setting it and changing
 * it. It also covers recovering it through status checks, identity data, an SMS captcha, face
 * video or photos, and listing or cancelling password-free payment agreements. The set-check, set
 * and change requests extend BaseRepuest and sign a parameter string that starts with customer_id
 * using sha_1, in the same layout as AccountDetailsApi's balancex request. The rest either extend
 * PaymentApi.BasePayRequest and fill payload or data, or extend BaseRepuest with plain public
 * fields. Every password stored in a PayLoad here goes through StringUtil.hashPsw first.
 */
package com.cyrotec.app.mass.pay.api;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.apiEntity.FindPswStatusResponseEntity;
import com.cyrotec.app.mass.pay.apiEntity.PswFreeListDataEntity;
import com.cyrotec.app.mass.pay.apiEntity.PswIdentityResponseEntity;
import com.cyrotec.app.mass.pay.apiEntity.PswResponseEntity;
import com.cyrotec.app.plugin.common.util.StringUtil;

/**
 * 支付密码相关
 */

public class PayPswApi {
    /**
     * 获取用户是否设置过支付密码
     */
    @Post(value = "ymtpay_account/is_set_passwordx",useHttps = true)
    public static class IsSetPswRequest extends BaseRepuest<IsSetPswBaseResponse> {
        /**
         * PayLoad adds nothing to BaseParam; the customer id travels only inside the signed token.
         */
        PayLoad data;
        String access_token;

        public IsSetPswRequest( long timestamp) {
            data = new PayLoad();

            // params holds a single key, e.g. "customer_id=42" for a value of 42 from
            // UserInfoManager.a().d().
            String params = "customer_id=" + UserInfoManager.a().d();
            // Same layout as the other signed requests: "0", the timestamp, params, then
            // getUserInfo().c().
            String access_token_str = "0" + timestamp + params + BaseYMTApp.getApp().getUserInfo().c();
            this.access_token = StringUtil.sha_1(access_token_str);


        }

        class PayLoad extends PaymentApi.BaseParam {

            public PayLoad() {
            }
        }
    }

    public static class IsSetPswBaseResponse extends YmtResponse {
        public PswResponseEntity data;

    }

    /**
     * 设置密码
     */
    @Post(value = "ymtpay_account/set_passwordx",useHttps = true)
    public static class SetPswRequest extends BaseRepuest<SetPswResponse> {
        PayLoad data;
        String access_token;

        public SetPswRequest( String password, String captcha,long timestamp) {
            data = new PayLoad(password, captcha);
            // The signed string uses password and captcha exactly as passed, while PayLoad stores
            // hashPsw(password); keys appear in the order customer_id, captcha, password.
            String params = "customer_id=" + UserInfoManager.a().d()+ "&captcha="+captcha+"&password="+password;
            String access_token_str = "0" + timestamp + params + BaseYMTApp.getApp().getUserInfo().c();
            this.access_token = StringUtil.sha_1(access_token_str);
        }

        class PayLoad extends PaymentApi.BaseParam {
            public String password;
            public String captcha;

            public PayLoad( String password, String captcha) {
                // Hashing happens in this constructor, so the caller passes the plain value once
                // and both the signature and the body derive from it.
                this.password = StringUtil.hashPsw(password);
                this.captcha = captcha;
            }
        }
    }

    /**
     * Shared reply type for SetPswRequest, EditPswRequest and FindPswRequest.
     */
    public static class SetPswResponse extends YmtResponse {
        public PswResponseEntity payload;

    }

    /**
     * 修改密码
     */
    @Post(value = "ymtpay_account/change_passwordx",useHttps = true)
    public static class EditPswRequest extends BaseRepuest<SetPswResponse> {
        PayLoad data;
        String access_token;

        public EditPswRequest(String oldPassword, String newPassword, long timestamp) {
            data = new PayLoad(oldPassword, newPassword);
            // Keys run customer_id, old_password, new_password; both passwords enter the signature
            // unhashed and the body hashed.
            String params = "customer_id=" + UserInfoManager.a().d()+ "&old_password="+oldPassword+"&new_password="+newPassword;
            String access_token_str = "0" + timestamp + params + BaseYMTApp.getApp().getUserInfo().c();
            this.access_token = StringUtil.sha_1(access_token_str);
        }

        class PayLoad extends PaymentApi.BaseParam {
            public String old_password;
            public String new_password;

            public PayLoad(String oldPassword, String newPassword) {
                this.old_password = StringUtil.hashPsw(oldPassword);
                this.new_password = StringUtil.hashPsw(newPassword);
            }
        }
    }

    /**
     * 获取找回密码的状态(找回密码申请的状态)
     */
    @Post(value = "ymtpay_account/reset_password_status",useHttps = true)
    public static class FindPswStatusRequest extends PaymentApi.BasePayRequest<FindPswStatusResponse> {
        /**
         * Sends an empty BaseParam; the status is read from FindPswStatusResponseEntity.
         */
        public FindPswStatusRequest() {
            payload = new PaymentApi.BaseParam();
        }
    }

    public static class FindPswStatusResponse extends YmtResponse {
        public FindPswStatusResponseEntity payload;
    }

    /**
     * 忘记密码-上传人脸视频
     */
    @Post(value = "zf/account/reset_password_video",useHttps = true,xEncode = 3)
    public static class FindPswRequest extends PaymentApi.BasePayRequest<SetPswResponse> {
        /**
         * password is hashed inside PayLoad; video and videoPreview are sent as the given strings.
         */
        public FindPswRequest( String password, String video, String videoPreview) {
            payload = new PayLoad(password, video, videoPreview);
        }

        class PayLoad extends PaymentApi.BaseParam {
            public String video;
            public String video_preview;
            public String password;

            public PayLoad( String password, String video, String videoPreview) {
                this.video = video;
                this.video_preview = videoPreview;
                this.password = StringUtil.hashPsw(password);
            }
        }
    }

    /**
     * 获取短信验证码
     */
    @Post(value = "ymtpay_account/send_mobile_captcha",useHttps = true)
    public static class GetSmsCaptchaRequest extends PaymentApi.BasePayRequest<PaymentApi.BasePayResponse> {
        /**
         * mobile is sent unchanged, and the reply is the plain PaymentApi.BasePayResponse.
         */
        public GetSmsCaptchaRequest(String mobile) {
            payload = new PayLoad(mobile);
        }

        class PayLoad extends PaymentApi.BaseParam {
            public String mobile;

            public PayLoad(String mobile) {
                this.mobile = mobile;
            }
        }
    }

    /**
     * 忘记密码之验证信息
     */
    @Post(value = "zf/account/check_identity",useHttps = true)
    public static class PswIdentityRequest extends PaymentApi.BasePayRequest<PswIdentityResponse> {
        /**
         * Three strings go in the order id number, card number, account holder name; swapping any
         * two still compiles.
         */
        public PswIdentityRequest(String idNo, String bankcardNo, String bankAccountName) {
            payload = new PayLoad(idNo, bankcardNo, bankAccountName);
        }

        class PayLoad extends PaymentApi.BaseParam {
            public String id_no;
            public String bankcard_no;
            public String bank_account_name;

            public PayLoad(String id_no, String bankcard_no, String bank_account_name) {
                this.id_no = id_no;
                this.bankcard_no = bankcard_no;
                this.bank_account_name = bank_account_name;
            }
        }
    }

    public static class PswIdentityResponse extends YmtResponse {
        public PswIdentityResponseEntity payload;

    }

    /**
     * 忘记密码之校验验证码
     */
    public static class validateSmsCaptchaRequest extends BaseRepuest {
        /**
         * captcha is a public field on the request itself, not inside a PayLoad.
         */
        public String captcha;

        public validateSmsCaptchaRequest(String captcha) {
            this.captcha = captcha;
        }
    }

    //-----------------------------------余额提现找回密码

    /**
     * 获取申请状态
     */
    public static class PswApplyStatusResponse extends BaseResponse {
        /**
         * apply_status	int	重置密码状态 1正在申请中，2不存在或者通过
         */
        public int apply_status;

    }

    @Post(value = "zf/account/reset_password_apply_status",useHttps = true)
    public static class PswApplyStatusRequest extends BaseRepuest {
    }


    /**
     * 申请重置密码
     */

    @Post(value = "zf/account/reset_password_apply",useHttps = true)
    public static class FindPswApplyRequest extends BaseRepuest<BaseResponse> {
        /**
         * front_pic	String	拍照视频时的照片
         */
        public String front_pic;
        /**
         * back_pic	string	身份证的照片
         */
        public String back_pic;

        /**
         * Both images are stored as given in public fields on the request; nothing here checks
         * their format.
         */
        public FindPswApplyRequest(String front_pic, String back_pic) {
            this.front_pic = front_pic;
            this.back_pic = back_pic;
        }
    }


    //-----------------免密支付---------------------

    public static class PswFreeListResponse extends BaseResponse {
        public PswFreeListDataEntity data;
    }

    /**
     * 查询免密支付
     */
    @Post(useHttps = true, value = "ymtpay_paycorex/account_payment_agreement_list")
    public static class PswFreeListRequest extends PaymentApi.BasePayRequest<PswFreeListResponse> {
        /**
         * Sends an empty BaseParam through its own data field, set at declaration, and declares no
         * constructor.
         */
        public PaymentApi.BaseParam data = new PaymentApi.BaseParam();
    }

    /**
     * 关闭免密
     */
    @Post(useHttps = true, value = "ymtpay_paycorex/account_payment_agreement_recission")
    public static class ClosePswFreeRequest extends PaymentApi.BasePayRequest<ClosePswListResponse> {
        public PayLoad data;

        /**
         * channelId and agreementNo pass to PayLoad in that order, filling channel_id and
         * agreement_no.
         */
        public ClosePswFreeRequest(String channelId, String agreementNo) {
            data = new PayLoad(channelId, agreementNo);
        }

        class PayLoad extends PaymentApi.BaseParam {
            public String channel_id;
            public String agreement_no;

            public PayLoad(String channel_id, String agreement_no) {
                this.channel_id = channel_id;
                this.agreement_no = agreement_no;
            }
        }
    }

    /**
     * Cancelling returns the same PswFreeListDataEntity type as the list call.
     */
    public static class ClosePswListResponse extends BaseResponse {
        public PswFreeListDataEntity data;
    }
}
