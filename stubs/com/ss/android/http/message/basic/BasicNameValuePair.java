// Stand-in for the base library's HTTP name-value pair (com.ss.android.http.message.basic): one form
// field of a post.
package com.ss.android.http.message.basic;

public class BasicNameValuePair {
    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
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
