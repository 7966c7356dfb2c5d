// Stand-in for the account SDK's account event (com.bytedance.sdk.account.api): what changed in the
// SDK's session.
package com.bytedance.sdk.account.api;

public class BDAccountEvent {
    public static final int TYPE_LOGOUT = 1;

    public final int type;

    public BDAccountEvent(int type) {
        this.type = type;
    }
}
