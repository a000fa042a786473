package com.garlevel.securepay.token.util;

/**
 * A WeChat pay flow's token URL, of the same form as the pay flow's.
 */
public class WechatUrlChecker extends TokenUrlChecker {
}
