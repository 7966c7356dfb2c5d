/*
 * Serves BdpIPC calls inside one process by holding that process's IpcInterface implementations
 * and answering each call with JSON text. registerObject files an object under the class name of
 * each IpcInterface sub-interface it implements. onTransact reads a Request, and call finds the
 * implementation and a method by name and argument count. call then converts the JSON arguments
 * with fromJson, invokes the method reflectively and wraps the value from toJson in a Response.
 * Registration may happen at any time, since the map is concurrent.
 */
package com.bytedance.bdp.bdpbase.ipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The serving end of BdpIPC in a process: it holds that process's IpcInterface implementations and
 * answers each call transacted to it (a Request as JSON text) with a Response (JSON text).
 */
public class BdpIPCBinder extends Binder {
    static final int TRANSACTION_CALL = FIRST_CALL_TRANSACTION;

    private final Map<String, Object> implementations = new ConcurrentHashMap<>();

    /** Serves every IpcInterface that the object's class implements. */
    public void registerObject(IpcInterface object) {
        // Registering another object under a name already taken replaces the earlier one.
        for (Class<?> type : interfacesOf(object.getClass())) {
            implementations.put(type.getName(), object);
        }
    }

    public void unRegisterObject(IpcInterface object) {
        for (Class<?> type : interfacesOf(object.getClass())) {
            // The two-argument remove drops an entry only while it still maps to this object, so
            // it leaves alone any entry a later registration replaced.
            implementations.remove(type.getName(), object);
        }
    }

    public boolean isRegistered(Class<?> type) {
        return implementations.containsKey(type.getName());
    }

    private static java.util.List<Class<?>> interfacesOf(Class<?> cls) {
        java.util.List<Class<?>> result = new java.util.ArrayList<>();
        // Walks up the superclasses but reads only each class's directly declared interfaces, so
        // an interface that one of those only extends is not collected.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (IpcInterface.class.isAssignableFrom(i) && i != IpcInterface.class && !result.contains(i)) result.add(i);
            }
        }
        return result;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code, such as a standard Binder ping, goes to the default Binder handling.
        if (code != TRANSACTION_CALL) {
            return super.onTransact(code, data, reply, flags);
        }
        Response response;
        try {
            response = call(Request.fromJson(data.readString()));
        } catch (Exception e) {
            response = Response.failure(e.toString());
        }
        // The reply is null for a one-way call, which gets no answer.
        if (reply != null) {
            reply.writeString(response.toJson());
        }
        return true;
    }

    Response call(Request request) throws Exception {
        Object target = implementations.get(request.getInterfaceName());
        if (target == null) {
            return Response.failure("no implementation of " + request.getInterfaceName());
        }
        JSONArray args = new JSONArray(request.getParams());
        // Calls the first method that getMethods returns with a matching name and parameter count,
        // and does not compare parameter types.
        for (Method method : Class.forName(request.getInterfaceName()).getMethods()) {
            if (!method.getName().equals(request.getMethodName()) || method.getParameterTypes().length != args.length()) {
                continue;
            }
            Object[] values = new Object[args.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = fromJson(args.isNull(i) ? null : args.get(i), method.getParameterTypes()[i]);
            }
            try {
                return Response.success(toJson(method.invoke(target, values)));
            } catch (InvocationTargetException e) {
                // An exception thrown by the implementation itself comes back as its text.
                return Response.failure(String.valueOf(e.getCause()));
            }
        }
        return Response.failure("no method " + request.getName());
    }

    static Object toJson(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        // Values that are not JSON-native are sent as their toString text, so a List, for example,
        // arrives as a String.
        return String.valueOf(value);
    }

    static Object fromJson(Object value, Class<?> type) throws Exception {
        if (value == null) {
            if (type == boolean.class) return false;
            // A null for a primitive parameter becomes its zero. For example, an int gets 0 and a
            // long gets 0L through the Number branches below.
            if (type.isPrimitive()) return fromJson(0, type);
            return null;
        }
        if (type == String.class) return String.valueOf(value);
        // Numbers are narrowed by truncation, so 3.7 becomes 3 for an int parameter.
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == boolean.class || type == Boolean.class) return value;
        // A JSON object or array that came as text is parsed back into JSONObject or JSONArray.
        if (type == JSONObject.class && value instanceof String) return new JSONObject((String) value);
        if (type == JSONArray.class && value instanceof String) return new JSONArray((String) value);
        return value;
    }

    public static class Factory {
        public static BdpIPCBinder newBinder() {
            return new BdpIPCBinder();
        }
    }
}
