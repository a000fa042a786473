package payserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * The pay-server stand-in's payment-password paths, on the shared data's "password" (the password
 * as it travels, hashed; the SMS and identity captchas issued; the video-reset and photo-apply
 * states) and "real_name" (the user's verified identity and the card it was verified with). The
 * SMS gateway isn't here: a captcha sent is printed, as the phone would show it. A wrong password
 * or captcha is refused with status 1, a wrong identity with no captcha. Also the host's upload path, for the password-reset video.
 */
final class PasswordHandlers {
    private final JSONObject password;
    private final JSONObject realName;

    private PasswordHandlers(JSONObject data) {
        password = data.optJSONObject("password");
        realName = data.optJSONObject("real_name");
    }

    static void register(Map<String, PayServer.Handler> handlers, JSONObject data) {
        PasswordHandlers h = new PasswordHandlers(data);
        handlers.put("ymtpay_account/is_set_passwordx", request -> PayServer.ok().put("data",
                new JSONObject().put("result", h.password.has("hash") ? 1 : 0)));
        handlers.put("ymtpay_account/set_passwordx", h::setPassword);
        handlers.put("ymtpay_account/change_passwordx", h::changePassword);
        handlers.put("ymtpay_account/send_mobile_captcha", h::sendCaptcha);
        handlers.put("zf/account/check_identity", h::checkIdentity);
        handlers.put("ymtpay_account/reset_password_status", request -> PayServer.ok().put("payload",
                new JSONObject().put("result", h.password.getInt("reset_status"))));
        handlers.put("zf/account/reset_password_video", h::resetByVideo);
        handlers.put("zf/account/reset_password_apply_status", request -> PayServer.ok().put("apply_status",
                h.password.getInt("apply_status")));
        handlers.put("zf/account/reset_password_apply", h::applyReset);
        handlers.put("upload/video_v5", PasswordHandlers::upload);
    }

    /** With a captcha issued, or none once a reset application is approved (apply status 3). */
    private JSONObject setPassword(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("data");
        String captcha = body.optString("captcha");
        boolean approved = captcha.isEmpty() && password.getInt("apply_status") == 3;
        if (!approved && !takeCaptcha(captcha)) {
            return PayServer.error(1, "验证码错误");
        }
        password.put("hash", body.getString("password"));
        if (approved) {
            password.put("apply_status", 0);
        }
        return PayServer.ok().put("payload", new JSONObject().put("result", 0));
    }

    private JSONObject changePassword(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("data");
        if (!body.optString("old_password").equals(password.optString("hash"))) {
            return PayServer.error(1, "原支付密码错误");
        }
        password.put("hash", body.getString("new_password"));
        return PayServer.ok().put("payload", new JSONObject().put("result", 0));
    }

    private JSONObject sendCaptcha(JSONObject request) throws JSONException {
        String mobile = request.getJSONObject("payload").optString("mobile");
        if (mobile.isEmpty()) {
            return PayServer.error(1, "手机号为空");
        }
        String captcha = newCaptcha();
        System.out.println("SMS to " + mobile + ": 验证码 " + captcha);
        return PayServer.ok();
    }

    /**
     * The retrieval's identity check against the verified identity (ID number, name, card): a
     * match gets a captcha for setting the new password, a mismatch result 1 and none.
     */
    private JSONObject checkIdentity(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        if (!body.optString("id_no").equalsIgnoreCase(realName.getString("sfz_no"))
                || !body.optString("bank_account_name").equals(realName.getString("real_name"))
                || !body.optString("bankcard_no").equals(realName.getString("bankcard_no"))) {
            return PayServer.ok().put("payload", new JSONObject().put("result", 1));
        }
        return PayServer.ok().put("payload", new JSONObject().put("result", 0).put("captcha", newCaptcha()));
    }

    /** The new password waits, with the video, for review: the reset status is 1 until then. */
    private JSONObject resetByVideo(JSONObject request) throws JSONException {
        JSONObject body = request.getJSONObject("payload");
        if (body.optString("video").isEmpty() || body.optString("video_preview").isEmpty()) {
            return PayServer.error(1, "请上传视频");
        }
        password.put("reset_status", 1).put("reset_request", body);
        return PayServer.ok().put("payload", new JSONObject().put("result", 0));
    }

    /** The apply status goes to 1 (submitted); review moves it to 2 (rejected) or 3 (approved). */
    private JSONObject applyReset(JSONObject request) throws JSONException {
        if (request.optString("front_pic").isEmpty() || request.optString("back_pic").isEmpty()) {
            return PayServer.error(1, "请上传照片");
        }
        password.put("apply_status", 1).put("apply_request", request);
        return PayServer.ok();
    }

    private static JSONObject upload(JSONObject request) throws JSONException {
        File file = new File(request.optString("file_path"));
        if (!file.isFile()) {
            return PayServer.error(1, "文件不存在");
        }
        // The file is only checked to exist and is never read or sent. The URL, and the preview
        // URL with ".jpg" added, are made from the file's name alone, where a real upload service
        // would store the file and answer with where it was stored.
        String url = "https://upload.example/video/" + file.getName();
        return PayServer.ok().put("url", url).put("pre_url", url + ".jpg");
    }

    private String newCaptcha() throws JSONException {
        int captcha = password.getInt("next_captcha");
        password.put("next_captcha", captcha + 1);
        password.getJSONArray("captchas").put(String.valueOf(captcha));
        return String.valueOf(captcha);
    }

    /** Whether the captcha was issued; it can be used once. */
    private boolean takeCaptcha(String captcha) throws JSONException {
        JSONArray captchas = password.getJSONArray("captchas");
        for (int k = 0; k < captchas.length(); k++) {
            if (captchas.getString(k).equals(captcha)) {
                captchas.remove(k);
                return true;
            }
        }
        return false;
    }
}
