// Stand-in for the account SDK's account-event listener (com.bytedance.sdk.account.api): told of
// the SDK's session changes.
package com.bytedance.sdk.account.api;

public interface BDAccountEventListener {
    void onReceiveAccountEvent(BDAccountEvent event);
}
