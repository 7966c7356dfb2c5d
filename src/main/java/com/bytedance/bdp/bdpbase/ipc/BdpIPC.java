/*
 * Turns calls on a Java interface into JSON requests sent to one service of another process.
 * create() builds a dynamic proxy; each call's arguments become a JSON array, the Request passes
 * through the interceptors in the order they were added, and transact writes it into the binder
 * and parses the JSON reply. bind, unbind and the ServiceConnection keep the binder, binding and
 * bound fields current, and every change is reported to the BindCallback.
 */
package com.bytedance.bdp.bdpbase.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.bdp.bdpbase.ipc.adapter.OriginalCallAdapterFactory;

import org.json.JSONArray;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The calling end of an IPC link to one service (package and class) of another process. create()
 * gives an IpcInterface whose calls travel, through the interceptors, to that service's
 * BdpIPCBinder. A call made while the link is down asks for a bind and is answered as failed
 * (the interceptors may still answer it, e.g. from a cache); the method then returns null, 0 or
 * false.
 */
public class BdpIPC {

    /** Hears about the link and decides whether binding is allowed. */
    public interface BindCallback {
        /**
         * Returning false makes bind report onBind(false) at once, without calling bindService.
         */
        boolean isBindEnable();

        /**
         * Called when a transact throws. isMainThread tells whether the failing call ran on the
         * main looper.
         */
        void onRemoteCallException(boolean isMainThread, Exception e, String packageName, String methodName);

        void onBind(boolean success);

        void onUnBind();

        void binderDied();
    }

