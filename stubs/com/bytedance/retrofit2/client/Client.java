// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2.client): the transport.
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface Client {
    Response execute(Request request) throws IOException;

    interface Provider {
        Client get();
    }
}
