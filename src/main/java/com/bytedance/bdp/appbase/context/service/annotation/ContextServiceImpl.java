/*
 * Marker annotation with no members, kept by AndroidX @Keep and retained only in source.
 */
package com.bytedance.bdp.appbase.context.service.annotation;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface ContextServiceImpl {
}
