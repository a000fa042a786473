package com.garlevel.securepay.token.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The session of one pay or sign flow: what payinit or signinit answered, the bound cards, the
 * agreements and the token. reset() clears it when a flow starts. Several getters read one value
 * under the names their screens use; a value the server did not send reads as "".
 */
public class CardStore {
    /**
     * One map serves the whole process, keyed by the server's field names. Each alias getter reads
     * the same key, so one setter feeds all of them.
     */
    private static final Map<String, String> values = new HashMap<String, String>();
    /**
     * Both lists start empty, so a read before any answer sees no cards rather than null.
     */
    private static List<BankCard> bankCards = new ArrayList<BankCard>();
    private static List<Agreement> agreements = new ArrayList<Agreement>();
    /**
     * Null until saveToken runs, and null again after reset.
     */
    private static TokenInfo tokenInfo;

    public static void reset() {
        values.clear();
        // New lists are made instead of calling clear(), so a list handed out before the reset
        // keeps its cards.
        bankCards = new ArrayList<BankCard>();
        agreements = new ArrayList<Agreement>();
        tokenInfo = null;
    }

    /**
     * Keeps the token of the URL the flow was started with: the text after "?token=".
     */
    public static void saveToken(String url) {
        // 7 is the length of "?token=". For example, "pay?token=ab12" keeps "ab12".
        tokenInfo = new TokenInfo(url.substring(url.indexOf("?token=") + 7));
    }

