package com.bytedance.bdp.bdlynxapi.handler;

import com.bytedance.bdp.bdlynxapi.BDLynxApiContext;
import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;

import java.util.ArrayList;

/**
 * One link of a card's api chain (BDLynxApiContext): answers an api call from the template, or
 * lets the next link try (needNext). Events for the template go out through the result listener.
 */
public interface LynxApiHandler {
    void addHandler(BDLynxApiContext bdLynxApiContext);

    void setResultListener(ResultListener listener);

    InvokeResult invoke(String apiName, ReadableMap params, Callback callback);

    interface ResultListener {
        void onResult(String moduleName, String funName, ArrayList<Object> params);
    }

    final class InvokeResult {
        private final String result;
        private final boolean needNext;

        public InvokeResult(String result) {
            this(result, false);
        }

        public InvokeResult(String result, boolean needNext) {
            this.result = result;
            this.needNext = needNext;
        }

        public String getResult() {
            return result;
        }

        public boolean getNeedNext() {
            return needNext;
        }
    }
}
