// Stand-in for the base library's plain HTTP header (com.ss.android.http.message.basic).
package com.ss.android.http.message.basic;

import com.ss.android.http.message.Header;

public class BasicHeader implements Header {
    private final String name;
    private final String value;

    public BasicHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
