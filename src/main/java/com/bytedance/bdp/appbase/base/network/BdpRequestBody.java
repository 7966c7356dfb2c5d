/*
 * Defines a request body as a content type, a length and a byte array. Static factories build
 * anonymous bodies over a byte array, a string or a file. Strings are encoded once, when the body
 * is created. File bodies read the file again on each call.
 */
package com.bytedance.bdp.appbase.base.network;

import com.bytedance.bdp.bdpbase.util.IOUtils;
import com.bytedance.bdp.serviceapi.defaults.network.BdpMediaType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 网络请求体
 */
public abstract class BdpRequestBody {

    /**
     * Package-private, so only classes in this package can subclass the body type directly.
     */
    BdpRequestBody() {

    }

    /**
     * toBytes returns the very array passed in, so later changes to that array show in the body.
     */
    public static BdpRequestBody create(final BdpMediaType mediaType, final byte[] content) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        return new BdpRequestBody() {
            @Override
            public BdpMediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public byte[] toBytes() throws IOException {
                return content;
            }
        };
    }

    /**
     * Picks the charset. With a null media type the string is encoded as UTF-8 and the content
     * type stays null. When the media type has no charset, the body is still encoded as UTF-8 and
     * the type is re-parsed with it appended, e.g. "application/json" becomes "application/json;
     * charset=utf-8". A null content throws from getBytes.
     */
    public static BdpRequestBody create(final BdpMediaType mediaType, final String content) {
        Charset charset = Charset.forName("UTF-8");
        BdpMediaType finalMediaType = mediaType;
        if (finalMediaType != null) {
            charset = finalMediaType.charset();
            if (charset == null) {
                charset = Charset.forName("UTF-8");
                finalMediaType = BdpMediaType.parse(finalMediaType + "; charset=utf-8");
            }
        }
        final byte[] bytes = content.getBytes(charset);
        final BdpMediaType contentType = finalMediaType;
        return new BdpRequestBody() {
            @Override
            public BdpMediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() throws IOException {
                return bytes.length;
            }

            @Override
            public byte[] toBytes() throws IOException {
                return bytes;
            }
        };
    }

    /**
     * Length and bytes come from the file at call time, not at creation, so they follow later
     * changes to the file.
     */
    public static BdpRequestBody create(final BdpMediaType mediaType, final File file) {
        if (file == null) {
            throw new NullPointerException("content == null");
        }
        return new BdpRequestBody() {
            @Override
            public BdpMediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public byte[] toBytes() throws IOException {
                byte[] bytes = IOUtils.readBytes(file.getAbsolutePath());
                // A read that yields null is turned into an empty array, so callers never receive
                // null from a file body.
                if (bytes == null) {
                    return new byte[0];
                }
                return bytes;
            }
        };
    }

    public abstract BdpMediaType contentType();

    /**
     * Subclasses that do not override this report -1.
     */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract byte[] toBytes() throws IOException;

}