    private final Context context;
    private final String packageName;
    private final String className;
    private final List<Interceptor> interceptors;
    private final List<OriginalCallAdapterFactory> callAdapterFactories;
    private final IDispatcher dispatcher;
    /**
     * These fields are volatile because the connection and death callbacks write them, while calls
     * from any thread read them without holding the lock.
     */
    private volatile BindCallback bindCallback;
    private volatile IBinder binder;
    /**
     * binding means a bindService is in flight; bound means bindService succeeded and an
     * unbindService is still owed.
     */
    private volatile boolean binding;
    private volatile boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Clears binding first, so a later bind() can start again if this link is lost.
            binding = false;
            binder = service;
            if (service != null) {
                try {
                    // On death only binder is cleared. The next call then finds no link and asks
                    // for a rebind through transact, while bound stays true so that unbind still
                    // releases the connection.
                    service.linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            binder = null;
                            BindCallback callback = bindCallback;
                            if (callback != null) callback.binderDied();
                        }
                    }, 0);
                } catch (RemoteException e) {
                    // linkToDeath throws when the binder is already dead. The link is then treated
                    // as not made, and onBind below reports false.
                    binder = null;
                }
            }
            BindCallback callback = bindCallback;
            if (callback != null) callback.onBind(binder != null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bound is left true here: under Android's binding rules the connection stays
            // registered and may reconnect on its own, and unbind still has to release it.
            binder = null;
            BindCallback callback = bindCallback;
            if (callback != null) callback.onUnBind();
        }
    };

    private BdpIPC(Builder builder) {
        this.context = builder.context;
        // With no package name given, the service is looked up in this app's own package.
        this.packageName = builder.packageName != null ? builder.packageName : builder.context.getPackageName();
        this.className = builder.className;
        // The builder's lists are copied, so adding to the builder after build() does not change
        // this link.
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.callAdapterFactories = new ArrayList<>(builder.callAdapterFactories);
        this.dispatcher = builder.dispatcher;
    }

    public void setBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    public boolean isConnected() {
        IBinder b = binder;
        return b != null && b.isBinderAlive();
    }

    /** Binds to the service unless linked already, being bound, or the callback forbids it. */
    public synchronized void bind() {
        // The check and the state change both run under the instance lock, so concurrent callers
        // start at most one bindService.
        if (isConnected() || binding) return;
        BindCallback callback = bindCallback;
        if (callback != null && !callback.isBindEnable()) {
            callback.onBind(false);
            return;
        }
        Intent intent = new Intent().setComponent(new ComponentName(packageName, className));
        // When bindService returns false, no connection callback will follow, so the callback is
        // told onBind(false) right away.
        binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (binding) bound = true;
        if (!binding && callback != null) callback.onBind(false);
    }

    public synchronized void unbind() {
        // There is nothing to release when no binder is held, no bind is in flight and no earlier
        // bind succeeded; in that case onUnBind is not sent again.
        if (binder == null && !binding && !bound) return;
        binding = false;
        bound = false;
        binder = null;
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException ignored) {
            // not bound
        }
        BindCallback callback = bindCallback;
        if (callback != null) callback.onUnBind();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
                // Object methods such as toString, equals and hashCode run on the handler itself
                // and are never sent to the other process.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                JSONArray params = new JSONArray();
                // Each argument is converted by BdpIPCBinder.toJson and appended in order, so the
                // array follows the order of the method's parameters.
                if (args != null) for (Object arg : args) params.put(BdpIPCBinder.toJson(arg));
                // Only methods returning void are flagged one-way in the Request.
                boolean oneWay = method.getReturnType() == void.class;
                final Request request = new Request(service.getName(), method.getName(), params.toString(), oneWay, false);
                Callable<Object> call = new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        Response response = proceed(request, 0);
                        Object value = response != null && response.isSuccess() ? response.getValue() : null;
                        return BdpIPCBinder.fromJson(value, method.getReturnType());
                    }
                };
                // Only the first registered call adapter is consulted, and it decides how and when
                // the call runs.
                if (!callAdapterFactories.isEmpty()) {
                    return callAdapterFactories.get(0).adapt(call, oneWay);
                }
                // With no adapter, a void call goes to the dispatcher's enqueue. Every other call
                // runs on the calling thread and blocks until the binder reply arrives.
                if (oneWay && dispatcher != null) {
                    return OriginalCallAdapterFactory.create(dispatcher::enqueue).adapt(call, true);
                }
                return call.call();
            }
        });
    }

    /**
     * Interceptor i receives a Chain whose proceed runs this method with index i+1; after the last
     * interceptor the request reaches transact. With two interceptors the path is 0, then 1, then
     * transact. An interceptor may swap the request or answer without calling proceed at all.
     */
    private Response proceed(final Request request, final int index) throws RemoteException {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public Response proceed(Request next) throws RemoteException {
                    return BdpIPC.this.proceed(next, index + 1);
                }
            });
        }
        return transact(request);
    }

    private Response transact(Request request) {
        IBinder b = binder;
        // With no live binder, a bind is requested, on the dispatcher when one is set and
        // otherwise right here under the bind lock, and this call fails immediately. The call is
        // not retried once the bind completes.
        if (b == null || !b.isBinderAlive()) {
            if (dispatcher != null) {
                dispatcher.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        bind();
                    }
                });
            } else {
                bind();
            }
            return Response.failure("not connected to " + className);
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(request.toJson());
            b.transact(BdpIPCBinder.TRANSACTION_CALL, data, reply, 0);
            // Rewinds the reply to its start before reading the single JSON string the other side
            // wrote.
            reply.setDataPosition(0);
            return Response.fromJson(reply.readString());
        } catch (Exception e) {
            // Any exception is reported, whether it is a RemoteException or a JSON error. The
            // callback learns whether the call ran on the main thread, and the caller gets a
            // failed Response holding the exception text.
            BindCallback callback = bindCallback;
            if (callback != null) {
                callback.onRemoteCallException(Looper.myLooper() == Looper.getMainLooper(), e, packageName, request.getName());
            }
            return Response.failure(e.toString());
        } finally {
            // Both parcels are returned to the pool on every path, so each obtain has exactly one
            // recycle.
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Only the context is required. packageName falls back to the context's package, className has
     * no default, and interceptors run in the order they are added.
     */
    public static class Builder {
        private final Context context;
        private String packageName;
        private String className;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<OriginalCallAdapterFactory> callAdapterFactories = new ArrayList<>();
        private IDispatcher dispatcher;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder className(String className) {
            this.className = className;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addCallAdapterFactory(OriginalCallAdapterFactory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder dispatcher(IDispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public BdpIPC build() {
            return new BdpIPC(this);
        }
    }
}
