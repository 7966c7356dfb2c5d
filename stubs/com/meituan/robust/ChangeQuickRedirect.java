// Stand-in for the Robust hot-fix SDK's redirect interface: a patch loaded at run time implements
// it to take over a method. No patch is ever loaded in this build, so every field stays null.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
