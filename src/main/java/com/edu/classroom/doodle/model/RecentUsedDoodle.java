/*
 * Pairs a name with a last-used time and sorts by that time, oldest first, with the name breaking
 * ties.
 */
package com.edu.classroom.doodle.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecentUsedDoodle implements Comparable {
    public static ChangeQuickRedirect patchRedirect;
    private String name;

    public long lastUsed = 0;

    public RecentUsedDoodle(String name, long lastUsed) {
        this.name = name;
        this.lastUsed = lastUsed;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        return compareByUsage((RecentUsedDoodle)o);
    }

    /**
     * For times 100 and 200 the result is -1. Two entries both at 100 fall back to name order, so
     * "a" before "b" gives a negative value, and the name must be non-null in that case.
     */
    public int compareByUsage(RecentUsedDoodle right){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{right}, this, patchRedirect, false, 6104);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if( lastUsed < right.lastUsed){
            return -1;
        }else if( lastUsed == right.lastUsed){
            return name.compareTo(right.name);
        }else{
            return 1;
        }
    }

}
