/*
 * Request and response types for the payment password: setting, checking and changing it, asking
 * whether one is set, SMS captcha, identity check, video-based reset, reset status, and listing or
 * cancelling password-free agreements. The set, check, change and is-set requests extend
 * BaseRepuest and carry a data payload plus an access_token. Their constructors compute that token
 * as the SHA-1 of "0", a caller-given timestamp, a customer_id query string and the user's sign
 * key. Requests on PaymentApi.BasePayRequest instead fill a payload or data field and compute no
 * token here. Every password field in these payloads is filled through StringUtil.hashPsw.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.FindPswStatusResponseEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.PswFreeListDataEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.PswIdentityResponseEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.PswResponseEntity;

/**
 * 密码相关-payment-api
 */
public class PayPswApi {

    //1.1 密码设置，重设
    @Post(value = "ymtpay_account/set_passwordx",useHttps = true)
    public static class SetPswRequest extends BaseRepuest<SetPswResponse>{
        PayLoad data;
        String access_token;
        /**
         * timeStamp comes from the caller and enters only the token, not the payload fields.
         */
        public SetPswRequest(String psw,String captrch,long timeStamp){
            data = new PayLoad(psw, captrch);
            // The signed string uses psw and captrch as passed in, while PayLoad sends
            // hashPsw(psw) instead.
            String params = "customer_id=" + UserInfoManager.getInstance().getCustomerId() + "&captcha=" + captrch + "&password=" + psw;
            access_token = com.cyrotec.app.plugin.common.util.StringUtil.sha_1("0" + timeStamp + params + new String(BaseYMTApp.getApp()
                    .getUserInfo().getSignKey()));
        }
        class  PayLoad extends PaymentApi.BaseParam{
            public String  captcha;
            public String password;
            public PayLoad(String psw,String captrch){
                password  = com.cyrotec.app.plugin.common.util.StringUtil.hashPsw(psw);
                this.captcha = captrch;
            }
        }

    }
    /**
     * Also the response type of EditPswRequest and FindPswRequest. Its entity is read from
     * payload, whereas ValidatePswResponse reads it from data.
     */
    public static class SetPswResponse extends  YmtResponse{
        public PswResponseEntity payload;
    }
    //1.2 验证密码
    @Post(value = "ymtpay_account/check_passwordx",useHttps = true)
    public static class ValidatePswRequest extends BaseRepuest<ValidatePswResponse>{
        private String access_token;
        private PayLoad data;
        public ValidatePswRequest(String cxmlPsw,long timeStamp){
            this.data = new PayLoad(cxmlPsw);
            // Signs customer_id and the password as passed in, while the payload holds only its
            // hash.
            String params="customer_id="+UserInfoManager.getInstance().getCustomerId()+"&password="+cxmlPsw;
            access_token = com.cyrotec.app.plugin.common.util.StringUtil.sha_1("0"+timeStamp+params+new String(BaseYMTApp.getApp().getUserInfo().getSignKey()));
        }
        class  PayLoad extends PaymentApi.BaseParam{
            public String password;
            public PayLoad(String cxmlPsw){
                password = com.cyrotec.app.plugin.common.util.StringUtil.hashPsw(cxmlPsw);
            }
        }
    }
    public static class ValidatePswResponse extends  YmtResponse{
        public PswResponseEntity data;
    }
    //1.3 修改密码
    @Post(value = "ymtpay_account/change_passwordx",useHttps = true)
    public static class EditPswRequest extends BaseRepuest<SetPswResponse>{
        PayLoad data;
        String access_token;
        public EditPswRequest(String oldPsw,String newPsw,long timeStamps){
            data = new PayLoad(oldPsw, newPsw);
            // Both passwords enter the signed string unhashed, old before new.
            String params = "customer_id=" + UserInfoManager.getInstance().getCustomerId() + "&old_password=" + oldPsw + "&new_password=" + newPsw;
            access_token = com.cyrotec.app.plugin.common.util.StringUtil.sha_1("0" + timeStamps + params + new String(BaseYMTApp.getApp()
                    .getUserInfo().getSignKey()));
        }
        class  PayLoad extends PaymentApi.BaseParam{
            public String old_password;
            public String new_password;
            public PayLoad(String oldPsw,String newPsw){
                old_password = com.cyrotec.app.plugin.common.util.StringUtil.hashPsw(oldPsw);
                new_password = com.cyrotec.app.plugin.common.util.StringUtil.hashPsw(newPsw);
            }
        }
    }

    //1.4判断是否设置密码
    @Post(value = "ymtpay_account/is_set_passwordx",useHttps = true)
    public static class IsSetPswRequest extends BaseRepuest<IsSetPswBaseResponse>{
        PayLoad data;
        String access_token;
        public IsSetPswRequest(long timeStamp) {
            // PayLoad adds no fields of its own, and only customer_id is signed.
            data = new PayLoad();
            String params = "customer_id=" + UserInfoManager.getInstance().getCustomerId();
            access_token = com.cyrotec.app.plugin.common.util.StringUtil.sha_1("0" + timeStamp + params + new String(BaseYMTApp.getApp()
                    .getUserInfo().getSignKey()));
        }
        class  PayLoad extends PaymentApi.BaseParam{
            public PayLoad() {}
        }
    }
    /**
     * Shares PswResponseEntity with the set and check responses.
     */
    public static class IsSetPswBaseResponse extends YmtResponse{
        public PswResponseEntity data;
    }

