// Stand-in for the praise-dialog SDK's check callback (com.bytedance.praisedialoglib): the state the
// SDK's server gives for a user (100: ask for a rating) and its message.
package com.bytedance.praisedialoglib.listener;

public interface PraiseDialogResultListener {
    void onResult(int state, String message);
}
