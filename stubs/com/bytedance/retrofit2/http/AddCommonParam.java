// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2.http): marks the boolean argument that says
// whether the network layer adds its common query parameters to the request; the stand-in's client adds none.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface AddCommonParam {

}
