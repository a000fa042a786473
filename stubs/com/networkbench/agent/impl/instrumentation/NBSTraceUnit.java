package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the Tingyun APM agent's trace record, which its build step adds as a field to
 * instrumented classes.
 */
public class NBSTraceUnit {
}
