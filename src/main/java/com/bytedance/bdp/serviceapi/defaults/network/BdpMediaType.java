/*
 * Parses a content-type string into a lower-case type and subtype and an optional charset name,
 * and keeps the original text for toString. The charset name is only resolved when charset() is
 * called, and it falls back to a default value when the name is missing or cannot be used.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * A content type such as "text/html; charset=utf-8": type, subtype and charset.
 */
public final class BdpMediaType {
    private final String mediaType;
    private final String type;
    private final String subtype;
    private final String charset;

    private BdpMediaType(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** Null when the string is not "type/subtype[; param=value...]". */
    public static BdpMediaType parse(String string) {
        if (string == null) {
            return null;
        }
        String[] parts = string.split(";");
        // For "Text/HTML; charset=\"UTF-8\"" the result is type "text", subtype "html" and charset
        // "UTF-8".
        String[] typeParts = parts[0].trim().split("/");
        // Strings such as "text", "text/html/x" and "/html" return null.
        if (typeParts.length != 2 || typeParts[0].isEmpty() || typeParts[1].isEmpty()) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String[] param = parts[i].trim().split("=", 2);
            // A parameter without "=" is skipped, and a later charset replaces an earlier one.
            if (param.length == 2 && "charset".equalsIgnoreCase(param[0].trim())) {
                charset = param[1].trim().replace("\"", "");
            }
        }
        return new BdpMediaType(string, typeParts[0].trim().toLowerCase(Locale.US), typeParts[1].trim().toLowerCase(Locale.US), charset);
    }

    public String type() {
        return type;
    }

    public String subtype() {
        return subtype;
    }

    public Charset charset() {
        // Returns null when there is no usable charset.
        return charset(null);
    }

    public Charset charset(Charset defaultValue) {
        try {
            // Charset.forName throws IllegalArgumentException subclasses for names that are
            // illegal or unsupported, so such names also give the default.
            return charset != null ? Charset.forName(charset) : defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
