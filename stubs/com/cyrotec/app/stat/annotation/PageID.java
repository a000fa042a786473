package com.cyrotec.app.stat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host app's analytics page annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PageID {
    String value();
}
