// Stand-in for the praise-dialog SDK's dependency set (com.bytedance.praisedialoglib; not served,
// real member names not known): the parts the app hands the SDK, each asked for when needed.
package com.bytedance.praisedialoglib.depend;

public interface IPraiseDialogDepend {
    IPraiseDialogNetwork getNetwork();

    IPraiseDialogHost getHost();

    /** An optional part; the app never supplies it (null). */
    IPraiseDialogOptionalDepend getOptionalDepend();

    IPraiseDialogExtraDepend getExtraDepend();

    IPraiseDialogExecutor getExecutor();
}
