package com.bytedance.bdp.serviceapi.hostimpl.hostmethod;

/**
 * Result of a host method called in the main process: whether it succeeded, and the error message when not.
 */
public class BdpHostMethodResult {
    private final boolean success;
    private final String errorMessage;

    private BdpHostMethodResult(Builder builder) {
        this.success = builder.success;
        this.errorMessage = builder.errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static class Builder {
        private boolean success;
        private String errorMessage;

        public static Builder createError(String errorMessage) {
            Builder builder = new Builder();
            builder.success = false;
            builder.errorMessage = errorMessage;
            return builder;
        }

        public BdpHostMethodResult build() {
            return new BdpHostMethodResult(this);
        }
    }
}
