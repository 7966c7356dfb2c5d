/*
 * Keeps each task's bounded trace list with the newest entry first, locking on the list itself.
 */
package com.bytedance.bdp.appbase.base.bdptask;

import java.util.List;

public class TaskTraceUtil {

  static String getClassName(Class<?> clazz) {
    return clazz.getName();
  }

  static void addTrace(BdpTask task, String text) {
    synchronized (task.traceList) {
      task.traceList.addFirst("\n    >> " + text);
      // Caps the list at 20 entries, so adding the 21st drops the oldest.
      if (task.traceList.size() > 20) {
        task.traceList.removeLast();
      }
    }
  }

  static void setTraceList(BdpTask task, List<String> traceList) {
    synchronized (task.traceList) {
      // Replaces all entries without applying the 20-entry cap.
      task.traceList.clear();
      task.traceList.addAll(traceList);
    }
  }
}
