package com.cyrotec.app.mass;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host app's older analytics page annotation; its member is written as
 * {@code a} or {@code value}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {
    String a() default "";

    String value() default "";
}
