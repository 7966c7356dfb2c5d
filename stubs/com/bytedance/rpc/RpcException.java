// Stand-in for the vendor's RPC client (com.bytedance.rpc): a failed call (transport or HTTP status).
package com.bytedance.rpc;

public class RpcException extends RuntimeException {
    private final int code;

    public RpcException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() { return code; }

    @Override
    public String toString() { return "RpcException{code=" + code + ", message=" + getMessage() + "}"; }
}
