/*
 * Immutable name and value pair for one request header; both are set once in the constructor and
 * may be null.
 */
package com.ss.android.net.header;

/** One request header: its name and value. */
public class HeaderItem {
    private final String name;
    private final String value;

    public HeaderItem(String name, String value) {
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
