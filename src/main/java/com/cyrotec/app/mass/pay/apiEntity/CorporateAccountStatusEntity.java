/*
 * Status response for a corporate account: a numeric status, display text, icon and tips, nested
 * account details, a pair of verification tips and a failure message.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class CorporateAccountStatusEntity {
    public int corporate_account_status; //状态:0-待验证；1-已验证  "fail_info": "失败信息",
    public String result_text;
    public String result_icon;
    public String top_tips;

    public CorporateAccountDetailEntity account_info;
    public CorporateAccountVerifyTipsEntity verify_number_tips;
    public String fail_info;

    public static class CorporateAccountVerifyTipsEntity{
        public String top_tip;
        public String bottom_tip;
    }


}
