package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the Tingyun APM agent's page tracing. The APM service isn't here, so nothing is
 * traced.
 */
public class NBSTraceEngine {
    public static void startTracing(String page) {
    }

    public static void startTracingInFragment(String page) {
    }
}
