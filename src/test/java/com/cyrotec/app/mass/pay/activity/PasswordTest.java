/*
 * Exercises the payment-password screens against the pay server's seeded account: the security
 * hub, changing and setting the password, and the reset routes by identity check, ID photos and
 * video. Most tests type passwords through type, which presses each string on the page's keyboard
 * view in order. They read the outcome from the result code, isFinishing, the hint text or the
 * latest toast. Some tests change the stored password, so later steps in the same test must use
 * the new value. Screens a page asks for are started with Host.start and answered with
 * receiveResult.
 */
package com.cyrotec.app.mass.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.Host;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.plugin.common.view.AdvanceVerifyCardView;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/** The payment-password jobs, against the pay-server stand-in's seed (password 135790). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * One image file serves both as the ID photos and as the video preview.
     */
    private static final String PHOTO = "src/test/resources/host/id_photo.png";
    private PayApp app;

    @Before
    public void attach() {
        // Kept to pass to the getIntent2Me factories and to send a broadcast.
        app = Host.attach();
    }

    @Test
    public void theHubOffersTheChangeOfASetPasswordAndTheResetOfAForgottenOne() {
        PswSecurityActivity hub = Host.start(PswSecurityActivity.class, PswSecurityActivity.getIntent2Me(app));
        // With a password set, the hub shows its content and offers to change the password rather
        // than set it.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_all).getVisibility());
        assertEquals("修改支付密码", text(hub, R.id.tv_set_psw));
        hub.findViewById(R.id.rl_set_psw).performClick();
        assertEquals(InputPswActivity.class.getName(), Host.started(hub).getComponent().getClassName());
        hub.findViewById(R.id.rl_find_psw).performClick();
        // Idled before reading, unlike the change route, so any work the reset tap posts has run.
        Host.idle();
        // The reset goes to the set-password page through a deep link carrying ACTION_RESET_PSW.
        assertEquals("ymtpage://com.cyrotec.app.mass/set_psw?action=ACTION_RESET_PSW", Host.started(hub).getDataString());
    }

    @Test
    public void theOldPasswordThenTheNewOneTwiceChangeIt() {
        InputPswActivity input = Host.start(InputPswActivity.class, InputPswActivity.getIntent2Me(app, ""));
        assertEquals("请输入原支付密码", text(input, R.id.tv_hint));
        // Three entries: old 135790, new 246802, and the same again to confirm.
        type(input, "135790", "246802", "246802");
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // This round only passes if 246802 is now the stored password; it changes it back to
        // 135790.
        input = Host.start(InputPswActivity.class, InputPswActivity.getIntent2Me(app, ""));
        type(input, "246802", "135790", "135790");
        assertTrue(input.isFinishing());
    }

    @Test
    public void twoDifferentEntriesOrAWrongOldPasswordAreRefused() {
        InputPswActivity input = Host.start(InputPswActivity.class, InputPswActivity.getIntent2Me(app, ""));
        // The confirmation 246803 differs from 246802 in one digit.
        type(input, "135790", "246802", "246803");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // After a mismatch only the new password is asked again; the old one stays accepted.
        assertEquals("请设置6位数字新支付密码", text(input, R.id.tv_hint));
        // Two equal entries finish the change, so the stored password is now 246802.
        type(input, "246802", "246802");
        assertTrue(input.isFinishing());

        input = Host.start(InputPswActivity.class, InputPswActivity.getIntent2Me(app, ""));
        // After the change above 135790 is no longer the password, so this old-password entry is
        // wrong.
        type(input, "135790", "111111", "111111");
        assertFalse(input.isFinishing());
        // The refusal comes after the whole sequence and sends the page back to the old-password
        // prompt.
        assertEquals("支付密码未能修改，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入原支付密码", text(input, R.id.tv_hint));
    }

    @Test
    public void theWithdrawalGetsThePasswordTyped() {
        // The title and hint passed here replace the change-password wording.
        InputPswActivity input = Host.start(InputPswActivity.class,
                InputPswActivity.getIntent2Me(app, "提现", "请输入支付密码，以验证身份", ""));
        assertEquals("提现", input.getTitleBar().getTitleView().getText().toString());
        assertEquals("请输入支付密码，以验证身份", text(input, R.id.tv_hint));
        // A single entry is enough; this mode has no confirmation step.
        type(input, "135790");
        // The typed password goes back to the caller under PASSWORD_KEY.
        assertEquals("135790", shadowOf(input).getResultIntent().getStringExtra(InputPswActivity.PASSWORD_KEY));
    }

    @Test
    public void aPasswordIsSetWithTheSmsCaptchaAndTwoEqualEntries() {
        PswInputTwiceActivity page = Host.start(PswInputTwiceActivity.class, PswInputTwiceActivity.getIntent2Me("ACTION_SET_PSW"));
        // Setting a password first starts the SMS captcha screen, before any input.
        Intent captchaIntent = Host.started(page);
        GetCaptchaActivity captcha = Host.start(GetCaptchaActivity.class, captchaIntent);
        captcha.findViewById(R.id.btn_get_captcha).performClick();
        Host.idle();
        // Requesting the code starts a 60-second countdown on the button.
        assertEquals("60 s", text(captcha, R.id.btn_get_captcha));
        ((TextView) captcha.findViewById(R.id.et_captcha)).setText("246810");
        captcha.findViewById(R.id.btn_confirm).performClick();
        // The captcha screen's result data goes back to the set page as RESULT_OK.
        shadowOf(page).receiveResult(captchaIntent, Activity.RESULT_OK, shadowOf(captcha).getResultIntent());

        ((TextView) page.findViewById(R.id.et_psw_1)).setText("112233");
        ((TextView) page.findViewById(R.id.et_psw_2)).setText("112234");
        page.getRightBtn().performClick();
        // A mismatch shows as an error on the second field, not as a toast.
        assertEquals("两次输入的密码不一致", ((TextView) page.findViewById(R.id.et_psw_2)).getError().toString());
        ((TextView) page.findViewById(R.id.et_psw_2)).setText("112233");
        // The second tap then comes a second of looper time after the first, as a user's would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getRightBtn().performClick();
        Host.idle();
        // Two equal entries after the captcha set the password and return RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void theIdentityCheckRefusesAnInvalidIdNumberThenLetsANewPasswordBeSet() {
        PswRetrieveActivity page = Host.start(PswRetrieveActivity.class, PswRetrieveActivity.getIntent2Me(app));
        // The account holder's name is shown masked except for its last character.
        assertEquals("*明", text(page, R.id.tv_name));
        ((TextView) page.findViewById(R.id.et_bank_account_no)).setText("6222021001123456789");
        ((TextView) page.findViewById(R.id.et_id_no)).setText("1101011990");
        // Ten characters are too few for an ID number; the page refuses them with a toast and
        // starts nothing.
        page.findViewById(R.id.button_first_next).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(Host.started(page));

        ((TextView) page.findViewById(R.id.et_id_no)).setText("11010119900307447x");
        // An 18-character number with a trailing lowercase x passes the format check.
        page.findViewById(R.id.button_first_next).performClick();
        Host.idle();
        InputPswActivity input = Host.start(InputPswActivity.class, Host.started(page));
        assertEquals("重设支付密码", input.getTitleBar().getTitleView().getText().toString());
        // A reset asks only for the new password twice, without the old one.
        type(input, "864200", "864200");
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }

    @Test
    public void uploadedIdPhotosShowAsASubmittedApplication() {
        PswUploadPhotoActivity page = Host.start(PswUploadPhotoActivity.class, PswUploadPhotoActivity.getIntent2Me(app));
        // Tapping the hand-held photo asks for the camera through a deep link.
        page.findViewById(R.id.ll_hand_in_photo).performClick();
        Intent camera = Host.started(page);
        assertEquals("ymtpage://com.cyrotec.app.mass/camera", camera.getDataString());
        // The camera's answer carries a local path and an uploaded url.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", PHOTO).putExtra("url", "https://upload.example/1.png"));
        // One photo is not enough; upload stays disabled until the back photo is added too.
        assertFalse(page.findViewById(R.id.button_upload).isEnabled());
        page.findViewById(R.id.ll_back_photo).performClick();
        shadowOf(page).receiveResult(Host.started(page), Activity.RESULT_OK, new Intent().putExtra("path", PHOTO).putExtra("url", "https://upload.example/2.png"));
        // With both photos the upload goes through and the page returns RESULT_OK.
        page.findViewById(R.id.button_upload).performClick();
        Host.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        PswRetrieveActivity retrieve = Host.start(PswRetrieveActivity.class, PswRetrieveActivity.getIntent2Me(app));
        // Reopening the identity page now shows the submitted application instead of the form.
        assertEquals("申请提交成功\n\n24小时内处理,请耐心等待", text(retrieve, R.id.tv_status));
    }

    @Test
    public void aRecordedVideoSubmitsTheResetForReview() {
        PswResetByVideoActivity page = Host.start(PswResetByVideoActivity.class, PswResetByVideoActivity.getIntent2Me("246802"));
        ((AdvanceVerifyCardView) page.findViewById(R.id.cardview_video)).getDescView().performClick();
        Intent recorder = Host.started(page);
        // The recorder request is tagged with from_page=find_psw.
        assertEquals("ymtpage://com.cyrotec.app.mass/advance_verify_vedio?from_page=find_psw", recorder.getDataString());
        // The result extras give the video file and its preview image.
        shadowOf(page).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("videoFilePath", "src/test/resources/host/recording.mp4")
                .putExtra("videoPreviewFilePath", PHOTO));
        page.findViewById(R.id.btn_commit).performClick();
        Host.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        PswInputTwiceActivity reset = Host.start(PswInputTwiceActivity.class, PswInputTwiceActivity.getIntent2Me("ACTION_RESET_PSW"));
        // After the video is submitted, the reset page shows its verifying panel.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_psw_verifying).getVisibility());
    }

    @Test
    public void theHostOcrShowsItsProgressAndItsResultClosesThePage() {
        PswResetByVideoActivity page = Host.start(PswResetByVideoActivity.class, PswResetByVideoActivity.getIntent2Me("246802"));
        // Status 0 shows a progress dialog and status 1 dismisses it.
        RxEvents.getInstance().post("showOcrNetworkStatus", 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RxEvents.getInstance().post("showOcrNetworkStatus", 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The OCR result arrives as a global broadcast, not a local one, and the page finishes on
        // it.
        app.sendBroadcast(new Intent("ocr_got_result"));
        Host.idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theIsSetPassWordEventAnswersOnIsSetPswResult() {
        List<Integer> results = new ArrayList<>();
        // Subscribed before the post, so the answer is caught.
        Subscription subscription = RxEvents.getInstance().asObservable(Integer.class, "onIsSetPswResult").subscribe(results::add);
        // Called for its side effect: the manager has to exist before the event is posted for an
        // answer to come back.
        PaymentManager.getInstance();
        RxEvents.getInstance().post("isSetPassWord", "");
        Host.idle();
        // Unsubscribed before asserting, so nothing posted later is counted.
        subscription.unsubscribe();
        // Exactly one answer, 1, for the seeded account.
        assertEquals(List.of(1), results);
    }

    private static void type(Activity page, String... passwords) {
        // Each string is one full entry; the page moves to its next step between them.
        for (String password : passwords) {
            Host.press((KeyboardView) page.findViewById(R.id.keyboard_view), password);
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
