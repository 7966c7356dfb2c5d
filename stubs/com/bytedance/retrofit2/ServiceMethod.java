// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2): reads a service method's
// annotations and builds its Request from the call's arguments.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.DELETE;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HEAD;
import com.bytedance.retrofit2.http.HTTP;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.OPTIONS;
import com.bytedance.retrofit2.http.PATCH;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PUT;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceMethod<T> {
    final Retrofit retrofit;
    final Method method;
    final CallAdapter<?> callAdapter;
    final Converter<TypedInput, T> responseConverter;
    private String httpMethod;
    private String relativeUrl = "";
    private boolean formEncoded;
    private boolean multipart;

    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        for (Annotation a : method.getAnnotations()) {
            // When a method carries two HTTP-method annotations, the later one silently wins here,
            // and HTTP.hasBody is never read; Retrofit instead rejects a method with more than one
            // HTTP-method annotation.
            if (a instanceof GET) set("GET", ((GET) a).value());
            else if (a instanceof POST) set("POST", ((POST) a).value());
            else if (a instanceof PUT) set("PUT", ((PUT) a).value());
            else if (a instanceof DELETE) set("DELETE", ((DELETE) a).value());
            else if (a instanceof HEAD) set("HEAD", ((HEAD) a).value());
            else if (a instanceof OPTIONS) set("OPTIONS", ((OPTIONS) a).value());
            else if (a instanceof PATCH) set("PATCH", ((PATCH) a).value());
            else if (a instanceof HTTP) set(((HTTP) a).method(), ((HTTP) a).path());
            else if (a instanceof FormUrlEncoded) formEncoded = true;
            else if (a instanceof Multipart) multipart = true;
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("HTTP method annotation is required on " + method);
        }
        callAdapter = retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), method.getAnnotations());
    }

    private void set(String m, String path) {
        httpMethod = m;
        relativeUrl = path == null ? "" : path;
    }

    Request toRequest(Object[] args) throws IOException {
        String url = relativeUrl;
        StringBuilder query = new StringBuilder();
        StringBuilder form = new StringBuilder();
        List<Header> headers = new ArrayList<>();
        TypedOutput body = null;
        MultipartTypedOutput parts = multipart ? new MultipartTypedOutput() : null;
        Object extra = null;
        Annotation[][] all = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < all.length; i++) {
            Object arg = args[i];
            // Every encoded() flag is ignored, and each name and value goes through URLEncoder,
            // whereas Retrofit passes a value through unencoded when encoded is true.
            for (Annotation a : all[i]) {
                if (a instanceof Url) {
                    url = String.valueOf(arg);
                } else if (a instanceof Path) {
                    // A null argument becomes the text "null" in the path here, where Retrofit
                    // throws for a null path value. URLEncoder also writes a space as '+' rather
                    // than %20.
                    url = url.replace("{" + ((Path) a).value() + "}", encode(String.valueOf(arg)));
                } else if (a instanceof Query) {
                    if (arg != null) append(query, ((Query) a).value(), arg);
                } else if (a instanceof QueryMap) {
                    if (arg != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) append(query, String.valueOf(e.getKey()), e.getValue());
                } else if (a instanceof Field) {
                    if (arg != null) append(form, ((Field) a).value(), arg);
                } else if (a instanceof FieldMap) {
                    if (arg != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) append(form, String.valueOf(e.getKey()), e.getValue());
                } else if (a instanceof com.bytedance.retrofit2.http.Header) {
                    if (arg != null) headers.add(new Header(((com.bytedance.retrofit2.http.Header) a).value(), String.valueOf(arg)));
                } else if (a instanceof HeaderList) {
                    if (arg != null) for (Object h : (List<?>) arg) headers.add((Header) h);
                } else if (a instanceof Body) {
                    Converter<Object, TypedOutput> c = retrofit.requestBodyConverter(types[i], all[i], method.getAnnotations());
                    body = c.convert(arg);
                } else if (a instanceof PartMap) {
                    if (arg != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) parts.addPart(String.valueOf(e.getKey()), (TypedOutput) e.getValue());
                } else if (a instanceof ExtraInfo) {
                    extra = arg;
                }
            }
        }
        if (parts != null) body = parts;
        // A form body is built whenever any Field or FieldMap value was appended, even without
        // FormUrlEncoded on the method; Retrofit rejects Field parameters on a method that lacks
        // form encoding when it parses the method.
        if (formEncoded || form.length() > 0) {
            body = new TypedString(form.toString()) {
                @Override public String mimeType() { return "application/x-www-form-urlencoded; charset=UTF-8"; }
            };
        }
        String full = url.startsWith("http://") || url.startsWith("https://") ? url : join(retrofit.baseUrl(), url);
        if (query.length() > 0) full = full + (full.contains("?") ? "&" : "?") + query;
        return new Request(httpMethod, full, headers, body, extra);
    }

    private static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        if (!base.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) return base + "/" + path;
        return base + path;
    }

    private static void append(StringBuilder sb, String name, Object value) throws IOException {
        if (sb.length() > 0) sb.append('&');
        sb.append(encode(name)).append('=').append(encode(String.valueOf(value)));
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }
}
