// Stand-in for the vendor's RPC client (com.bytedance.rpc.annotation): an operation, "$METHOD /path".
package com.bytedance.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RpcOperation {
    String value();
}
