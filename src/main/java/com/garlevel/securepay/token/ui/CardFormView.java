/*
 * Builds a white form entirely in code: a vertical layout holding a code input row, a hidden
 * message line, a hidden submit button and a row of two action buttons, in that order. The rows,
 * the input, the message line and each button get ids from ResIds, which lets other code find them
 * with findViewById and change their text, state or visibility. Sizes come from DimenConstants
 * through AppUtils, so changing a constant resizes the form.
 */
package com.garlevel.securepay.token.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.model.DimenConstants;
import com.garlevel.securepay.token.model.ResIds;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.widget.AuthCodeInputView;

public class CardFormView extends FrameLayout{

	public CardFormView(Context context) {
		super(context);
		// The frame asks for full width and wrapped height; a parent that adds it with its own
		// params replaces these.
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.setBackgroundColor(Color.WHITE);
		addView(buildContentLayout(context));
	}

	private View buildContentLayout(Context context){
		LinearLayout layout = new  LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		// Side padding uses horizontalPadding and the bottom uses margin. The top is 0 because the
		// first row adds its own top margin.
		layout.setPadding(AppUtils.getPixelSize(context, DimenConstants.horizontalPadding), 0, AppUtils.getPixelSize(context, DimenConstants.horizontalPadding), AppUtils.getPixelSize(context, DimenConstants.margin));

		TextView tv= new TextView(context);
		tv.setLayoutParams(new  LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tv.setPadding(0, AppUtils.dipToPx(context, 8.0F), 0, AppUtils.dipToPx(context, 18.0F));
		tv.setTextColor(Color.parseColor("#333333"));
		tv.setTextSize(14);
		tv.setId(ResIds.messageText);
		// The message line is hidden with GONE, so it takes no space until code looks it up by
		// messageText and shows it.
		tv.setVisibility(GONE);

		layout.addView(buildCardInputRow(context));
		layout.addView(tv);
		layout.addView(buildSubmitButton(context));
		layout.addView(buildActionButtons(context));

		return layout;
	}

	private View buildCardInputRow(Context context){
		LinearLayout linearLayout = new LinearLayout(context);
		// The row's height is inputHeight, the same as the input inside it, with a top margin of
		// margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.getPixelSize(context, DimenConstants.inputHeight));
		params.setMargins(0, AppUtils.getPixelSize(context, DimenConstants.margin), 0, 0);
		linearLayout.setLayoutParams(params);
		// Making the row focusable in touch mode lets the row itself hold focus rather than the
		// code input.
		linearLayout.setFocusable(true);
		linearLayout.setFocusableInTouchMode(true);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setId(ResIds.inputLayout);

		AuthCodeInputView authCodeInputView = new AuthCodeInputView(context);
		// Width 0 with weight 1 makes the input take the whole row width left after any other
		// children.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, AppUtils.getPixelSize(context, DimenConstants.inputHeight));
		params1.weight = 1;
		authCodeInputView.setLayoutParams(params1);
		// The background comes from AppUtils.getDrawable by numeric key; the submit and action
		// buttons share a different key.
		authCodeInputView.setBackgroundDrawable(AppUtils.getDrawable(context, 300117));
		authCodeInputView.setHint(StringIds.inputHint);
		authCodeInputView.setSingleLine();
		authCodeInputView.setId(ResIds.codeInput);

		linearLayout.addView(authCodeInputView);
		return linearLayout;
	}

	private View buildSubmitButton(Context context){
		Button button = new Button(context);
		// The button has a fixed buttonWidth and buttonHeight and is centred horizontally under
		// the message line.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getPixelSize(context, DimenConstants.buttonWidth), AppUtils.getPixelSize(context, DimenConstants.buttonHeight));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, AppUtils.getPixelSize(context, DimenConstants.margin), 0, 0);
		button.setLayoutParams(params);
		button.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
		button.setEnabled(true);
		button.setText(StringIds.submitText);
		button.setTextColor(AppUtils.getButtonTextColor(context));
		// The text size is a dip value turned into pixels and passed to setTextSize as pixels.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenConstants.buttonTextSize));
		button.setId(ResIds.submitButton);
		button.setPadding(0, 0, 0, 0);
		// The submit button starts hidden, so at first only the action row's buttons are visible.
		button.setVisibility(GONE);
		return button;
	}

	private View buildActionButtons(Context context){
		LinearLayout actionView = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Padding of margin on the left, top and right insets both buttons; the bottom padding is
		// 0.
		actionView.setPadding(AppUtils.getPixelSize(context, DimenConstants.margin), AppUtils.getPixelSize(context, DimenConstants.margin), AppUtils.getPixelSize(context, DimenConstants.margin), 0);
		actionView.setLayoutParams(params);
		actionView.setOrientation(LinearLayout.HORIZONTAL);
		actionView.setId(ResIds.actionLayout);

		Button button2 = new Button(context);
		// Both buttons have the same actionButtonWidth and weight 1, so extra row width is split
		// evenly and the two stay the same size.
		LinearLayout.LayoutParams params2 = new 	LinearLayout.LayoutParams(AppUtils.getPixelSize(context, DimenConstants.actionButtonWidth), AppUtils.getPixelSize(context, DimenConstants.actionButtonHeight));
		params2.gravity = Gravity.CENTER_HORIZONTAL;
		params2.weight = 1;
		// Only the left button has a right margin, which forms the gap between the two.
		params2.setMargins(0, 0, AppUtils.getPixelSize(context, DimenConstants.margin), 0);
		button2.setLayoutParams(params2);
		button2.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
		// The left button starts disabled, while the right one stays enabled by default.
		button2.setEnabled(false);
		button2.setText(StringIds.leftActionText);
		button2.setTextColor(AppUtils.getButtonTextColor(context));
		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenConstants.buttonTextSize));
		button2.setId(ResIds.leftActionButton);

		Button button3 = new Button(context);
		LinearLayout.LayoutParams params3 = new 	LinearLayout.LayoutParams(AppUtils.getPixelSize(context, DimenConstants.actionButtonWidth), AppUtils.getPixelSize(context, DimenConstants.actionButtonHeight));
		params3.gravity = Gravity.CENTER_HORIZONTAL;
		params3.weight = 1;
		button3.setLayoutParams(params3);
		button3.setBackgroundDrawable(AppUtils.getDrawable(context, 300103));
		// The right button shows the same submitText label as the hidden submit button.
		button3.setText(StringIds.submitText);
		button3.setTextColor(AppUtils.getButtonTextColor(context));
		button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dipToPx(context, DimenConstants.buttonTextSize));
		button3.setId(ResIds.rightActionButton);

		actionView.addView(button2);
		actionView.addView(button3);

		return actionView;
	}

}
