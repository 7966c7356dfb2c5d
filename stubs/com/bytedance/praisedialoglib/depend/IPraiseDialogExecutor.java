// Stand-in for the praise-dialog SDK's executor interface (com.bytedance.praisedialoglib; not
// served): the app runs the SDK's background work.
package com.bytedance.praisedialoglib.depend;

public interface IPraiseDialogExecutor {
    void execute(Runnable runnable);
}
