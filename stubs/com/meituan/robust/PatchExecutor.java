// Stand-in for the Robust hot-fix SDK's patch loader; nothing can be loaded into this build, so
// every patch is reported as not applied.
package com.meituan.robust;

public class PatchExecutor {
    /** Always false: the patch stays unapplied. */
    public static boolean apply(Patch patch) {
        patch.setAppliedSuccess(false);
        return false;
    }
}
