package com.cyrotec.app.plugin.common;

import com.cyrotec.app.plugin.common.entity.ConfigEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host app's shared switches: {@code BANK_BIN_API} is whether the server finds a
 * card's bank from its number, so no bank or branch has to be chosen; the cashier's pay channels
 * in the server's order ({@code CHANNEL_MAP}, keyed by channel id) and its default channel, which
 * the server's pay configuration sets, and each channel's default icon.
 */
public class AppConstants {
    public static boolean BANK_BIN_API = false;
    public static Map<String, ConfigEntity> CHANNEL_MAP = new LinkedHashMap<>();
    public static Map<String, Integer> PAYMENT_DEF_ICON = new HashMap<>();
    public static String DEF_PAYWAY = "ALIMOBILEPAY";
}
