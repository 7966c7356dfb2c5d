// Stand-in for the Lynx engine's LynxError: an error code and message.
package com.lynx.tasm;

public class LynxError {
    private final int errorCode;
    private final String msg;

    public LynxError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "LynxError{" + errorCode + ", " + msg + "}";
    }
}
