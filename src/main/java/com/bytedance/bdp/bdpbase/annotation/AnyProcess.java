package com.bytedance.bdp.bdpbase.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a service or method that may be called from any process.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AnyProcess {
}
