/*
 * Holds the fixed Chinese texts the SDK's screens show, as public static String constants:
 * captions, progress messages, page texts with format patterns, and toasts. Several constants hold
 * the same text under different names. Changing one of them leaves the others unchanged, so every
 * constant a screen uses must be updated. Constants holding %s, %d or %02d are patterns for
 * String.format, and their arguments follow the order the specifiers name.
 */
package com.garlevel.securepay.token.model;

/**
 * The texts the SDK's screens show, and their formats.
 */
public class StringIds {
    // buttons and titles
    public static final String confirm = "确定";
    public static final String confirmText = "确定";
    public static final String cancel = "取消";
    public static final String cancelText = "取消";
    public static final String CANCEL = "取消";
    public static final String submitText = "确认";
    public static final String leftActionText = "重新获取";
    public static final String getVerifyCode = "获取验证码";
    public static final String RESEND_TEXT = "重新获取";
    public static final String changeMobText = "修改手机号";
    public static final String CHANGE_MOBILE = "修改手机号";
    public static final String DIALOG_LEFT_BUTTON = "取消";
    public static final String DIALOG_RIGHT_BUTTON = "修改手机号";
    public static final String promptTitle = "提示";
    public static final String TIP_TITLE = "提示";
    public static final String DIALOG_HINT = "提示";
    public static final String smsDialogMessage = "提示";
    public static final String changeMobTitle = "修改预留手机号";
    public static final String moreTitle = "支持的银行";
    public static final String supportBankTitle = "支持的银行";
    public static final String agreementTitle = "服务协议";
    public static final String datePickerTitle = "选择有效期";
    public static final String limitButton = "支付限额";
    public static final String dateHintButton = "证件有效期";
    public static final String creditTimeTitle = "信用卡有效期";
    public static final String cvv2Title = "信用卡安全码";
    // progress messages
    public static final String SERVICE_TOKEN = "加载中...";
    public static final String SERVICE_SIGN_TOKEN = "加载中...";
    public static final String SERVICE_WECHAT_TOKEN = "加载中...";
    public static final String apiPath = "支付中...";
    public static final String verifyingText = "验证中...";
    public static final String SIGN_VERIFY_ACTION = "签约中...";
    // page texts
    public static final String agreementText = "《用户服务协议》";
    public static final String PROTOCOL_LINK_TEXT = "《用户服务协议》";
    /**
     * String.format(supportBankFormat, x) puts x after 支持 and before the trailing >>.
     */
    public static final String supportBankFormat = "支持%s>>";
    public static final String cardTypeDebitHint = "请输入本人的储蓄卡卡号";
    public static final String cardTypeCreditHint = "请输入本人的信用卡卡号";
    public static final String cardTypeSceneHint = "请输入本人的银行卡卡号";
    public static final String cardTypeDefaultHint = "请输入本人的银行卡卡号";
    public static final String inputHint = "请输入短信验证码";
    public static final String amountFormat = "支付金额：%s";
    /**
     * Positional pattern: the second argument comes first, then the first, then the third as the
     * card's tail, so format(cardInfoFormat, "储蓄卡", bankName, "1234") yields bankName followed by
     * 储蓄卡（尾号1234）.
     */
    public static final String cardInfoFormat = "%2$s%1$s（尾号%3$s）";
    public static final String mobileTipFormat = "验证码已发送至手机%s";
    public static final String CODE_HINT_FORMAT = "验证码将发送至手机%s";
    /**
     * Takes an int: format(countdownFormat, 60) gives 60秒后重新获取, while RESEND_COUNTDOWN with 60
     * gives just 60秒.
     */
    public static final String countdownFormat = "%d秒后重新获取";
    public static final String RESEND_COUNTDOWN = "%d秒";
    /**
     * Pads the month to two digits, so 3 becomes 03月.
     */
    public static final String monthFormat = "%02d月";
    /**
     * Each of these four help messages takes the card's tail as its one %s argument.
     */
    public static final String limitMessage = "尾号%s的银行卡每笔和每日的支付限额以发卡银行的规定为准";
    public static final String dateHintMessage = "请填写身份证背面的有效期截止日，如20300101；长期有效请勾选“长期”（尾号%s）";
    public static final String creditTimeMessage = "有效期印在信用卡正面，格式为月/年（尾号%s）";
    public static final String cvv2Message = "安全码是信用卡背面签名栏末尾的三位数字（尾号%s）";
    // toasts
    public static final String invalidCodeTip = "请输入正确的短信验证码";
    public static final String INVALID_CODE = "请输入正确的短信验证码";
    public static final String invalidMobileTip = "请输入正确的手机号";
    public static final String invalidExpiryToast = "请输入正确的证件有效期";
    public static final String changeMobileSuccess = "预留手机号已修改";
}
