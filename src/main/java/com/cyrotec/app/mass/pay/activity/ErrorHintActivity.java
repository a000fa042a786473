/*
 * Shows an error hint with an optional title, hint text and button label that arrive as intent
 * extras. A missing or empty extra leaves the text from the layout in place. A click listener
 * cannot travel inside an intent, so getIntent2Me stores it in a static field and onClick reads it
 * from there. launchListener records the static value when the instance is built, so onDestroy can
 * tell whether a later launch has replaced it. Pressing confirm calls the listener with 0 and ""
 * and then closes the screen.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;

@PageName(a = "错误提示|错误提示页面")
@PageID(a = "page_error_hint")
public class ErrorHintActivity extends YMTPayActivity implements View.OnClickListener {


	private String title;
	private TextView  hintText ,hint2Text;
	private Button confirmButton;
	private String hintMessage;
	private String buttonText;
	/**
	 * Static so the listener given to getIntent2Me reaches the activity, since an intent cannot
	 * carry it. Only one listener is held at a time, and onDestroy clears it unless the screen is
	 * being recreated or a later launch has set another.
	 */
	private static InputPswActivity.MyOnClickListener clickListener;
	/**
	 * A field initializer runs when the activity object is constructed, before onCreate, so this
	 * holds whatever listener the launching call stored.
	 */
	private final InputPswActivity.MyOnClickListener launchListener = clickListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ativity_error_hint);
		// The one-argument getIntent2Me adds no extras, so all three strings stay null and the
		// layout's defaults are shown.
		if(getIntent() != null && getIntent().getExtras()!= null){
			title = getIntent().getStringExtra(TITILE_KEY);
			hintMessage = getIntent().getStringExtra(TEXT_HINT_KEY);
			buttonText = getIntent().getStringExtra(BUTTON_TEXT_KEY);
		}
		initViews();
	}

	private void initViews() {
		hintText = (TextView) findViewById(R.id.tv_hint);
		hint2Text = (TextView) findViewById(R.id.tv_hint2);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		// A null or empty value is skipped, so the page keeps the title it already has.
		if(!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title)){
			setTitleText(title);
		}
		if(!TextUtils.isEmpty(hintMessage) && !"".equalsIgnoreCase(hintMessage)){
			hintText.setText(hintMessage);
		}
		if(!TextUtils.isEmpty(buttonText) && !"".equalsIgnoreCase(buttonText)){
			confirmButton.setText(buttonText);
		}
		confirmButton.setOnClickListener(this);
	}

	private static String defaultTitle;
	private static String defaultHint;
	private static String defaultButtonText;
	/**
	 * These keys are shared by getIntent2Me, which writes them, and onCreate, which reads them.
	 */
	private static String TITILE_KEY = "TITILE";
	private static String TEXT_HINT_KEY = "TEXTHINT";
	private static String BUTTON_TEXT_KEY = "BNTTEXT";
	public static Intent getIntent2Me(Context context) {
		return a(ErrorHintActivity.class);
	}
	public static Intent getIntent2Me(Context context,String title,String hintMessage,String buttonText,InputPswActivity.MyOnClickListener clickListener) {
		Intent intent = a(ErrorHintActivity.class);
		intent.putExtra(TITILE_KEY,title);
		intent.putExtra(TEXT_HINT_KEY,hintMessage);
		intent.putExtra(BUTTON_TEXT_KEY, buttonText);
		// Passing null keeps whichever listener an earlier launch stored instead of clearing it.
		if(clickListener != null){
			ErrorHintActivity.clickListener = clickListener;
		}
		return intent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// With no stored listener the button neither reports the click nor closes the screen.
			if(clickListener != null){
				clickListener.onClick(0, "");
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// During a rotation the recreated instance still needs the listener, and a newer launch's
		// listener must not be dropped. So the static field is cleared only on a real exit, and
		// only while it still holds this instance's listener.
		if (!isChangingConfigurations() && clickListener == launchListener) {
			clickListener = null;
		}
	}
}
