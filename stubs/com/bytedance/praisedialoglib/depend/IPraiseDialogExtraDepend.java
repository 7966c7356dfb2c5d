// Stand-in for an optional praise-dialog SDK dependency (com.bytedance.praisedialoglib; not
// served) whose members all have defaults; the app's implementation overrides none, so none are
// named here.
package com.bytedance.praisedialoglib.depend;

public interface IPraiseDialogExtraDepend {
}
