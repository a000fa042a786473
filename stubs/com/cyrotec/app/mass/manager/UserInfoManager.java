package com.cyrotec.app.mass.manager;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.IdentityVerifyEntity;
import com.cyrotec.app.plugin.common.api.UserInfoApi;

import org.apache.http.Header;

/**
 * Stand-in for the host app's signed-in user and its identity verification, which it loads from
 * the server. {@code a()}/{@code d()}/{@code n()} are obfuscated names of
 * {@code getInstance()}/{@code getUid()}/{@code getUserInfo()}; {@code getIDVerifyInfo} is
 * {@code getIdVerifyInfo} under another name;
 * the customer id is the uid.
 */
public class UserInfoManager {
    /** The stand-in host's signed-in user, the customer the pay-server stand-in's data is for. */
    private static final long CUSTOMER_ID = 10001;
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private final UserInfo userInfo = new UserInfo();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public static UserInfoManager a() {
        return INSTANCE;
    }

    public long getUid() {
        return CUSTOMER_ID;
    }

    public long d() {
        return getUid();
    }

    public long getUserId() {
        return getUid();
    }

    public long getCustomerId() {
        return getUid();
    }

    public UserInfo n() {
        return userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    /** Loads the user's verification state; the listener gets null when it can't be had. */
    public void getIdVerifyInfo(final IDVerifyInfoListener listener) {
        API.fetch(new UserInfoApi.GetRealNameVerifyRequest(), new APICallback<UserInfoApi.GetRealNameVerifyResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserInfoApi.GetRealNameVerifyResponse response) {
                if (response.isStatusError()) {
                    listener.onVerifyInfoLoaded(null);
                    return;
                }
                IdentityVerifyEntity entity = new IdentityVerifyEntity();
                entity.setIdVerifyCode(response.getId_verify_status_code());
                entity.setRealName(response.getReal_name());
                entity.setSfz_no(response.getSfz_no());
                userInfo.realName = response.getReal_name();
                listener.onVerifyInfoLoaded(entity);
            }

            @Override
            public void failedResponse(int reason, String message, Header[] headers) {
                listener.onVerifyInfoLoaded(null);
            }
        }, this);
    }

    public void getIDVerifyInfo(IDVerifyInfoListener listener) {
        getIdVerifyInfo(listener);
    }

    /**
     * Listener for the identity-verification state the host loads. Callers override it under one
     * of three names; each hands on to the next, so the one overridden is told.
     */
    public interface IDVerifyInfoListener {
        default void onVerifyInfoLoaded(IdentityVerifyEntity entity) {
            onIdVerifyInfo(entity);
        }

        default void onIdVerifyInfo(IdentityVerifyEntity entity) {
            onIDVerifyInfo(entity);
        }

        default void onIDVerifyInfo(IdentityVerifyEntity entity) {
        }
    }

    /** The user's profile as far as the plug-in reads it: the verified real name, once loaded. */
    public static class UserInfo {
        private String realName;

        public String getRealName() {
            return realName;
        }
    }
}
