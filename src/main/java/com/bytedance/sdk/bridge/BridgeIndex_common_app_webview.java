/*
 * Indexes the app-level JavaScript bridge: event names such as "app.toast" map to one of two
 * handler classes, whose methods are registered reflectively on first lookup. Static maps shared
 * by all instances hold the event-to-class table and the per-class method registries. A lookup
 * through getSubscriberInfoMap fills the table if empty, registers the matching class through
 * putSubscriberInfoMap and putSubscriberInfo, then hands the caller all registries built so far.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.dalridex.live.webview.bridge.AppJsBridgeModule;
import com.dalridex.live.webview.bridge.LottieBridgeModule;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeIndex_common_app_webview implements SubscriberIndex {
	/**
	 * Registries built so far, one per handler class; entries persist for the life of the process.
	 */
	private static Map<Class<?>, MethodRegistry> sSubscriberInfoMap = new HashMap<>();
	/**
	 * Event name to handler class; the private getSubscriberClassMap fills it lazily.
	 */
	private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

	/**
	 * Handles exactly two classes; any other argument is ignored without error.
	 */
	public void putSubscriberInfoMap(Class<?> cls) {
		if (cls.equals(AppJsBridgeModule.class)) {
			try {
				//AppJsBridgeModule
				putSubscriberInfo(AppJsBridgeModule.class,
				    AppJsBridgeModule.class.getDeclaredMethod("close", BridgeCallback.class),
				    "app.close", "public", "SYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
				putSubscriberInfo(AppJsBridgeModule.class,
				    AppJsBridgeModule.class.getDeclaredMethod("toast", BridgeCallback.class, String.class),
				    "app.toast", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "text", "", false)
				});
				putSubscriberInfo(AppJsBridgeModule.class,
				    AppJsBridgeModule.class.getDeclaredMethod("sendRequest", BridgeCallback.class, String.class, String.class, JSONObject.class),
				    "app.send_request", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "url", "", false),
				    new BridgeParamInfo(0, String.class, "method", "", false),
				    new BridgeParamInfo(0, JSONObject.class, "data", null, false)
				});
				putSubscriberInfo(AppJsBridgeModule.class,
				    AppJsBridgeModule.class.getDeclaredMethod("track", BridgeCallback.class, String.class, JSONObject.class),
				    "app.track", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "event", "", false),
				    new BridgeParamInfo(0, JSONObject.class, "params", null, false)
				});
			} catch (NoSuchMethodException e) {
				// Any missing method discards this class's whole registry, including methods
				// registered earlier in the same block.
				e.printStackTrace();
				sSubscriberInfoMap.remove(AppJsBridgeModule.class);
			}
		} else if (cls.equals(LottieBridgeModule.class)) {
			try {
				//LottieBridgeModule
				putSubscriberInfo(LottieBridgeModule.class,
				    LottieBridgeModule.class.getDeclaredMethod("hideBackBtn", BridgeCallback.class),
				    "app.hide_back_btn", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
				putSubscriberInfo(LottieBridgeModule.class,
				    LottieBridgeModule.class.getDeclaredMethod("showBackBtn", BridgeCallback.class),
				    "app.show_back_btn", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
				// The parameter type list must match the Java signature exactly, including the
				// primitive int, or getDeclaredMethod throws.
				putSubscriberInfo(LottieBridgeModule.class,
				    LottieBridgeModule.class.getDeclaredMethod("lottie", BridgeCallback.class, String.class, int.class, String.class, String.class, String.class, String.class, String.class),
				    "app.lottie", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "type", "", false),
				    new BridgeParamInfo(0, int.class, "count", Integer.valueOf(0), false),
				    new BridgeParamInfo(0, String.class, "pendantPhoto", "", false),
				    new BridgeParamInfo(0, String.class, "pendantId", "", false),
				    new BridgeParamInfo(0, String.class, "pendantName", "", false),
				    new BridgeParamInfo(0, String.class, "goodsPic", "", false),
				    new BridgeParamInfo(0, String.class, "buildingPhoto", "", false)
				});
				putSubscriberInfo(LottieBridgeModule.class,
				    LottieBridgeModule.class.getDeclaredMethod("hideLoading", BridgeCallback.class),
				    "app.hide_loading", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1)
				});
				putSubscriberInfo(LottieBridgeModule.class,
				    LottieBridgeModule.class.getDeclaredMethod("showLoading", BridgeCallback.class, String.class, String.class),
				    "app.show_loading", "public", "ASYNC", new BridgeParamInfo[]{
				    new BridgeParamInfo(1),
				    new BridgeParamInfo(0, String.class, "content", "", false),
				    new BridgeParamInfo(0, String.class, "type", "", false)
				});
			} catch (NoSuchMethodException e) {
				// After removal, a later lookup for one of these events tries the whole
				// registration again from scratch.
				e.printStackTrace();
				sSubscriberInfoMap.remove(LottieBridgeModule.class);
			}
		} 
	}

	/**
	 * Looks up or creates the registry for cls, then stores the method under its event name;
	 * access and thread mode pass through unchanged.
	 */
	private static void putSubscriberInfo(Class<?> cls, Method method, String eventName, String access, String threadMode, BridgeParamInfo[] params) {
		// Required before reflective invocation when the handler method is not public.
		method.setAccessible(true);
		MethodRegistry info;
		if (sSubscriberInfoMap.containsKey(cls)) {
			info = sSubscriberInfoMap.get(cls);
		} else {
			info = new MethodRegistry();
			sSubscriberInfoMap.put(cls, info);
		}
		info.putMethodInfo(eventName, new BridgeMethodInfo(method, eventName, access, threadMode, params));
	}

	@Override
	public void getSubscriberInfoMap(Map<Class<?>, MethodRegistry> methodMap, String eventName) {
		// Lazy fill on first use; afterwards the table is read but not rebuilt here.
		if (sClassNameMap.isEmpty()) {
			getSubscriberClassMap();
		}
		// Only a known event triggers registration, and only for its own class, so the second
		// class is registered only when one of its events is looked up.
		if (sClassNameMap.containsKey(eventName)) {
			putSubscriberInfoMap(sClassNameMap.get(eventName));
		}
		// Copies every cached registry, not just the one for eventName, so callers may receive
		// entries from earlier lookups too.
		methodMap.putAll(sSubscriberInfoMap);
	}

	private void getSubscriberClassMap() {
		// The two groups use separate try blocks so an error while mapping one class keeps the
		// other class's events.
		try {
			sClassNameMap.put("app.close", AppJsBridgeModule.class);
			sClassNameMap.put("app.toast", AppJsBridgeModule.class);
			sClassNameMap.put("app.send_request", AppJsBridgeModule.class);
			sClassNameMap.put("app.track", AppJsBridgeModule.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sClassNameMap.put("app.hide_back_btn", LottieBridgeModule.class);
			sClassNameMap.put("app.show_back_btn", LottieBridgeModule.class);
			sClassNameMap.put("app.lottie", LottieBridgeModule.class);
			sClassNameMap.put("app.hide_loading", LottieBridgeModule.class);
			sClassNameMap.put("app.show_loading", LottieBridgeModule.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getSubscriberClassMap(Map<String, Class<?>> classMap) {
		// Unlike the lazy path, this always refills the table; the keys repeat, so the result is
		// unchanged.
		getSubscriberClassMap();
		classMap.putAll(sClassNameMap);
	}
}
