// Stand-in for the account SDK's HTTP header (com.ss.android): a header of a request or response.
package com.ss.android;

public class HttpHeader {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
