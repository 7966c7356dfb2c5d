// Stand-in for the network library's (ttnet, cronet transport) I/O error: the request failed
// before a response came back.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

public class CronetIOException extends IOException {
    public CronetIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
