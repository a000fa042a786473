/*
 * Gives each view built in code (ui.*) a fixed int id, so screens and dialogs can call
 * findViewById with a constant. The values rise by one from 0x24070d00 to 0x24070d5d, grouped by
 * the screen that looks them up, and the last group gives SignDialog its own names for ids already
 * defined for ui.CardFormView instead of new values.
 */
package com.garlevel.securepay.token.model;

/**
 * The view ids of the layouts built in code (ui.*), one per view a screen or dialog looks up.
 */
public class ResIds {
    // the title bar (BaseActivity and the page layouts)
    public static final int ivBack = 0x24070d00;
    /**
     * BaseActivity looks up ivBack for the back button and tvTitle in setTitle, which casts that
     * view to TextView, so a layout using the title bar must tag a TextView with tvTitle.
     */
    public static final int ivRight = 0x24070d01;
    public static final int tvTitle = 0x24070d02;
    // PaySignActivity (ui.PaySignView)
    public static final int rootViewId = 0x24070d03;
    /**
     * The PaySignActivity group runs from 0x24070d03 to 0x24070d25; ids must stay distinct across
     * all groups, because a layout holding two views with one id lets findViewById return only one
     * of them.
     */
    public static final int amountViewId = 0x24070d04;
    public static final int currencyViewId = 0x24070d05;
    public static final int cardTypeViewId = 0x24070d06;
    public static final int cardNumberEditId = 0x24070d07;
    public static final int cardHelpIconId = 0x24070d08;
    public static final int cardEyeOpenIconId = 0x24070d09;
    public static final int cardEyeCloseIconId = 0x24070d0a;
    public static final int contentLayoutId = 0x24070d0b;
    public static final int titleViewId = 0x24070d0c;
    public static final int supportBankViewId = 0x24070d0d;
    public static final int cardInfoLayoutId = 0x24070d0e;
    public static final int nameLayoutId = 0x24070d0f;
    public static final int nameEditId = 0x24070d10;
    public static final int idNoLayoutId = 0x24070d11;
    public static final int idNoEditId = 0x24070d12;
    public static final int certificateValidityLayoutId = 0x24070d13;
    public static final int validityEditId = 0x24070d14;
    public static final int agreementCheckBoxId = 0x24070d15;
    public static final int dateHelpIconId = 0x24070d16;
    public static final int validDateLayoutId = 0x24070d17;
    public static final int validDateViewId = 0x24070d18;
    public static final int creditTimeIconId = 0x24070d19;
    public static final int cvv2LayoutId = 0x24070d1a;
    public static final int cvv2EditId = 0x24070d1b;
    public static final int cvv2HelpIconId = 0x24070d1c;
    public static final int phoneLayoutId = 0x24070d1d;
    public static final int phoneEditId = 0x24070d1e;
    public static final int smsLayoutId = 0x24070d1f;
    public static final int smsCodeEditId = 0x24070d20;
    public static final int payButtonId = 0x24070d21;
    public static final int protocolCheckBoxId = 0x24070d22;
    public static final int agreementViewId = 0x24070d23;
    public static final int bankTipViewId = 0x24070d24;
    public static final int verifyButtonId = 0x24070d25;
    // SignCardActivity (ui.SignCardView)
    public static final int BANK_NAME_TEXT = 0x24070d26;
    /**
     * SignCardActivity's ids use upper-case names but continue the same sequence, 0x24070d26 to
     * 0x24070d36.
     */
    public static final int CARD_TYPE_TEXT = 0x24070d27;
    public static final int OWNER_NAME_TEXT = 0x24070d28;
    public static final int ID_NO_TEXT = 0x24070d29;
    public static final int BANK_CODE_TEXT = 0x24070d2a;
    public static final int MOBILE_LAYOUT = 0x24070d2b;
    public static final int PHONE_INPUT = 0x24070d2c;
    public static final int EXPIRY_LAYOUT = 0x24070d2d;
    public static final int EXPIRY_INPUT = 0x24070d2e;
    public static final int CVV2_LAYOUT = 0x24070d2f;
    public static final int CVV2_INPUT = 0x24070d30;
    public static final int SMS_CODE_INPUT = 0x24070d31;
    public static final int SUBMIT_BUTTON = 0x24070d32;
    public static final int PROTOCOL_CHECKBOX = 0x24070d33;
    public static final int PROTOCOL_TEXT = 0x24070d34;
    public static final int AGREEMENT_VIEW = 0x24070d35;
    public static final int VERIFY_BUTTON = 0x24070d36;
    // ChangeMobBindActivity (ui.ChangeMobBindLayout)
    public static final int tvBankName = 0x24070d37;
    /**
     * ChangeMobBindActivity's group, 0x24070d37 to 0x24070d3c.
     */
    public static final int tvCardInfo = 0x24070d38;
    public static final int etMobile = 0x24070d39;
    public static final int btnNext = 0x24070d3a;
    public static final int etVerifyCode = 0x24070d3b;
    public static final int btnSendCode = 0x24070d3c;
    // MoreActivity, ProtocolActivity (ui.WebPageLayout)
    public static final int webView = 0x24070d3d;
    // ActionDialog (ui.DialogRootLayout, ui.TextItemView)
    public static final int titleLayout = 0x24070d3e;
    public static final int titleText = 0x24070d3f;
    public static final int closeIcon = 0x24070d40;
    public static final int helpIcon = 0x24070d41;
    public static final int contentLayout = 0x24070d42;
    public static final int buttonLayout = 0x24070d43;
    public static final int textItemText = 0x24070d44;
    // PayVerifyDialog (ui.TokenLayout)
    public static final int amountView = 0x24070d45;
    /**
     * PayVerifyDialog's group spans 0x24070d45 to 0x24070d50.
     */
    public static final int verifyLayout = 0x24070d46;
    public static final int cardInfoView = 0x24070d47;
    public static final int mobileTipView = 0x24070d48;
    public static final int phoneArea = 0x24070d49;
    public static final int authCodeInput = 0x24070d4a;
    public static final int primaryButton = 0x24070d4b;
    public static final int secondaryButton = 0x24070d4c;
    public static final int confirmArea = 0x24070d4d;
    public static final int cancelButton = 0x24070d4e;
    public static final int nextButton = 0x24070d4f;
    public static final int confirmButton = 0x24070d50;
    // ui.CardFormView
    public static final int inputLayout = 0x24070d51;
    /**
     * ui.CardFormView's ids, 0x24070d51 to 0x24070d57, are the values the SignDialog aliases below
     * reuse.
     */
    public static final int codeInput = 0x24070d52;
    public static final int messageText = 0x24070d53;
    public static final int submitButton = 0x24070d54;
    public static final int actionLayout = 0x24070d55;
    public static final int leftActionButton = 0x24070d56;
    public static final int rightActionButton = 0x24070d57;
    // DatePickerDialogs (ui.DatePickerLayout)
    public static final int monthIncrease = 0x24070d58;
    /**
     * The date picker's month and year controls end the sequence at 0x24070d5d, so the next new id
     * would be 0x24070d5e.
     */
    public static final int monthText = 0x24070d59;
    public static final int monthDecrease = 0x24070d5a;
    public static final int yearIncrease = 0x24070d5b;
    public static final int yearText = 0x24070d5c;
    public static final int yearDecrease = 0x24070d5d;
    // SignDialog's names for the views of ui.CardFormView
    public static final int CONTENT_VIEW = inputLayout;
    /**
     * Each alias is initialised from its CardFormView constant and so holds the same int, making
     * SignDialog's lookups find the CardFormView views; changing an original value moves its alias
     * with it.
     */
    public static final int AUTH_CODE_ROW = actionLayout;
    public static final int AUTH_CODE_INPUT = codeInput;
    public static final int AMOUNT_TEXT = messageText;
    /**
     * The three button aliases map onto submitButton, leftActionButton and rightActionButton in
     * that order.
     */
    public static final int GET_CODE_BUTTON = submitButton;
    public static final int RESEND_CODE_BUTTON = leftActionButton;
    public static final int CONFIRM_BUTTON = rightActionButton;
}
