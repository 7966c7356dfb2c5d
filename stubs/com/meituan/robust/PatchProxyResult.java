// Stand-in for the Robust hot-fix SDK: what a patched method returned, if a patch took the call.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
