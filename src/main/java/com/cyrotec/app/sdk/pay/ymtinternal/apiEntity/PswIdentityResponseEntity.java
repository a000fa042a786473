package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

/**
 * Success here is 0, unlike the other password responses, where 1 means yes.
 */
public class PswIdentityResponseEntity {
    public  String captcha; //<是 string 验证码上下文，供下次提交申请时使用
    public  int result; //<是 number 结果标识 0-成功 1-失败
}
