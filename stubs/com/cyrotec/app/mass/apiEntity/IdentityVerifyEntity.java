package com.cyrotec.app.mass.apiEntity;

/**
 * Stand-in for the host app's identity-verification state: 1 not verified, 2 verifying,
 * 3 verified, 4 failed.
 */
public class IdentityVerifyEntity {
    private int idVerifyCode;
    private String realName;
    private String sfz_no;

    public int getIdVerifyCode() {
        return idVerifyCode;
    }

    public void setIdVerifyCode(int idVerifyCode) {
        this.idVerifyCode = idVerifyCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSfz_no() {
        return sfz_no;
    }

    public void setSfz_no(String sfz_no) {
        this.sfz_no = sfz_no;
    }

    public boolean isNoVerify() {
        return idVerifyCode == 1;
    }

    public boolean isVerifyIng() {
        return idVerifyCode == 2;
    }

    public boolean isVerifySuccess() {
        return idVerifyCode == 3;
    }

    public boolean isVerifyError() {
        return idVerifyCode == 4;
    }
}
