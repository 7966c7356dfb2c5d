/*
 * Holds a snapshot of one doodle: its ids, title, thumbnail, version, two string-to-count maps, a
 * description and raw bytes in an okio ByteString. clone copies the scalar fields and copies both
 * maps into fresh HashMaps. The ByteString and the strings are shared by reference.
 */
package com.edu.classroom.doodle.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

public class DoodleState implements Cloneable{
    public static ChangeQuickRedirect patchRedirect;
    public long timestamp;
    public String doodleId;
    public String title;
    public String thumbnail;
    public int version;
    public Map<String, Integer> usageCounts;
    public Map<String, Integer> pointCounts;
    public String description;
    public ByteString data;

    /**
     * Both maps start empty here, so clone can iterate them unless a caller later assigns null to
     * these public fields.
     */
    public DoodleState() {
        usageCounts = new HashMap<>();
        pointCounts = new HashMap<>();
    }

    @Override
    public String toString() {
        // Returns description as it is, which is null until it is set.
        return description;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A supported patch result is returned in place of the copy built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6103);
        if (result.isSupported) {
            return result.result;
        }
        DoodleState cloneDS = new DoodleState();
        cloneDS.timestamp = timestamp;
        cloneDS.doodleId = doodleId;
        cloneDS.title = title;
        cloneDS.thumbnail = thumbnail;
        cloneDS.version = version;
        // usageCounts and pointCounts get new maps, so later puts on either copy stay separate.
        cloneDS.usageCounts = new HashMap<>();
        for(Map.Entry<String, Integer> entry: usageCounts.entrySet()){
            cloneDS.usageCounts.put(entry.getKey(), entry.getValue());
        }
        cloneDS.pointCounts = new HashMap<>();
        for(Map.Entry<String, Integer> entry: pointCounts.entrySet()){
            cloneDS.pointCounts.put(entry.getKey(), entry.getValue());
        }
        cloneDS.description = description;
        cloneDS.data = data;
        return cloneDS;
    }
}
