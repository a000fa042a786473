package com.garlevel.securepay.token.util;

/**
 * A sign flow's token URL, of the same form as the pay flow's.
 */
public class SignUrlChecker extends TokenUrlChecker {
}
