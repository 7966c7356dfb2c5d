// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2): runs a request through the
// interceptors and the client, then converts the body.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.intercept.Interceptor;
import java.io.IOException;
import java.util.List;

final class RealCall<T> implements Call<T> {
    private final ServiceMethod<T> serviceMethod;
    private final Object[] args;
    private volatile boolean canceled;
    private boolean executed;
    private Request request;

    RealCall(ServiceMethod<T> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request request() {
        if (request == null) {
            try {
                request = serviceMethod.toRequest(args);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SsResponse<T> execute() throws Exception {
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
        }
        if (canceled) throw new IOException("Canceled");
        return (SsResponse<T>) new Chain(0, request()).proceed(request());
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        serviceMethod.retrofit.httpExecutor().execute(() -> {
            final SsResponse<T> response;
            try {
                response = execute();
            } catch (final Throwable t) {
                serviceMethod.retrofit.callbackExecutor().execute(() -> callback.onFailure(this, t));
                return;
            }
            serviceMethod.retrofit.callbackExecutor().execute(() -> callback.onResponse(this, response));
        });
    }

    @Override public synchronized boolean isExecuted() { return executed; }

    @Override public void cancel() { canceled = true; }

    @Override public boolean isCanceled() { return canceled; }

    @Override
    @SuppressWarnings("CloneDoesntCallSuperClone")
    public Call<T> clone() { return new RealCall<>(serviceMethod, args); }

    private final class Chain implements Interceptor.Chain {
        private final int index;
        private final Request request;

        Chain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override public Request request() { return request; }

        @Override
        public SsResponse proceed(Request request) throws Exception {
            List<Interceptor> interceptors = serviceMethod.retrofit.interceptors();
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(index + 1, request));
            }
            if (canceled) throw new IOException("Canceled");
            Response raw = serviceMethod.retrofit.clientProvider().get().execute(request);
            int code = raw.getStatus();
            if (code < 200 || code >= 300) {
                return SsResponse.error(raw.getBody(), raw);
            }
            if (code == 204 || code == 205 || raw.getBody() == null) {
                return SsResponse.success(null, raw);
            }
            return SsResponse.success(serviceMethod.responseConverter.convert(raw.getBody()), raw);
        }
    }
}
