/*
 * Resets the payment password by pairing a digits-only password from the launching intent with a
 * recorded video. onCreate validates the password, shows a verified password card and an idle
 * video card, and wires up the commit button and the video card. Tapping the idle video card jumps
 * to an OCR authorization route, and an ocr_got_result broadcast closes the page. A recording
 * returned to onActivityResult is kept as local paths and reveals the commit button. Commit
 * uploads the video when its remote URLs are missing, then submitPswReset sends the password and
 * URLs and returns RESULT_OK on success.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.api.PublishVideoUploadApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvanceVerifyCardView;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.sdk.pay.PayUtil;
import com.cyrotec.app.sdk.pay.R;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PayPswApi;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频重置支付密码页面
 */
@PageName("视频重置密码页|视频重置支付密码")
@PageID("page_reset_psw_by_video")
public class PswResetByVideoActivity extends YMTPayActivity {
    /**
     * Card statuses passed to AdvanceVerifyCardView.setCardStatus; the video card reacts to taps
     * only while it is STATUS_IDLE.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_VERIFIED = 1;
    public static final int STATUS_PENDING = 2;
    /**
     * Request codes for re-recording the video and for the playback screen; onActivityResult
     * branches on them.
     */
    private static final int REQUEST_CODE_VIDEO = 11;
    private static final int REQUEST_CODE_VIDEO_PLAY = 12;

    public static final int CARD_TYPE_PSW = 14;
    public static final int CARD_TYPE_VIDEO = 15;

    public NBSTraceUnit traceUnit;

    private AdvanceVerifyCardView pswCardView;
    AdvanceVerifyCardView videoCardView;
    private Button commitButton;
    /**
     * Local path of the recorded video. It and videoPreviewPath are set from an accepted recording
     * result and cleared when the player reports the recording removed.
     */
    String videoFilePath;
    /**
     * Remote URLs taken from the upload response. When either one is empty, a commit click uploads
     * videoFilePath first; otherwise it submits directly.
     */
    String videoUrl;
    String videoPreviewUrl;
    String videoPreviewPath;

