// Stand-in for the Robust hot-fix SDK's description of a patch: its name, file, md5, whether it
// was applied and the classes it patched. This build never downloads or applies one.
package com.meituan.robust;

import java.util.List;

public class Patch {
    private String name;
    private String localPath;
    private String md5;
    private boolean appliedSuccess;
    private List<PatchedClassInfo> patchedClasses;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isAppliedSuccess() {
        return appliedSuccess;
    }

    public void setAppliedSuccess(boolean appliedSuccess) {
        this.appliedSuccess = appliedSuccess;
    }

    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    public void setPatchedClasses(List<PatchedClassInfo> patchedClasses) {
        this.patchedClasses = patchedClasses;
    }
}
