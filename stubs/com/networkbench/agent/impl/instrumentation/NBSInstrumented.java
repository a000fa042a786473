package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the Tingyun APM agent's marker of an instrumented class.
 */
public @interface NBSInstrumented {
}
