package com.bytedance.bdp.bdpbase.annotation.doc;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documents a service method for the service catalogue.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Method {
    String desc() default "";
}
