/*
 * Checked exception for failures while parsing a meta package, carrying a META error code and a
 * message.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta;

import com.bytedance.bdp.appbase.errorcode.ErrorCode;

/**
 * <p>
 * meta包解析错误的异常
 */
public class MetaException extends Exception {
    public final ErrorCode.META errorCode;
    /**
     * The constructor does not pass this to super, so getMessage() returns null.
     */
    public final String message;

    public MetaException(ErrorCode.META errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
