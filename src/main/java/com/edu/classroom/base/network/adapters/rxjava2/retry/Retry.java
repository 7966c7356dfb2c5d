/*
 * Method annotation kept at runtime so reflection can read it, carrying an integer retry count
 * that defaults to 0.
 */
package com.edu.classroom.base.network.adapters.rxjava2.retry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Retry {
    int count() default 0;
}
