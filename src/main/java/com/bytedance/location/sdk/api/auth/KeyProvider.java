package com.bytedance.location.sdk.api.auth;

/** Stand-in for the location SDK's key provider (the vendor side): holds the key it is made with. */
public class KeyProvider {
    private final String mKey;

    private KeyProvider(String key) {
        mKey = key;
    }

    public static KeyProvider create(String key) {
        return new KeyProvider(key);
    }

    public String getKey() { return mKey; }
}
