// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2): the converters always present
// (raw bodies, strings, Void), asked before the added ones.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

final class BuiltInConverters extends Converter.Factory {
    static final BuiltInConverters INSTANCE = new BuiltInConverters();

    static byte[] bytes(TypedInput in) throws IOException {
        if (in instanceof TypedByteArray) return ((TypedByteArray) in).getBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream s = in.in()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = s.read(buf)) != -1) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == TypedInput.class) return value -> value;
        if (type == String.class) return value -> new String(bytes(value), StandardCharsets.UTF_8);
        if (type == Void.class) return value -> null;
        return null;
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] p, Annotation[] m, Retrofit retrofit) {
        if (type instanceof Class && TypedOutput.class.isAssignableFrom((Class<?>) type)) {
            return (Converter<TypedOutput, TypedOutput>) value -> value;
        }
        if (type == String.class) return (Converter<String, TypedOutput>) TypedString::new;
        return null;
    }
}
