package com.bytedance.bdp.bdpbase.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an implementation of the given service interfaces. When several classes implement one
 * service, the one with the highest priority wins.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BdpServiceImpl {
    Class<?>[] services();

    int priority() default 0;

    String owner() default "";

    String title() default "";

    String desc() default "";
}
