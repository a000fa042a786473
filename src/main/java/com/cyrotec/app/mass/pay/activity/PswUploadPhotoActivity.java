/*
 * Screen that collects two ID photos, a hand-held one from the host's camera and the back from its
 * album, and submits their uploaded addresses as a password-recovery application. onCreate wraps
 * onCreateBody for EventHandler.aroundOnCreate. onClick wraps onClickAdvice for aroundOnClick, and
 * onClickAdvice wraps dispatchClick for aroundViewClick, so each click passes two handler layers
 * before the switch runs. onActivityResult stores each photo's path and address and enables upload
 * once both addresses are set; the preview listeners clear them again. The request callback closes
 * the screen with RESULT_OK on success.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.ShowBigBitmapPopPublish;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提交找回密码申请
 */
@PageName(value = "支付密码安全|支付密码安全页面")
@PageID(value = "page_psw_upload_photo")
public class PswUploadPhotoActivity extends YMTPayActivity implements View.OnClickListener {

    /**
     * Built once in the static block and shared by all instances; every onCreate or onClick call
     * makes its own JoinPoint from them.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /** Request codes of the host's camera (hand-held photo) and album (back of the ID card). */
    private static final int REQUEST_HAND_IN_PHOTO = 1;
    private static final int REQUEST_BACK_PHOTO = 2;

    private Button button;
    private LinearLayout handInPhotoLayout;
    private LinearLayout backPhotoLayout;

    static {
        initStaticParts();
    }

