// Stand-in for the vendor's RPC client (com.bytedance.rpc): service interfaces whose methods carry
// @RpcOperation("$POST /path") become HTTP calls through the served OkHttp, bodies written and read
// with Gson, answered as RxJava Observables.
package com.bytedance.rpc;

import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.transport.RequestInterceptor;
import com.bytedance.rpc.transport.ResponseInterceptor;
import com.bytedance.rpc.transport.TransportRequest;
import com.bytedance.rpc.transport.TransportResult;
import com.google.gson.Gson;
import io.reactivex.Observable;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RpcService {
    private static final Gson GSON = new Gson();
    private static final List<RpcInterceptor> rpcInterceptors = new CopyOnWriteArrayList<>();
    private static final List<RequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    private static final List<ResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();
    private static volatile RpcConfig config = new RpcConfig.Builder().build();
    private static volatile OkHttpClient client = new OkHttpClient();

    private RpcService() {}

    /**
     * The setting that points the app at the local backend on this machine: when the system
     * property holds a URL, every call goes there whatever base URL the app configured.
     */
    public static final String LOCAL_BACKEND_PROPERTY = "localbackend.url";

    public static void init(RpcConfig c) {
        String local = System.getProperty(LOCAL_BACKEND_PROPERTY);
        if (local != null && !local.isEmpty()) {
            c = new RpcConfig.Builder().setBaseUrl(local).setConnectTimeout(c.connectTimeout)
                    .setReadTimeout(c.readTimeout).setDebug(c.debug).build();
        }
        config = c;
        client = new OkHttpClient.Builder()
                .connectTimeout(c.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(c.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static RpcConfig getConfig() { return config; }

    public static void addInterceptor(RpcInterceptor i) { rpcInterceptors.add(i); }

    public static void addInterceptor(RequestInterceptor i) { requestInterceptors.add(i); }

    public static void addInterceptor(ResponseInterceptor i) { responseInterceptors.add(i); }

    @SuppressWarnings("unchecked")
    public static <T> T getService(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(proxy, args);
            final Object[] params = args == null ? new Object[0] : args;
            Observable<Object> call = Observable.fromCallable(() -> invoke(service, method, params));
            return method.getReturnType() == Observable.class ? call : call.blockingFirst();
        });
    }

    static Object invoke(Class<?> service, Method method, Object[] params) throws Exception {
        RpcOperation op = method.getAnnotation(RpcOperation.class);
        if (op == null) throw new IllegalArgumentException("No @RpcOperation on " + method);
        String[] parts = op.value().trim().split("\\s+", 2);
        String httpMethod = parts[0].startsWith("$") ? parts[0].substring(1) : parts[0];
        String path = parts.length > 1 ? parts[1] : "";
        String operationType = op.value();
        RpcInvokeModifier modifier = new RpcInvokeModifier();
        for (RpcInterceptor i : rpcInterceptors) {
            if (!i.preHandle(service, method, params, modifier, operationType)) {
                RpcException e = new RpcException(-1, "stopped by " + i.getClass().getName(), null);
                for (RpcInterceptor j : rpcInterceptors) j.onError(service, method, e, operationType);
                throw e;
            }
        }
        String url = join(config.baseUrl, path);
        String json = params.length > 0 && params[0] != null ? GSON.toJson(params[0]) : "{}";
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> q : modifier.getQueries().entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(q.getKey()).append('=').append(q.getValue());
        }
        if (query.length() > 0) url = url + (url.contains("?") ? "&" : "?") + query;
        TransportRequest request = new TransportRequest(httpMethod, url, new LinkedHashMap<>(modifier.getHeaders()),
                json.getBytes("UTF-8"), "application/json; charset=utf-8");
        for (RequestInterceptor i : requestInterceptors) request = i.intercept(request);
        TransportResult result = transport(request);
        for (ResponseInterceptor i : responseInterceptors) i.intercept(result, request);
        if (!result.isSuccess()) {
            RpcException e = new RpcException(result.getCode(), "rpc failed: " + request.getUrl(), result.getError());
            for (RpcInterceptor i : rpcInterceptors) i.onError(service, method, e, operationType);
            throw e;
        }
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) type = ((ParameterizedType) type).getActualTypeArguments()[0];
        Object value = GSON.fromJson(result.getData(), type);
        for (RpcInterceptor i : rpcInterceptors) {
            i.postHandle(service, method, value, new ThreadLocal<>(), result.getHeaders(), operationType);
        }
        return value;
    }

    private static TransportResult transport(TransportRequest request) {
        Request.Builder b = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> h : request.getHeaders().entrySet()) b.addHeader(h.getKey(), h.getValue());
        if ("GET".equalsIgnoreCase(request.getMethod())) {
            b.get();
        } else {
            b.method(request.getMethod(), RequestBody.create(MediaType.parse(request.getContentType()), request.getBody()));
        }
        try (Response r = client.newCall(b.build()).execute()) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 0; i < r.headers().size(); i++) headers.put(r.headers().name(i), r.headers().value(i));
            return new TransportResult(r.code(), r.body() == null ? null : r.body().string(), null, headers);
        } catch (Exception e) {
            return new TransportResult(-1, null, e, new LinkedHashMap<>());
        }
    }

    private static String join(String base, String path) {
        if (base == null || base.isEmpty()) return path;
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        return base + path;
    }
}
