// Stand-in for the base library's HTTP header (com.ss.android.http.message): one header of a request.
package com.ss.android.http.message;

public interface Header {
    String getName();

    String getValue();
}
