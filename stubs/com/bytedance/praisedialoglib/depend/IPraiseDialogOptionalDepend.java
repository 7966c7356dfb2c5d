// Stand-in for an optional dependency of the praise-dialog SDK (com.bytedance.praisedialoglib; not
// served): the app supplies none, so no member of it is called.
package com.bytedance.praisedialoglib.depend;

public interface IPraiseDialogOptionalDepend {
}