    //1.6
    @Post(value = "ymtpay_account/send_mobile_captcha",useHttps = true)
    public static class GetSmsCaptchaRequest extends PaymentApi.BasePayRequest<PaymentApi.BasePayResponse>{
        /**
         * payload is inherited from PaymentApi.BasePayRequest. The number is sent as given, under
         * the key mobile.
         */
        public GetSmsCaptchaRequest(String mobole){
            payload = new PayLoad(mobole);
        }
        class  PayLoad extends PaymentApi.BaseParam{
            public String mobile;
            public PayLoad(String phoneNumber){
                this.mobile = phoneNumber;
            }
        }

    }
    //1.7忘记密码,校验身份
    @Post(value = "zf/account/check_identity",useHttps = true)
    public static class PswIdentityRequest extends PaymentApi.BasePayRequest<PswIdentityResponse>{

        public PswIdentityRequest(String idNumber,String cardNumber,String name){
            // Maps idNumber, cardNumber and name to id_no, bankcard_no and bank_account_name.
            payload = new PayLoad(idNumber, cardNumber, name);
        }
        class  PayLoad extends PaymentApi.BaseParam{
            public String id_no; //身份证号
            public String bankcard_no; //银行卡号
            public String bank_account_name; //用户名
            public PayLoad(String idNum,String cardNum,String name){
                id_no  = idNum;
                bankcard_no = cardNum;
                bank_account_name =name;
            }
        }

    }
    public static class PswIdentityResponse extends  YmtResponse{
        public PswIdentityResponseEntity payload;
    }
    //1.8通过校验，忘记密码
    @Post(value = "zf/account/reset_password_video",useHttps = true,xEncode = 3)
    public static class FindPswRequest extends PaymentApi.BasePayRequest<SetPswResponse>{
        /**
         * videoStr and coverImg are sent as given in video and video_preview. Only the password is
         * hashed.
         */
        public FindPswRequest(String pswStr,String videoStr,String coverImg){
            payload = new PayLoad(pswStr, videoStr, coverImg);
        }
        class  PayLoad extends PaymentApi.BaseParam{
            public String video;
            public String password;
            public String video_preview;
            public PayLoad(String pswStr,String videoStr,String coverImg){
                video = videoStr;
                video_preview = coverImg;
                password = com.cyrotec.app.plugin.common.util.StringUtil.hashPsw(pswStr);
            }
        }
    }
    //1.9校验短信验证码
    public static class validateSmsCaptchaRequest extends BaseRepuest{
        public String captcha;
        public validateSmsCaptchaRequest(String smsCaptcha){
            captcha = smsCaptcha;
        }
    }
    //1.10密码设置相关图片上传
    public static class FindPswApplyRequest extends BaseRepuest{
        public String front_pic;
        public String back_pic;
        /**
         * idFacePic goes to front_pic and handPic to back_pic.
         */
        public FindPswApplyRequest(String idFacePic,String handPic){
            front_pic = idFacePic;
            back_pic = handPic;
        }

    }
    public static class PswApplyStatusRequest extends BaseRepuest{

    }
    public static class PswApplyStatusResponse extends BaseResponse{
        /**
         * Status of the password reset application, as an integer code.
         */
        public int apply_status;
    }

    //1.11 忘记密码状态
    @Post(value = "ymtpay_account/reset_password_status",useHttps = true)
    public static class FindPswStatusRequest extends PaymentApi.BasePayRequest<FindPswStatusResponse>{
        /**
         * Sends a bare BaseParam, so the request carries no fields beyond those BaseParam defines.
         */
        public FindPswStatusRequest(){
            payload = new PaymentApi.BaseParam();
        }

    }
    public static class FindPswStatusResponse extends  YmtResponse{
        public FindPswStatusResponseEntity payload;
    }


    //2.0.0 获取免密协议列表
    @Post(value = "ymtpay_paycorex/account_payment_agreement_list", useHttps = true)
    public static class PswFreeListRequest extends  PaymentApi.BasePayRequest<PswFreeListResponse>{
        /**
         * Fills a field named data, rather than the inherited payload that GetSmsCaptcha,
         * PswIdentity, FindPsw and FindPswStatus assign.
         */
        public PaymentApi.BaseParam data = new  PaymentApi.BaseParam();
    }

    public static class PswFreeListResponse extends BaseResponse{
        public PswFreeListDataEntity data;
    }
    //2.0.1关闭免密协议
    @Post(value = "ymtpay_paycorex/account_payment_agreement_recission", useHttps = true)
    public static class ClosePswFreeRequest extends PaymentApi.BasePayRequest<ClosePswListResponse>{
        public PayLoad data;
        /**
         * cid_Number goes to channel_id and protocolNumber to agreement_no, held in data as in
         * PswFreeListRequest.
         */
        public ClosePswFreeRequest(String cid_Number,String protocolNumber){
            data =  new PayLoad(cid_Number, protocolNumber);
        }
        class PayLoad extends PaymentApi.BaseParam{
            public String channel_id;
            public String agreement_no;
            public PayLoad(String cid,String closeProtocolNum){
                channel_id = cid;
                agreement_no =closeProtocolNum;
            }
        }
    }
    /**
     * Parses the same PswFreeListDataEntity shape as the list call.
     */
    public static class ClosePswListResponse extends BaseResponse{
        public PswFreeListDataEntity data;
    }


}
