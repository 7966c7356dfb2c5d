// Stand-in for the Lynx engine's ResCallback.
package com.lynx.tasm.provider;

public interface ResCallback {
    void onSuccess(LynxResResponse response);

    void onFailed(LynxResResponse response);
}
