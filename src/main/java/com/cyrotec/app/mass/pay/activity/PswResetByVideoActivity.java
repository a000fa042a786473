/*
 * Lets the user reset a numeric payment password by recording a verification video, which is
 * uploaded and sent along with the new password. The password arrives as the "psw" extra (see
 * getIntent2Me) and is checked in onCreate. Tapping the video card opens the host's OCR flow, and
 * the recorder's result comes back through onActivityResult, which fills the video card and shows
 * the commit button. Commit uploads the local video, caches the returned video and preview URLs,
 * then calls submitFindPsw; recording or deleting a video clears those URLs so the next commit
 * uploads again. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * closes the page once OCR reports a result.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.plugin.common.api.PublishVideoUploadApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvanceVerifyCardView;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.io.File;
import java.util.ArrayList;

@PageInfo(business = "tianbei", owner = "王小明", pageName = "田贝-视频重置支付密码", pageSubtitle = "")
public class PswResetByVideoActivity extends YMTPayActivity {

    /**
     * Request codes that route results in onActivityResult: 11 for the recorder page and 12 for
     * the player, which may report that the recording was removed.
     */
    private static final int REQUEST_CODE_VIDEO = 11;
    private static final int REQUEST_CODE_VIDEO_PLAY = 12;
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    public static final int REQUEST_CODE_RESULT = 14;
    public static final int RESULT_CODE_EXTRA = 15;

    private AdvanceVerifyCardView pswCardView;
    AdvanceVerifyCardView videoCardView;
    private Button commitButton;

    /**
     * Local file paths of the latest kept recording; both are emptied when the player reports a
     * removal.
     */
    String videoFilePath, videoPreviewPath;
    /**
     * Remote URLs from the upload; an empty value means the current recording is not uploaded yet,
     * so commit uploads before submitting.
     */
    String videoUrl, videoPreviewUrl;

    /**
     * The filter registered in onCreate delivers only the "ocr_got_result" action, so a delivered
     * broadcast closes this page once OCR has produced its result.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if ("ocr_got_result".endsWith(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * New password from the launching intent; it is appended to the OCR jump URL and sent in
     * FindPswRequest.
     */
    String psw = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any early finish() below, so the unregister in onDestroy always has a
        // matching registration.
        registerReceiver(resultReceiver, new IntentFilter("ocr_got_result"));

        setContentView(R.layout.activity_psw_reset_by_video);

        psw = getIntent().getStringExtra("psw");

        // finish() does not return from onCreate, so the views below are still set up for an empty
        // or non-digit password before the page closes.
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.a("支付密码不能为空");
            finish();
        } else if (!TextUtils.isDigitsOnly(psw)) {
            ToastUtil.a("支付密码只能为数字");
            finish();
        } else {
            setTitleText("重设支付密码");
        }

        pswCardView = (AdvanceVerifyCardView) findViewById(R.id.cardview_psw);
        videoCardView = (AdvanceVerifyCardView) findViewById(R.id.cardview_video);
        commitButton = (Button) findViewById(R.id.btn_commit);

        // The video card starts in status 0, and the card click handler below opens OCR only while
        // the card is in that status.
        pswCardView.setOrder(1);
        pswCardView.setViewType(1);
        pswCardView.setCardStatus(1);
        videoCardView.setOrder(2);
        videoCardView.setViewType(2);
        videoCardView.setCardStatus(0);
        // The first recording starts from the video card's description, like the re-recordings.
        videoCardView.getDescView().setOnClickListener(new PswResetByVideoActivity$5(this));

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v))
                    return;

                // Example: right after a recording both URLs are empty, so the file is uploaded
                // with type 6 and an empty resource list. If the submit then fails, the cached
                // URLs let the next tap skip the upload and go straight to submitFindPsw.
                if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(videoPreviewUrl)) {
                    ArrayList resources = new ArrayList<>();

                    DialogHelper.showProgressDialog(getActivity());

                    PublishVideoUploadApi.PublishVideoUploadRequestV5 publishVideoUploadRequestV5 = new PublishVideoUploadApi.PublishVideoUploadRequestV5(videoFilePath, resources, 6);
                    api.fetch(publishVideoUploadRequestV5, new APICallback() {

                        public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                            PublishVideoUploadApi.PublishVideoUploadResponseV5 response = (PublishVideoUploadApi.PublishVideoUploadResponseV5) iapiResponse;
                            // Both URLs must be present; an error or partial response closes the
                            // page instead of submitting without a video.
                            if (response != null && !response.isStatusError() && !TextUtils.isEmpty(response.url) && !TextUtils.isEmpty(response.pre_url)) {
                                videoUrl = response.url;
                                videoPreviewUrl = response.pre_url;

                                submitFindPsw();
                            } else {
                                DialogHelper.dismissProgressDialog();
                                finish();
                            }
                        }

                        @Override
                        public void failedResponse(int i, String s, Header[] headers) {
                            super.failedResponse(i, s, headers);
                            // An upload failure dismisses the dialog and closes the page, so the
                            // user must start over.
                            DialogHelper.dismissProgressDialog();
                            ToastUtil.a("上传视频服务暂不可用，请稍后重试");
                            finish();
                        }
                    });
                } else {
                    submitFindPsw();
                }
            }
        });

        videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v))
                    return;

                // Any other card status ignores the tap; status 0 jumps to OCR with the password
                // in the query.
                if (videoCardView.getCardStatus() == 0)
                    PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=1&psw=" + psw);

            }
        });
    }

    /**
     * The host's OCR reports its network state on the "showOcrNetworkStatus" event (through
     * PswResetByVideoActivity$$EventBinder): 0 while it loads, 1 when done, 2 when it failed.
     */
    public void showOcrNetworkStatus(Integer status) {
        // Any status other than 0 hides the dialog; 2 additionally shows a toast, so 1 only hides
        // it.
        if (status == 0) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
        if (status == 2) {
            ToastUtil.a("服务暂不可用，请稍后再试");
        }
    }

    /**
     * Sends the password with both uploaded URLs. The progress dialog is dismissed on every
     * outcome, but only a non-error response sets RESULT_OK and closes the page; otherwise the
     * page stays open for another commit.
     */
    final void submitFindPsw() {
        api.fetch(new PayPswApi.FindPswRequest(psw, videoUrl, videoPreviewUrl), new APICallback() {

            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                DialogHelper.dismissProgressDialog();

                if (!iapiResponse.isStatusError()) {
                    PswResetByVideoActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void failedResponse(int i, String s, Header[] headers) {
                super.failedResponse(i, s, headers);
                ToastUtil.a("服务暂不可用，请稍后重试");
                DialogHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recorder result: a new recording replaces the kept one only if its path is non-empty and
        // the file exists.
        if (requestCode == REQUEST_CODE_VIDEO) {
            if (resultCode == RESULT_OK) {//录取视频后，修改状态
                String audioFilePath = data.getStringExtra("videoFilePath");
                String videoPreviewImgUrl = data.getStringExtra("videoPreviewFilePath");
                data.getStringExtra("videoDurationInSecond");


                //录制完成,填充视频
                if (!TextUtils.isEmpty(audioFilePath) && new File(audioFilePath).exists()) {
                    videoFilePath = audioFilePath;
                    videoPreviewPath = videoPreviewImgUrl;
                    // Clearing the URLs forces the next commit to upload this new file instead of
                    // reusing an earlier upload.
                    videoUrl = "";
                    videoPreviewUrl = "";
                    videoCardView.setVideoInfo(audioFilePath, "file://" + videoPreviewImgUrl);

                    videoCardView.setCardStatus(0);
                    // From now on the description reopens the recorder page through the router,
                    // and its result returns here under REQUEST_CODE_VIDEO.
                    videoCardView.getDescView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (XClickUtil.isFastDoubleClick(hashCode(), v))
                                return;

                            try {
                                startActivityForResult(YmtRouter.b("ymtpage://com.cyrotec.app.mass/advance_verify_vedio?from_page=find_psw"), REQUEST_CODE_VIDEO);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Tapping the preview opens the player on the local file; its result arrives
                    // under REQUEST_CODE_VIDEO_PLAY.
                    videoCardView.getPreviewView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (XClickUtil.isFastDoubleClick(hashCode(), v))
                                return;

                            PluginWorkHelper.jumpForResult("video_play?filePathOrUrl=" + videoFilePath + "&videoFileType=1&videoPreviewImgUrl=" +
                                    videoPreviewPath, REQUEST_CODE_VIDEO_PLAY);
                        }
                    });

                    if (!TextUtils.isEmpty(videoFilePath))
                        commitButton.setVisibility(View.VISIBLE);
                }


            } else if (TextUtils.isEmpty(videoFilePath) || TextUtils.isEmpty(videoPreviewPath)) {//如果没有录制完成过，直接退出页面
                // Cancelling before any recording was kept leaves nothing to submit, so the page
                // closes; with an earlier recording, cancelling keeps it.
                finish();
            }
        } else if (requestCode == REQUEST_CODE_VIDEO_PLAY) {
            if (resultCode == RESULT_OK) {
                // The player sets has_removed_recorded when the user deletes the video; all four
                // paths and URLs are then cleared and commit is hidden until a new recording
                // arrives.
                boolean isRemoved = data.getBooleanExtra("has_removed_recorded", false);
                if (isRemoved) {
                    videoFilePath = "";
                    videoUrl = "";
                    videoPreviewUrl = "";
                    videoPreviewPath = "";
                    videoCardView.setVideoInfo(videoFilePath, videoPreviewPath);
                    videoCardView.setCardStatus(0);

                    commitButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the launch intent; onCreate reads the same "psw" key and closes the page on empty or
     * non-digit values.
     */
    public static Intent getIntent2Me(String psw) {
        Intent intent = newIntent(PswResetByVideoActivity.class);
        intent.putExtra("psw", psw);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so the receiver does not outlive the page.
        unregisterReceiver(resultReceiver);
    }
}
