// Stand-in for the Lynx engine's LynxViewClient: the callbacks a LynxView reports its load to.
package com.lynx.tasm;

public class LynxViewClient {
    public void onPageStart(String url) {
    }

    public void onLoadSuccess() {
    }

    public void onFirstScreen() {
    }

    public void onPageUpdate() {
    }

    public void onReceivedError(LynxError error) {
    }

    public void onReceivedJSError(LynxError error) {
    }

    public void onReceivedNativeError(LynxError error) {
    }

    public void onReceivedJavaError(LynxError error) {
    }

    public void onDestroy() {
    }
}
