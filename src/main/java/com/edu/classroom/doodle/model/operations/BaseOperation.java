/*
 * Base record for a whiteboard operation: its type, operator, identity timestamp, serial number,
 * sort key, creation time and the pending and cancelled flags. Natural ordering compares only the
 * timestamp, not sortKey or createdTime. reset clears both flags, and subclasses extend reset and
 * clone for their own payloads. Several methods first ask PatchProxy and return its result when it
 * reports the call as supported.
 */
package com.edu.classroom.doodle.model.operations;

import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseOperation implements Cloneable, Comparable {

  public static ChangeQuickRedirect changeQuickRedirect;
  protected OperationType type;
  protected String operator;
  protected long timestamp;
  protected long serialNo;
  private long sortKey;
  private boolean cancelled;
  private boolean pending;
  private ShapeBriefInfo briefInfo;
  private long createdTime;

  @Override
  public int compareTo(Object o) {
    // Casts without a type check, so comparing against anything that is not a BaseOperation throws
    // ClassCastException, and equal timestamps give 0.
    return compareTimestamp((BaseOperation) o);
  }

  /**
   * Clears only the two flags, leaving type, timestamp, serial number and sort key as they are.
   */
  public void reset() {
    this.pending = false;
    this.cancelled = false;
  }

  public void setPending(boolean pending) {
    this.pending = pending;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }

  public boolean isPending() {
    return pending;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public BaseOperation(long timestamp, OperationType type, String operator, long createdTime) {
    this.type = type;
    this.operator = operator;
    this.timestamp = timestamp;
    this.createdTime = createdTime;
  }

  public OperationType getType() {
    return type;
  }

  public String getOperator() {
    return operator;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /** When the action behind this operation was made (its ts); the timestamp stays its identity. */
  public void setSortKey(long sortKey) {
    this.sortKey = sortKey;
  }

  public long getSortKey() {
    return sortKey;
  }

  public void setSerialNo(long serialNo) {
    this.serialNo = serialNo;
  }

  public long getSerialNo() {
    return serialNo;
  }

  public long getCreatedTime() {
    return createdTime;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6140);
    if (result.isSupported) {
      return (String) result.result;
    }
    return "BaseOperation{" +
        "operator='" + operator + "}";
  }

  public int compareTimestamp(BaseOperation other) {
    // Compares explicitly instead of subtracting, so the long values never overflow an int. For
    // example, 5 against 9 gives -1 and 9 against 5 gives 1.
    return timestamp > other.timestamp ? 1 : (timestamp < other.timestamp ? -1 : 0);
  }

  public ShapeBriefInfo getBriefInfo() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6141);
    if (result.isSupported) {
      return (ShapeBriefInfo) result.result;
    }
    // Built once from operator and timestamp and then cached, so later calls return the same
    // instance.
    if (briefInfo == null) {
      briefInfo = new ShapeBriefInfo(this.operator, this.timestamp);
    }
    return briefInfo;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6142);
    if (result.isSupported) {
      return result.result;
    }
    // Object.clone copies fields shallowly, so the cached briefInfo is shared with the copy.
    return super.clone();
  }
}
