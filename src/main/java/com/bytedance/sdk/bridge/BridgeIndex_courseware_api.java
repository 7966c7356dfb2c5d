/*
 * Maps JavaScript bridge names to handler methods on three courseware modules (CocosBridgeModule,
 * LegoJsBridgeModule and OldLegoJsBridgeModule) for callers that ask by name. A lookup through
 * getSubscriberInfoMap first fills sClassNameMap with every name and its owning class if that map
 * is empty. For a known name, it then reflectively finds all handlers of that class. Each handler
 * is stored in that class's MethodRegistry with its bridge name, access type, execution type and
 * parameter layout. The whole static sSubscriberInfoMap is then copied into the caller's map, so
 * registrations accumulate across calls and instances.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.CocosBridgeModule;
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.LegoJsBridgeModule;
import com.edu.classroom.courseware.api.provider.keynote.lego.old.OldLegoJsBridgeModule;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeIndex_courseware_api implements SubscriberIndex {
  /**
   * Module class to the registry of its handlers, keyed by bridge name. A class gets an entry only
   * when one of its names is requested. The entry is removed whole if any of its method lookups
   * fails.
   */
  private static Map<Class<?>, MethodRegistry> sSubscriberInfoMap = new HashMap<>();
  /**
   * Bridge name to owning module class, 26 names in all. Each name has to equal the name
   * registered for it in putSubscriberInfoMap; otherwise resolving the name registers the class
   * without a handler for that name.
   */
  private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

  /**
   * Registers every handler of the requested class in one pass. The three branches are exclusive,
   * and any other class leaves both maps untouched.
   */
  public void putSubscriberInfoMap(Class<?> clazz) {
    // Boxed zero shared as the default of every int parameter below (show, play, title,
    // error_type, page_index). String parameters use an empty-string default and JSONObject
    // parameters use null.
    Integer defaultValue1 = 0;
    try {
      // CocosBridgeModule
      if (clazz.equals(CocosBridgeModule.class)) {
        // getFirstVideoResource
        Method method = CocosBridgeModule.class.getDeclaredMethod("getFirstVideoResource", BridgeCallback.class, java.lang.String.class, java.lang.String.class);
        // getDeclaredMethod needs the exact Java parameter types, so a changed handler signature
        // shows up as NoSuchMethodException during registration. The array has one entry per Java
        // parameter in the same order: BridgeParamInfo(1) for the leading BridgeCallback, then one
        // named entry per value, here url and vid.
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_videoDownloadUrl", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // url
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "url", "", false),
          // vid
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "vid", "", false),
        });
        // getAllVideoResources
        method = CocosBridgeModule.class.getDeclaredMethod("getAllVideoResources", BridgeCallback.class, java.lang.String.class);
        // Java name and bridge name differ throughout. getAllVideoResources is found by
        // getDeclaredMethod but dispatched only as "bridge_videoPreloadUrls", the string also
        // listed in getSubscriberClassMap.
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_videoPreloadUrls", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // detail
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "detail", "", false),
        });
        // getCurrentVideoResource
        method = CocosBridgeModule.class.getDeclaredMethod("getCurrentVideoResource", BridgeCallback.class, int.class, java.lang.String.class, java.lang.String.class);
        // Three values follow the callback: the int show, falling back to defaultValue1, then url
        // and vid. This matches the int, String, String types given to getDeclaredMethod.
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_playWithUrlStr", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // show
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, int.class, "show", defaultValue1, false),
          // url
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "url", "", false),
          // vid
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "vid", "", false),
        });
        // getCurrentVideoStatus
        method = CocosBridgeModule.class.getDeclaredMethod("getCurrentVideoStatus", BridgeCallback.class, int.class);
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_playerStatus", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // play
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, int.class, "play", defaultValue1, false),
        });
        // getCurrentVideoReload
        method = CocosBridgeModule.class.getDeclaredMethod("getCurrentVideoReload", BridgeCallback.class);
        // A handler with no named values still gets a one-entry array holding only the callback
        // marker. The same shape recurs for the loading, ready, playing, seek-ready and params
        // handlers below.
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_videoReload", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // sendPlaybackTimeStamp
        method = CocosBridgeModule.class.getDeclaredMethod("sendPlaybackTimeStamp", BridgeCallback.class);
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_playbackTimestamp", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // getCourseWareLoadingValue
        method = CocosBridgeModule.class.getDeclaredMethod("getCourseWareLoadingValue", BridgeCallback.class, int.class);
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_coursewareOnLoading", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // title
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, int.class, "title", defaultValue1, false),
        });
        // getCourseWareLoadingHide
        method = CocosBridgeModule.class.getDeclaredMethod("getCourseWareLoadingHide", BridgeCallback.class);
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_onLoadingStart", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // getCourseWareLoaded
        method = CocosBridgeModule.class.getDeclaredMethod("getCourseWareLoaded", BridgeCallback.class);
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_coursewareOnReady", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // getCourseWarePlaying
        method = CocosBridgeModule.class.getDeclaredMethod("getCourseWarePlaying", BridgeCallback.class);
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_coursewarePlaying", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // getCourseWareSeekReady
        method = CocosBridgeModule.class.getDeclaredMethod("getCourseWareSeekReady", BridgeCallback.class);
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_coursewareSeekReady", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // getCourseWareError
        method = CocosBridgeModule.class.getDeclaredMethod("getCourseWareError", BridgeCallback.class, int.class, java.lang.String.class);
        // Two values: the int error_type with the shared zero default, and the String error_str.
        // The order matches the int, String types passed to getDeclaredMethod.
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_coursewareError", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // error_type
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, int.class, "error_type", defaultValue1, false),
          // error_str
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "error_str", "", false),
        });
        // sendCocosUrlSuffix
        method = CocosBridgeModule.class.getDeclaredMethod("sendCocosUrlSuffix", BridgeCallback.class);
        // Last Cocos entry. Thirteen Cocos handlers are registered in all, one for each Cocos name
        // in getSubscriberClassMap.
        putSubscriberInfo(CocosBridgeModule.class, method, "bridge_coursewareParams", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
      // LegoJsBridgeModule
      } else if (clazz.equals(LegoJsBridgeModule.class)) {
        // sync
        Method method = LegoJsBridgeModule.class.getDeclaredMethod("sync", BridgeCallback.class, java.lang.String.class, java.lang.String.class);
        // The Method variable is declared afresh in each branch because only one branch runs per
        // call. Ten Lego handlers are registered here, matching the ten Lego names in
        // getSubscriberClassMap.
        putSubscriberInfo(LegoJsBridgeModule.class, method, "lego.sync", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // type
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "type", "", false),
          // data
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "data", "", false),
        });
        // quizSubmit
        method = LegoJsBridgeModule.class.getDeclaredMethod("quizSubmit", BridgeCallback.class, java.lang.String.class, java.lang.String.class);
        putSubscriberInfo(LegoJsBridgeModule.class, method, "lego.quizSubmit", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // submit_type
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "submit_type", "", false),
          // questions
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "questions", "", false),
        });
        // failure
        method = LegoJsBridgeModule.class.getDeclaredMethod("failure", BridgeCallback.class, java.lang.String.class, java.lang.String.class, java.lang.String.class);
        putSubscriberInfo(LegoJsBridgeModule.class, method, "lego.failure", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // code
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "code", "", false),
          // message
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "message", "", false),
          // extra_data
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "extra_data", "", false),
        });
        // pageSwipe
        method = LegoJsBridgeModule.class.getDeclaredMethod("pageSwipe", BridgeCallback.class, int.class, java.lang.String.class);
        // page_index is the only int value in this branch and uses defaultValue1.
        putSubscriberInfo(LegoJsBridgeModule.class, method, "lego.pageSwipe", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // page_index
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, int.class, "page_index", defaultValue1, false),
          // status
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "status", "", false),
        });
        // dataLoad
        method = LegoJsBridgeModule.class.getDeclaredMethod("dataLoad", BridgeCallback.class, java.lang.String.class, java.lang.String.class);
        putSubscriberInfo(LegoJsBridgeModule.class, method, "lego.dataLoad", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // data_url
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "data_url", "", false),
          // status
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "status", "", false),
        });
        // mediaStatus
        method = LegoJsBridgeModule.class.getDeclaredMethod("mediaStatus", BridgeCallback.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class);
        // Five entries, the longest list here: the callback plus one for each String parameter of
        // mediaStatus, in the order url, vid, node_id, status.
        putSubscriberInfo(LegoJsBridgeModule.class, method, "lego.mediaStatus", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // url
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "url", "", false),
          // vid
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "vid", "", false),
          // node_id
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "node_id", "", false),
          // status
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "status", "", false),
        });
        // close
        method = LegoJsBridgeModule.class.getDeclaredMethod("close", BridgeCallback.class);
        // Registered under the classroom. prefix while belonging to the Lego module, so a bridge
        // name's prefix alone does not tell which class owns it.
        putSubscriberInfo(LegoJsBridgeModule.class, method, "classroom.close", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // pageLoad
        method = LegoJsBridgeModule.class.getDeclaredMethod("pageLoad", BridgeCallback.class);
        // OldLegoJsBridgeModule also has a pageLoad method. The two stay apart because they use
        // different bridge names and sit in different class registries.
        putSubscriberInfo(LegoJsBridgeModule.class, method, "classroom.pageLoad", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // jsLog
        method = LegoJsBridgeModule.class.getDeclaredMethod("jsLog", BridgeCallback.class, java.lang.String.class, java.lang.String.class, java.lang.String.class);
        putSubscriberInfo(LegoJsBridgeModule.class, method, "lego.jsbLog", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // level
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "level", "", false),
          // tag
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "tag", "", false),
          // message
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "message", "", false),
        });
        // sendLog
        method = LegoJsBridgeModule.class.getDeclaredMethod("sendLog", BridgeCallback.class, java.lang.String.class, JSONObject.class);
        // params is a JSONObject with a null default, the same layout used by app.sendLogV3 in the
        // old module.
        putSubscriberInfo(LegoJsBridgeModule.class, method, "classroom.sendLog", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // event
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "event", "", false),
          // params
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, JSONObject.class, "params", null, false),
        });
      // OldLegoJsBridgeModule
      } else if (clazz.equals(OldLegoJsBridgeModule.class)) {
        // appInteractive
        Method method = OldLegoJsBridgeModule.class.getDeclaredMethod("appInteractive", BridgeCallback.class, java.lang.String.class, java.lang.String.class);
        // Old-module branch with three handlers, matching the three names listed last in
        // getSubscriberClassMap.
        putSubscriberInfo(OldLegoJsBridgeModule.class, method, "app.interactive", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // type
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "type", "", false),
          // data
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "data", "", false),
        });
        // pageLoad
        method = OldLegoJsBridgeModule.class.getDeclaredMethod("pageLoad", BridgeCallback.class);
        putSubscriberInfo(OldLegoJsBridgeModule.class, method, "view.pageLoad", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
        });
        // sendLogV3
        method = OldLegoJsBridgeModule.class.getDeclaredMethod("sendLogV3", BridgeCallback.class, java.lang.String.class, JSONObject.class);
        putSubscriberInfo(OldLegoJsBridgeModule.class, method, "app.sendLogV3", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // event
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, String.class, "event", "", false),
          // params
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, JSONObject.class, "params", null, false),
        });
      }
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      // Removes the class's entire registry, so handlers registered earlier in this call or in
      // earlier calls are gone too. For example, if getCurrentVideoStatus were absent, the three
      // Cocos handlers before it would be dropped and the later ones never looked up.
      sSubscriberInfoMap.remove(clazz);
    }
  }

  private static void putSubscriberInfo(Class<?> clazz, Method method, String methodName, String accessType, String executeType, BridgeParamInfo[] paramList) {
    // Suppresses Java access checks on the Method so it can later be invoked reflectively even
    // when the handler is not public.
    method.setAccessible(true);//暴力反射
    MethodRegistry registry;
    // Gets or creates the class's registry, so successive registrations for one class accumulate
    // in a single MethodRegistry.
    if (sSubscriberInfoMap.containsKey(clazz)) {
      registry = sSubscriberInfoMap.get(clazz);
    } else {
      registry = new MethodRegistry();
      sSubscriberInfoMap.put(clazz, registry);
    }
    // Bundles the reflected Method with its bridge name, the access and execution strings
    // ("public" and "ASYNC" for every entry here) and the parameter layout. The bundle is stored
    // under the bridge name.
    BridgeMethodInfo methodInfo = new BridgeMethodInfo(method, methodName, accessType, executeType, paramList);
    registry.putMethodInfo(methodName, methodInfo);
  }

  @Override
  public void getSubscriberInfoMap(Map<Class<?>, MethodRegistry> sMap, String key) {
    // Fills the name map on the first request only; later requests reuse it.
    if (sClassNameMap.isEmpty()) getSubscriberClassMap();
    // Example: key "lego.sync" resolves to LegoJsBridgeModule, which registers all ten Lego
    // handlers, not just sync. An unknown key registers nothing.
    if (sClassNameMap.containsKey(key)) {
      putSubscriberInfoMap(sClassNameMap.get(key));
    }
    // Copies the whole accumulated static map, not just the requested class, so the caller also
    // sees classes registered by earlier requests. The MethodRegistry objects themselves are
    // shared by reference.
    sMap.putAll(sSubscriberInfoMap);
  }

  /**
   * Lists every bridge name this index serves, grouped by module. Puts overwrite equal keys, so
   * calling it again leaves the same 26 entries.
   */
  private void getSubscriberClassMap() {
    // CocosBridgeModule
    try {
      // Cocos names all carry the bridge_ prefix. Each must equal a name passed to
      // putSubscriberInfo in the Cocos branch.
      sClassNameMap.put("bridge_videoDownloadUrl", CocosBridgeModule.class);
      sClassNameMap.put("bridge_videoPreloadUrls", CocosBridgeModule.class);
      sClassNameMap.put("bridge_playWithUrlStr", CocosBridgeModule.class);
      sClassNameMap.put("bridge_playerStatus", CocosBridgeModule.class);
      sClassNameMap.put("bridge_videoReload", CocosBridgeModule.class);
      sClassNameMap.put("bridge_playbackTimestamp", CocosBridgeModule.class);
      sClassNameMap.put("bridge_coursewareOnLoading", CocosBridgeModule.class);
      sClassNameMap.put("bridge_onLoadingStart", CocosBridgeModule.class);
      sClassNameMap.put("bridge_coursewareOnReady", CocosBridgeModule.class);
      sClassNameMap.put("bridge_coursewarePlaying", CocosBridgeModule.class);
      sClassNameMap.put("bridge_coursewareSeekReady", CocosBridgeModule.class);
      sClassNameMap.put("bridge_coursewareError", CocosBridgeModule.class);
      sClassNameMap.put("bridge_coursewareParams", CocosBridgeModule.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // LegoJsBridgeModule
    try {
      // Lego names mix the lego. and classroom. prefixes, yet all resolve to LegoJsBridgeModule.
      sClassNameMap.put("lego.sync", LegoJsBridgeModule.class);
      sClassNameMap.put("lego.quizSubmit", LegoJsBridgeModule.class);
      sClassNameMap.put("lego.failure", LegoJsBridgeModule.class);
      sClassNameMap.put("lego.pageSwipe", LegoJsBridgeModule.class);
      sClassNameMap.put("lego.dataLoad", LegoJsBridgeModule.class);
      sClassNameMap.put("lego.mediaStatus", LegoJsBridgeModule.class);
      sClassNameMap.put("classroom.close", LegoJsBridgeModule.class);
      sClassNameMap.put("classroom.pageLoad", LegoJsBridgeModule.class);
      sClassNameMap.put("lego.jsbLog", LegoJsBridgeModule.class);
      sClassNameMap.put("classroom.sendLog", LegoJsBridgeModule.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // OldLegoJsBridgeModule
    try {
      // These three names are the only ones resolving to OldLegoJsBridgeModule.
      sClassNameMap.put("app.interactive", OldLegoJsBridgeModule.class);
      sClassNameMap.put("view.pageLoad", OldLegoJsBridgeModule.class);
      sClassNameMap.put("app.sendLogV3", OldLegoJsBridgeModule.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void getSubscriberClassMap(Map<String, Class<?>> map) {
    // Refills unconditionally, unlike getSubscriberInfoMap, then hands the caller every
    // name-to-class pair. Any key already in the caller's map is overwritten.
    getSubscriberClassMap();
    map.putAll(sClassNameMap);
  }
}
