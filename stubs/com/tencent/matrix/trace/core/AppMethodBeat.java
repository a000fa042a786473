package com.tencent.matrix.trace.core;

/**
 * Stand-in for Matrix's method tracing, which its build step weaves into each method's entry
 * ({@code i}) and exit ({@code o}). The trace service isn't here, so nothing is recorded.
 */
public class AppMethodBeat {
    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }
}
