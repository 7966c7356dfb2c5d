// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2): turns an annotated interface into
// calls. Requests go through the registered interceptors to the Client (by default the served OkHttp).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.OkHttpClientAdapter;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;

public final class Retrofit {
    private final String baseUrl;
    private final Client.Provider clientProvider;
    private final List<Interceptor> interceptors;
    private final List<CallAdapter.Factory> adapterFactories;
    private final List<Converter.Factory> converterFactories;
    private final Executor httpExecutor;
    private final Executor callbackExecutor;

    private Retrofit(Builder b) {
        baseUrl = b.baseUrl;
        clientProvider = b.clientProvider;
        interceptors = Collections.unmodifiableList(new ArrayList<>(b.interceptors));
        adapterFactories = Collections.unmodifiableList(new ArrayList<>(b.adapterFactories));
        List<Converter.Factory> converters = new ArrayList<>();
        converters.add(BuiltInConverters.INSTANCE);
        converters.addAll(b.converterFactories);
        converterFactories = Collections.unmodifiableList(converters);
        httpExecutor = b.httpExecutor;
        callbackExecutor = b.callbackExecutor;
    }

    public String baseUrl() { return baseUrl; }

    public Client.Provider clientProvider() { return clientProvider; }

    public List<Interceptor> interceptors() { return interceptors; }

    public Executor httpExecutor() { return httpExecutor; }

    public Executor callbackExecutor() { return callbackExecutor; }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            ServiceMethod<Object> sm = new ServiceMethod<>(this, method);
            return sm.callAdapter.adapt(new RealCall<>(sm, args == null ? new Object[0] : args));
        });
    }

    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory f : adapterFactories) {
            CallAdapter<?> a = f.get(returnType, annotations, this);
            if (a != null) return a;
        }
        if (Types.rawType(returnType) == Call.class && returnType instanceof java.lang.reflect.ParameterizedType) {
            final Type inner = Types.parameterUpperBound(0, (java.lang.reflect.ParameterizedType) returnType);
            return new CallAdapter<Call<?>>() {
                @Override public Type responseType() { return inner; }

                @Override public <R> Call<?> adapt(Call<R> call) { return call; }
            };
        }
        throw new IllegalArgumentException("No call adapter for " + returnType);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<TypedInput, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory f : converterFactories) {
            Converter<TypedInput, ?> c = f.responseBodyConverter(type, annotations, this);
            if (c != null) return (Converter<TypedInput, T>) c;
        }
        throw new IllegalArgumentException("No response converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (Converter.Factory f : converterFactories) {
            Converter<?, TypedOutput> c = f.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (c != null) return (Converter<T, TypedOutput>) c;
        }
        throw new IllegalArgumentException("No request converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, String> stringConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory f : converterFactories) {
            Converter<?, String> c = f.stringConverter(type, annotations, this);
            if (c != null) return (Converter<T, String>) c;
        }
        return value -> String.valueOf(value);
    }

    public static final class Builder {
        private String baseUrl;
        private Client.Provider clientProvider;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private Executor httpExecutor;
        private Executor callbackExecutor;

        public Builder baseUrl(String baseUrl) { this.baseUrl = baseUrl; return this; }

        public Builder client(Client.Provider provider) { this.clientProvider = provider; return this; }

        public Builder httpExecutor(Executor executor) { this.httpExecutor = executor; return this; }

        public Builder callbackExecutor(Executor executor) { this.callbackExecutor = executor; return this; }

        public Builder addInterceptor(Interceptor interceptor) { interceptors.add(interceptor); return this; }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) { adapterFactories.add(factory); return this; }

        public Builder addConverterFactory(Converter.Factory factory) { converterFactories.add(factory); return this; }

        public Retrofit build() {
            if (baseUrl == null) throw new IllegalStateException("Base URL required.");
            if (clientProvider == null) {
                final Client client = new OkHttpClientAdapter(new OkHttpClient());
                clientProvider = () -> client;
            }
            if (httpExecutor == null) httpExecutor = Executors.newCachedThreadPool();
            if (callbackExecutor == null) callbackExecutor = Runnable::run;
            return new Retrofit(this);
        }
    }
}
