package com.bytedance.bdp.bdpbase.annotation.doc;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documents a service param for the service catalogue.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Param {
    String desc() default "";
}