    public static TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    private static String get(String key) {
        // A key that was never set, or was set to null, reads as "", so callers need no null
        // checks.
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public static List<BankCard> getBankCards() {
        return bankCards;
    }

    public static List<BankCard> getCards() {
        return bankCards;
    }

    public static void setBankCards(List<BankCard> cards) {
        // The list is kept as given. A later change by the caller shows here, and passing null
        // makes both getters return null.
        bankCards = cards;
    }

    public static List<Agreement> getAgreements() {
        return agreements;
    }

    public static void setAgreements(List<Agreement> list) {
        // Kept as given, the same as setBankCards.
        agreements = list;
    }

    // the merchant, the order and the product
    public static String getOidPartner() {
        return get("oid_partner");
    }

    public static String getPartnerId() {
        return get("oid_partner");
    }

    public static void setOidPartner(String value) {
        values.put("oid_partner", value);
    }

    public static String getUserId() {
        return get("user_id");
    }

    public static void setUserId(String value) {
        values.put("user_id", value);
    }

    public static String getNoOrder() {
        return get("no_order");
    }

    public static String getOrderNo() {
        return get("no_order");
    }

    public static void setNoOrder(String value) {
        values.put("no_order", value);
    }

    public static String getMoneyOrder() {
        return get("money_order");
    }

    public static String getOrderAmount() {
        return get("money_order");
    }

    public static void setMoneyOrder(String value) {
        values.put("money_order", value);
    }

    /**
     * The label of the amount on the new-card page; none is sent, so the page shows its own.
     */
    public static String getAmountText() {
        return get("amount_text");
    }

    public static String getFlagPayProduct() {
        return get("flag_pay_product");
    }

    /**
     * The product decides which cards the new-card page asks for.
     */
    public static String getPayScene() {
        return get("flag_pay_product");
    }

    public static void setFlagPayProduct(String value) {
        values.put("flag_pay_product", value);
    }

    /**
     * How the card is joined: "0" pay with a bound card, "1" by agreement, "4" by the four
     * elements, "2" and "3" a card that is known already.
     */
    public static String getSignType() {
        // getSignType and getAccountType are two names for the same join_mode value.
        return get("join_mode");
    }

    public static String getAccountType() {
        return get("join_mode");
    }

    public static void setJoinMode(String value) {
        values.put("join_mode", value);
    }

    /**
     * How a payment is confirmed: "1" at once, "4" by SMS code, "A" without the dialog.
     */
    public static String getPayMode() {
        return get("mod_passwd");
    }

    public static String getPayType() {
        return get("mod_passwd");
    }

    public static String getPayFlag() {
        return get("mod_passwd");
    }

    public static void setModPasswd(String value) {
        values.put("mod_passwd", value);
    }

    /**
     * The SMS code input: "disable" takes 4 to 10 characters, anything else six digits in cells.
     */
    public static String getCellMode() {
        // An unset value reads as "", which is not "disable", so the six-cell input is the
        // default.
        return get("grid_input");
    }

    public static String getCodeMode() {
        return get("grid_input");
    }

    public static String getInputMode() {
        return get("grid_input");
    }

    public static String getSmsCodeMode() {
        return get("grid_input");
    }

    public static String getVerifyCodeMode() {
        return get("grid_input");
    }

    public static void setGridInput(String value) {
        values.put("grid_input", value);
    }

    // the card the order names, and the owner's details the merchant gave
    public static String getCardNo() {
        return get("card_no");
    }

    public static String getPresetCardNo() {
        return get("card_no");
    }

    public static String getCardTail() {
        // Example: "6222021234567890" gives "7890". Four characters or fewer, "" included, come
        // back whole.
        String cardNo = get("card_no");
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    public static String getCardTitle() {
        // With no card number set, the title is just "尾号".
        return "尾号" + getCardTail();
    }

    public static void setCardNo(String value) {
        values.put("card_no", value);
    }

    public static String getAcctName() {
        return get("acct_name");
    }

    public static String getAccountName() {
        return get("acct_name");
    }

    public static String getPresetAcctName() {
        return get("acct_name");
    }

    public static void setAcctName(String value) {
        values.put("acct_name", value);
    }

    public static String getIdNo() {
        return get("id_no");
    }

    public static String getPresetIdNo() {
        return get("id_no");
    }

    public static void setIdNo(String value) {
        values.put("id_no", value);
    }

    public static String getIdType() {
        return get("id_type");
    }

    public static void setIdType(String value) {
        values.put("id_type", value);
    }

    public static String getBindMob() {
        return get("bind_mob");
    }

    public static String getBindMobile() {
        return get("bind_mob");
    }

    public static String getPresetPhone() {
        return get("bind_mob");
    }

    public static void setBindMob(String value) {
        values.put("bind_mob", value);
    }

    public static String getBankCode() {
        return get("bank_code");
    }

    public static String getDefaultBankCode() {
        return get("bank_code");
    }

    public static void setBankCode(String value) {
        values.put("bank_code", value);
    }

    public static String getBankName() {
        return get("bank_name");
    }

    public static String getDefaultBankName() {
        return get("bank_name");
    }

    public static void setBankName(String value) {
        values.put("bank_name", value);
    }

    public static String getCardType() {
        return get("card_type");
    }

    public static String getDefaultCardType() {
        return get("card_type");
    }

    public static void setCardType(String value) {
        values.put("card_type", value);
    }

    /**
     * Which card elements the page asks for, one flag a position (see PaySignActivity).
     */
    public static String getPresetFlags() {
        return get("card_elements");
    }

    public static String getNeedInfo() {
        return get("card_elements");
    }

    public static void setCardElements(String value) {
        values.put("card_elements", value);
    }

    public static String getNoAgree() {
        return get("no_agree");
    }

    public static String getAgreementNo() {
        return get("no_agree");
    }

    public static void setNoAgree(String value) {
        values.put("no_agree", value);
    }

    // kept from the answer; no screen reads them
    public static void setAmtSingle(String value) {
        values.put("amt_single", value);
    }

    public static void setAmtDay(String value) {
        values.put("amt_day", value);
    }

    public static void setAmtMonth(String value) {
        values.put("amt_month", value);
    }

    public static void setBankMemo(String value) {
        values.put("bank_memo", value);
    }

    public static void setErrorShowMode(String value) {
        values.put("error_show_mode", value);
    }

    public static void setNameGoods(String value) {
        values.put("name_goods", value);
    }

    public static void setNameTrader(String value) {
        values.put("name_trader", value);
    }

    public static void setOidPaybill(String value) {
        values.put("oid_paybill", value);
    }

    public static void setServicePhone(String value) {
        values.put("service_phone", value);
    }

    public static void setShowVerifyInput(String value) {
        values.put("show_verify_input", value);
    }

    public static void setSupportBankCount(String value) {
        values.put("support_bank_count", value);
    }
}