    /**
     * The signature strings name onCreate(Bundle) and onClick(View) of this class as public void
     * methods, matching the methods the join points describe.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("PswUploadPhotoActivity.java", PswUploadPhotoActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.pay.activity.PswUploadPhotoActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 54);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.pay.activity.PswUploadPhotoActivity",
                "android.view.View", "v", "", "void"), 92);
    }

    /**
     * Real creation, run inside aroundOnCreate: the superclass onCreate first, then the layout,
     * then initViews, whose findViewById calls need the layout already set.
     */
    static final void onCreateBody(PswUploadPhotoActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.superSetContentView(R.layout.activity_psw_upload_photo);
        activity.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //通过AOP切面进入initViews()
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        // Order must match AjcClosure1.run: activity, bundle, join point.
        Object[] args = {this, savedInstanceState, point};
        handler.aroundOnCreate(((AroundClosure) new PswUploadPhotoActivity$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still open from submitApply if the screen goes away before the
        // request's callback runs.
        dismissProgressDialog();
    }

    /**
     * The intent comes from YMTPayActivity.createIntent; the context argument is not used.
     */
    public static Intent getIntent2Me(Context context) {
        return YMTPayActivity.createIntent(PswUploadPhotoActivity.class);
    }

    /**
     * Package-private so the preview listeners can reset these views directly.
     */
    TextView handInPhotoText;
    TextView backPhotoText;
    ImageView handInPhotoImage;
    ImageView backPhotoImage;
    Button uploadButton;

    /**
     * Must run after the layout is set; every later handler assumes these views are non-null. The
     * activity itself listens for clicks on the two photo rows and on the upload button.
     */
    private void initViews() {
        uploadButton = (Button)findViewById(R.id.button_upload);
        uploadButton.setOnClickListener(this);

        handInPhotoLayout = (LinearLayout)findViewById(R.id.ll_hand_in_photo);
        backPhotoLayout = (LinearLayout)findViewById(R.id.ll_back_photo);
        handInPhotoText = (TextView)findViewById(R.id.tv_hand_in_photo);
        backPhotoText = (TextView)findViewById(R.id.tv_back_photo);
        handInPhotoImage = (ImageView)findViewById(R.id.iv_hand_in_photo);
        backPhotoImage = (ImageView)findViewById(R.id.iv_back_photo);

        // 手持身份证照片
        handInPhotoLayout.setOnClickListener(this);
        // 身份证背面照片
        backPhotoLayout.setOnClickListener(this);
    }

    /**
     * Innermost click step, reached only through onClick and onClickAdvice; the join point is not
     * read.
     */
    static final void dispatchClick(PswUploadPhotoActivity activity, View v, JoinPoint point) {

        switch (v.getId()){
            case R.id.ll_hand_in_photo: // 手持身份证照片

                // A row opens the big-image preview when its image view holds a drawable; an empty
                // row takes the photo with the host's camera (the back, from its album).
                if(activity.handInPhotoImage.getDrawable()!= null){
                    // The preview gets the local file path, not the uploaded address; its listener
                    // resets this row when the preview calls refreshGv.
                    new ShowBigBitmapPopPublish(activity.handInPhotoPath, 0, new PswUploadPhotoActivity$1(activity));
                } else {
                    PluginWorkHelper.jumpForResult("camera", REQUEST_HAND_IN_PHOTO);
                }
                break;
            case R.id.ll_back_photo: // 身份证背面照片
                if(activity.backPhotoImage.getDrawable()!= null){
                    new ShowBigBitmapPopPublish(activity.backPhotoPath, 0, new PswUploadPhotoActivity$2(activity));
                } else {
                    PluginWorkHelper.jumpForResult("album", REQUEST_BACK_PHOTO);
                }
                break;
            // After any photo result or deletion, the button is enabled only while both addresses
            // are set.
            case R.id.button_upload: // 上传
                activity.submitApply();
                break;
            default:
                break;
        }
    }

    /**
     * Middle click layer: rewraps the same arguments in AjcClosure3 and hands them to
     * aroundViewClick, after aroundOnClick has run the outer layer.
     */
    static final void onClickAdvice(PswUploadPhotoActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {activity, v, point};
        handler.aroundViewClick(((AroundClosure) new PswUploadPhotoActivity$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any Throwable from the handler chain, checked or not, is rethrown unchanged through
        // sneakyThrow instead of being wrapped.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundOnClick(((AroundClosure) new PswUploadPhotoActivity$AjcClosure5(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void submitApply() {
        // The dialog shown here is dismissed by the request callback or by onDestroy.
        showProgressDialog();
        apiFetcher.fetch(new PayPswApi.FindPswApplyRequest(handInPhotoUrl, backPhotoUrl), new PswUploadPhotoActivity$3(this));
    }

    /**
     * The addresses are what submitApply sends; they are package-private so the preview listeners
     * can null them. The paths are local files, used for display and for the preview.
     */
    String backPhotoUrl;
    String handInPhotoUrl;
    private String backPhotoPath;
    private String handInPhotoPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The host's camera and album hand back the photo's file ("path") and its uploaded
        // address ("url"); upload is possible once both photos are there.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        // Both branches read the same two extras. A result with another request code changes
        // nothing, but still reaches the enable check below.
        String path = intent.getStringExtra("path");
        if (requestCode == REQUEST_HAND_IN_PHOTO) {
            handInPhotoPath = path;
            handInPhotoUrl = intent.getStringExtra("url");
            showPhoto(handInPhotoImage, handInPhotoText, path);
        } else if (requestCode == REQUEST_BACK_PHOTO) {
            backPhotoPath = path;
            backPhotoUrl = intent.getStringExtra("url");
            showPhoto(backPhotoImage, backPhotoText, path);
        }
        // Example: a hand-held result with a url while the back url is still null leaves the
        // button disabled; a later album result with a url enables it. A missing url extra keeps
        // it disabled.
        uploadButton.setEnabled(handInPhotoUrl != null && backPhotoUrl != null);
    }

    /**
     * If decodeFile returns null, the image view gets no drawable, so the next tap on the row
     * opens the camera or album again.
     */
    private static void showPhoto(ImageView image, TextView text, String path) {
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        text.setVisibility(View.GONE);
    }

    public void upFile(String path) {
    }

    /**
     * Throws any Throwable without declaring it: T is inferred as an unchecked type at the call
     * site. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers let the static onCreateBody reach superclass methods, since super can't be
     * used from a static method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superSetContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }
}
