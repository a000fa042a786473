package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;

/**
 * Stand-in for the host app's user API that plug-ins share: the user's real-name verification.
 */
public class UserInfoApi {

    @Post("uc/identity/real_name_verify")
    public static class GetRealNameVerifyRequest extends YmtRequest<GetRealNameVerifyResponse> {
    }

    /**
     * id_verify_status_code: 1 not verified, 2 verifying, 3 verified, 4 failed; the advanced
     * verification has the same codes.
     */
    public static class GetRealNameVerifyResponse extends YmtResponse {
        private int id_verify_status_code;
        private int advance_verify_status_code;
        private String real_name;
        private String sfz_no;

        public int getId_verify_status_code() {
            return id_verify_status_code;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getSfz_no() {
            return sfz_no;
        }

        public boolean isAdvanceUserAuthSucc() {
            return advance_verify_status_code == 3;
        }

        public boolean isAdvanceUserAuthVerifing() {
            return advance_verify_status_code == 2;
        }
    }
}
