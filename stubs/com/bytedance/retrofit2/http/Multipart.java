// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2.http): method marker Multipart, the
// request body is multipart/form-data built from the PartMap parts.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Multipart {
}
