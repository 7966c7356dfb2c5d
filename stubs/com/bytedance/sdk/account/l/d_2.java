// Stand-in for an account SDK switch the app answers (named com.bytedance.sdk.account.l.d_2 by its
// caller); the SDK stand-in keeps it and does not ask it.
package com.bytedance.sdk.account.l;

public interface d_2 {
    boolean a();
}
