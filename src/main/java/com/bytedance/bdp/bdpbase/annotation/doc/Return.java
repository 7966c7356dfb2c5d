package com.bytedance.bdp.bdpbase.annotation.doc;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documents a service return for the service catalogue.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Return {
    String desc() default "";
}
