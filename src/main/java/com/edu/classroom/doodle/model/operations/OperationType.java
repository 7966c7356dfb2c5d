/*
 * Kinds of operation, each with a fixed numeric code: 1 to 5, then 7 for SCALE.
 */
package com.edu.classroom.doodle.model.operations;

import com.meituan.robust.ChangeQuickRedirect;

public enum OperationType implements Cloneable {
  DRAW(1), ERASE(2), UNDO(3), REDO(4), CLEAN(5), SCALE(7);

  public static ChangeQuickRedirect changeQuickRedirect;
  private int code;

  OperationType(int code) {
    this.code = code;
  }
}
