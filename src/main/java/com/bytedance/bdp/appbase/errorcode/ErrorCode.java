package com.bytedance.bdp.appbase.errorcode;

/**
 * Error codes of the platform, grouped by the step that failed.
 */
public class ErrorCode {
    /** Reading an app's meta data (its package list) failed. */
    public enum META {
        PARSE_ERROR
    }
}
