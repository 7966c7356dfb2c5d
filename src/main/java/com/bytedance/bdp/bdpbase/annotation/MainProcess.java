package com.bytedance.bdp.bdpbase.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a service method that must be called in the host's main process.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface MainProcess {
}