    /**
     * Registered in onCreate for the ocr_got_result action only and unregistered in onDestroy; a
     * matching broadcast closes this page.
     */
    private BroadcastReceiver ocrResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if ("ocr_got_result".endsWith(action)) {
                finish();
            }
        }
    };
    /**
     * Payment password from the "psw" extra. It is sent in the reset request and also appended to
     * the OCR route query.
     */
    String psw = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        registerReceiver(ocrResultReceiver, new IntentFilter("ocr_got_result"));
        setContentView(R.layout.lib_ymt_pay_activity_psw_reset_by_video);
        psw = getIntent().getStringExtra("psw");

        // finish() does not return, so an empty or non-numeric password shows a toast and closes
        // the page, but the view setup below still runs for this instance.
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.show("支付密码不能为空");
            finish();
        } else if (!TextUtils.isDigitsOnly(psw)) {
            ToastUtil.show("支付密码只能为数字");
            finish();
        } else {
            setTitleText("重设支付密码");
        }
        pswCardView = findViewById(R.id.cardview_psw);
        videoCardView = findViewById(R.id.cardview_video);
        commitButton = findViewById(R.id.btn_commit);

        // The password card is shown as step 1 and already verified, while the video card starts
        // idle as step 2.
        pswCardView.setOrder(1);
        pswCardView.setViewType(1);
        pswCardView.setCardStatus(STATUS_VERIFIED);
        videoCardView.setOrder(2);
        videoCardView.setViewType(2);
        videoCardView.setCardStatus(STATUS_IDLE);

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Repeated taps inside XClickUtil's window are dropped before any work is done.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/pay/activity/PswResetByVideoActivity$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The progress dialog opened here stays up through both the upload and the reset
                // request, and submitPswReset dismisses it. For example, after a new recording
                // both URLs are empty, so the first commit uploads; if the reset then returns a
                // status error, the stored URLs let a second commit skip the upload.
                if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(videoPreviewUrl)) {
                    ArrayList ids = new ArrayList<>();
                    DialogHelper.showProgressDialog(getActivity());
                    PublishVideoUploadApi.PublishVideoUploadRequestV5 request = new PublishVideoUploadApi.PublishVideoUploadRequestV5(videoFilePath, ids, 6);
                    api.fetch(request, new APICallback() {
                        @Override
                        public void completedResponse(IAPIRequest request, IAPIResponse response) {
                            PublishVideoUploadApi.PublishVideoUploadResponseV5 res = (PublishVideoUploadApi.PublishVideoUploadResponseV5) response;
                            // A null, error or URL-less upload response closes the page without a
                            // message; only a complete pair of URLs goes on to the reset.
                            if (res == null || res.isStatusError() || TextUtils.isEmpty(res.url) || TextUtils.isEmpty(res.pre_url)) {
                                DialogHelper.dismissProgressDialog();
                                finish();
                            } else {
                                videoUrl = res.url;
                                videoPreviewUrl = res.pre_url;
                                submitPswReset();
                            }
                        }

                        @Override
                        public void failedResponse(int errorCode, String errorStr, Header[] headers) {
                            super.failedResponse(errorCode, errorStr, headers);
                            DialogHelper.dismissProgressDialog();
                            ToastUtil.show("上传视频服务暂不可用，请稍后重试");
                            finish();
                        }
                    });
                } else {
                    submitPswReset();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/pay/activity/PswResetByVideoActivity$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Only an idle video card starts the OCR flow, which receives the password in its
                // route query.
                if (videoCardView.getCardStatus() == STATUS_IDLE) {
                    PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=1&psw=" + psw);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Sends the password, video URL and preview URL, so callers must fill both URLs first. Success
     * sets RESULT_OK and closes the page. A status error or a network failure only dismisses the
     * dialog (a failure also shows a toast) and leaves the page open for another commit.
     */
    final void submitPswReset() {
        api.fetch(new PayPswApi.FindPswRequest(psw, videoUrl, videoPreviewUrl), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                DialogHelper.dismissProgressDialog();
                if (!response.isStatusError()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorStr, Header[] headers) {
                super.failedResponse(errorCode, errorStr, headers);
                ToastUtil.show("服务暂不可用，请稍后重试");
                DialogHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK recording is accepted only if its path is non-empty and the file exists;
        // otherwise no state changes.
        if (requestCode == REQUEST_CODE_VIDEO) {
            if (resultCode == RESULT_OK) {
                String videoFilePath = data.getStringExtra("videoFilePath");
                String videoPreviewFilePath = data.getStringExtra("videoPreviewFilePath");
                data.getStringExtra("videoDurationInSecond");
                if (!TextUtils.isEmpty(videoFilePath) && new File(videoFilePath).exists()) {
                    // The local paths change here and earlier remote URLs are cleared, so the new
                    // recording is uploaded on the next commit.
                    this.videoFilePath = videoFilePath;
                    this.videoUrl = "";
                    this.videoPreviewUrl = "";
                    this.videoPreviewPath = videoPreviewFilePath;
                    videoCardView.setVideoInfo(videoFilePath, "file://" + videoPreviewFilePath);
                    videoCardView.setCardStatus(STATUS_IDLE);
                    // These listeners are attached each time a recording is accepted. The
                    // description view re-opens the recorder with REQUEST_CODE_VIDEO, and the
                    // preview view opens the player with REQUEST_CODE_VIDEO_PLAY.
                    videoCardView.getDescView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(view, "com/cyrotec/app/sdk/pay/activity/PswResetByVideoActivity$5");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            try {
                                // If building or starting the route fails, the error is logged and
                                // the current recording is kept.
                                startActivityForResult(YmtRouter.buildIntent("ymtpage://com.cyrotec.app.mass/advance_verify_vedio?from_page=find_psw"), REQUEST_CODE_VIDEO);
                            } catch (Exception e) {
                                LocalLog.log(e, "com/cyrotec/app/sdk/pay/activity/PswResetByVideoActivity$5");

                                e.printStackTrace();
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    videoCardView.getPreviewView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            LocalLog.log(view, "com/cyrotec/app/sdk/pay/activity/PswResetByVideoActivity$6");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            // The player receives the local video and preview paths, so playback
                            // works before any upload.
                            PluginWorkHelper.jumpForResult("video_play?filePathOrUrl=" + PswResetByVideoActivity.this.videoFilePath + "&videoFileType=1&videoPreviewImgUrl=" + videoPreviewPath,
                                    REQUEST_CODE_VIDEO_PLAY);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    if (!TextUtils.isEmpty(this.videoFilePath)) {
                        commitButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Leaving the recorder without a result closes the page only when no earlier
                // recording exists; a previously accepted recording stays usable.
                if (TextUtils.isEmpty(this.videoFilePath) || TextUtils.isEmpty(this.videoPreviewPath)) {
                    finish();
                }
            }
        } else if (requestCode == REQUEST_CODE_VIDEO_PLAY && resultCode == RESULT_OK) {
            // The player reports removal through has_removed_recorded. Removal resets all four
            // video fields, empties the card and hides commit, so a removed video cannot be
            // submitted.
            boolean isCanceled = data.getBooleanExtra("has_removed_recorded", false);
            if (isCanceled) {
                videoFilePath = "";
                videoUrl = "";
                videoPreviewUrl = "";
                videoPreviewPath = "";
                videoCardView.setVideoInfo(videoFilePath, videoPreviewPath);
                videoCardView.setCardStatus(STATUS_IDLE);
                commitButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the launch intent inside the pay plugin's package. psw must be a non-empty digit
     * string, or onCreate closes the page.
     */
    public static Intent getIntent2Me(String psw) {
        Intent intent = createIntent(PayUtil.pluginApp.getPluginPackageName(), PswResetByVideoActivity.class);
        intent.putExtra("psw", psw);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(ocrResultReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the remaining lifecycle overrides only wrap the superclass calls with NBS
        // performance instrumentation.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
