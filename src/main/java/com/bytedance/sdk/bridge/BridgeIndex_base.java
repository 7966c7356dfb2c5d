/*
 * Maps JavaScript bridge event names such as "classroom.toast" to handler classes, and builds
 * reflective method registries for those classes on demand. Two static maps hold the state for
 * every instance: an event-to-class map, filled on first need, and a class-to-registry map that
 * grows as events are looked up. getSubscriberInfoMap resolves an event to its class and has
 * putSubscriberInfoMap register that class's bridged methods through putSubscriberInfo. It then
 * copies every registry built so far into the caller's map.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.edu.classroom.base.webview.jsbridge.CommonJsBridgeModule;
import com.edu.classroom.base.webview.jsbridge.CommonJsBridgeModuleImpl;
import com.edu.classroom.base.webview.jsbridge.GlobalJsBridgeModuleImpl;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeIndex_base implements SubscriberIndex {
	/**
	 * Keyed by handler class; each registry holds the method info for each event that class
	 * serves, and stays cached between lookups.
	 */
	private static Map<Class<?>, MethodRegistry> sSubscriberInfoMap = new HashMap<>();
	/**
	 * Event name to handler class; empty until the private getSubscriberClassMap fills it.
	 */
	private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

	/**
	 * Registers the bridged methods of one known handler class; any other class leaves both maps
	 * untouched. Calling it again for the same class registers the same entries once more.
	 */
	public void putSubscriberInfoMap(Class<?> cls) {
		if (cls.equals(CommonJsBridgeModuleImpl.class)) {
			// getDeclaredMethod searches only methods declared on the named class itself, with
			// exactly these parameter types; a mismatch throws NoSuchMethodException.
			try {
				//CommonJsBridgeModuleImpl
				putSubscriberInfo(CommonJsBridgeModuleImpl.class,
				    CommonJsBridgeModuleImpl.class.getDeclaredMethod("close", BridgeCallback.class),
				    "classroom.close", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
				putSubscriberInfo(CommonJsBridgeModuleImpl.class,
				    CommonJsBridgeModuleImpl.class.getDeclaredMethod("onPageVisible", BridgeCallback.class),
				    "classroom.pageLoad", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				// Dropping the class's whole registry also removes entries added just before the
				// failure, so the class ends up serving either all its events or none.
				sSubscriberInfoMap.remove(CommonJsBridgeModuleImpl.class);
			}
		} else if (cls.equals(CommonJsBridgeModule.class)) {
			try {
				//CommonJsBridgeModule
				putSubscriberInfo(CommonJsBridgeModule.class,
				    CommonJsBridgeModule.class.getDeclaredMethod("close", BridgeCallback.class),
				    "classroom.close", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
				// The Java method is pageLoad here, while the Impl variant uses onPageVisible;
				// both serve "classroom.pageLoad".
				putSubscriberInfo(CommonJsBridgeModule.class,
				    CommonJsBridgeModule.class.getDeclaredMethod("pageLoad", BridgeCallback.class),
				    "classroom.pageLoad", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				sSubscriberInfoMap.remove(CommonJsBridgeModule.class);
			}
		} else if (cls.equals(GlobalJsBridgeModuleImpl.class)) {
			try {
				//GlobalJsBridgeModuleImpl
				putSubscriberInfo(GlobalJsBridgeModuleImpl.class,
				    GlobalJsBridgeModuleImpl.class.getDeclaredMethod("toast", BridgeCallback.class, String.class),
				    "classroom.toast", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "text", "", false)
				});
				// Each params array lines up with the declared parameter types: the callback slot
				// first, then one entry per argument giving its type, name and default, here an
				// empty string for each text field.
				putSubscriberInfo(GlobalJsBridgeModuleImpl.class,
				    GlobalJsBridgeModuleImpl.class.getDeclaredMethod("alert", BridgeCallback.class, String.class, String.class, String.class, String.class),
				    "classroom.alert", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "title", "", false),
				    new BridgeParamInfo(0, String.class, "message", "", false),
				    new BridgeParamInfo(0, String.class, "confirm_text", "", false),
				    new BridgeParamInfo(0, String.class, "cancel_text", "", false)
				});
				// The three JSONObject arguments default to null rather than to an empty object.
				putSubscriberInfo(GlobalJsBridgeModuleImpl.class,
				    GlobalJsBridgeModuleImpl.class.getDeclaredMethod("monitor", BridgeCallback.class, String.class, JSONObject.class, JSONObject.class, JSONObject.class),
				    "classroom.monitor", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "event", "", false),
				    new BridgeParamInfo(0, JSONObject.class, "category", null, false),
				    new BridgeParamInfo(0, JSONObject.class, "metric", null, false),
				    new BridgeParamInfo(0, JSONObject.class, "extra", null, false)
				});
				putSubscriberInfo(GlobalJsBridgeModuleImpl.class,
				    GlobalJsBridgeModuleImpl.class.getDeclaredMethod("getAppInfo", BridgeCallback.class),
				    "classroom.getAppInfo", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				sSubscriberInfoMap.remove(GlobalJsBridgeModuleImpl.class);
			}
		} 
	}

	/**
	 * Adds one method under its event name to the registry for cls, creating and caching that
	 * registry on first use.
	 */
	private static void putSubscriberInfo(Class<?> cls, Method method, String eventName, String access, String threadMode, BridgeParamInfo[] params) {
		// Lets the later reflective invocation reach handler methods that are not public.
		method.setAccessible(true);
		MethodRegistry info;
		if (sSubscriberInfoMap.containsKey(cls)) {
			info = sSubscriberInfoMap.get(cls);
		} else {
			info = new MethodRegistry();
			sSubscriberInfoMap.put(cls, info);
		}
		// The access and thread-mode strings are stored as given; every entry in this class passes
		// "public" and "ASYNC".
		info.putMethodInfo(eventName, new BridgeMethodInfo(method, eventName, access, threadMode, params));
	}

	@Override
	public void getSubscriberInfoMap(Map<Class<?>, MethodRegistry> methodMap, String eventName) {
		// The first lookup builds the event-to-class map; later lookups reuse it.
		if (sClassNameMap.isEmpty()) {
			getSubscriberClassMap();
		}
		// An unknown event registers nothing, yet the caller still receives every registry cached
		// by earlier lookups.
		if (sClassNameMap.containsKey(eventName)) {
			putSubscriberInfoMap(sClassNameMap.get(eventName));
		}
		// putAll copies references, so the caller's map shares the cached MethodRegistry objects.
		methodMap.putAll(sSubscriberInfoMap);
	}

	private void getSubscriberClassMap() {
		// Each group sits in its own try, so a failure in one group leaves the others mapped.
		try {
			sClassNameMap.put("classroom.close", CommonJsBridgeModuleImpl.class);
			sClassNameMap.put("classroom.pageLoad", CommonJsBridgeModuleImpl.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// These puts replace the two entries written just above, so through
			// getSubscriberInfoMap "classroom.close" and "classroom.pageLoad" resolve to
			// CommonJsBridgeModule, not to CommonJsBridgeModuleImpl.
			sClassNameMap.put("classroom.close", CommonJsBridgeModule.class);
			sClassNameMap.put("classroom.pageLoad", CommonJsBridgeModule.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sClassNameMap.put("classroom.toast", GlobalJsBridgeModuleImpl.class);
			sClassNameMap.put("classroom.alert", GlobalJsBridgeModuleImpl.class);
			sClassNameMap.put("classroom.monitor", GlobalJsBridgeModuleImpl.class);
			sClassNameMap.put("classroom.getAppInfo", GlobalJsBridgeModuleImpl.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getSubscriberClassMap(Map<String, Class<?>> classMap) {
		// Rebuilds the event map on each call before copying it; the keys repeat, so the contents
		// stay the same, and the caller gets classes, not registries.
		getSubscriberClassMap();
		classMap.putAll(sClassNameMap);
	}
}
