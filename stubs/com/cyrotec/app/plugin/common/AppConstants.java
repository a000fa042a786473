package com.cyrotec.app.plugin.common;

/**
 * Stand-in for the host app's shared switches: {@code BANK_BIN_API} is whether the server finds a
 * card's bank from its number, so no bank or branch has to be chosen.
 */
public class AppConstants {
    public static boolean BANK_BIN_API = false;
}
