/*
 * Control operation of UNDO type that names, through brief shape records, the shapes it reverts.
 * The constructor keeps the caller's list, reset only clears the base flags, and clone gives the
 * copy a new list over the same records.
 */
package com.edu.classroom.doodle.model.operations;

import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo 操作，属于 Ctrl 操作。
 */
public class UndoOperation extends CtrlOperation {

  public static ChangeQuickRedirect changeQuickRedirect;
  private List<ShapeBriefInfo> shapeInfos;

  public UndoOperation(long timestamp, String operator, long createdTime,
      List<ShapeBriefInfo> shapeInfos) {
    super(timestamp, OperationType.UNDO, operator, createdTime);
    this.shapeInfos = shapeInfos;
  }

  @Override
  public void reset() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6159).isSupported) {
      return;
    }
    super.reset();
  }

  public List<ShapeBriefInfo> getShapeInfos() {
    return this.shapeInfos;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6160);
    if (result.isSupported) {
      return result.result;
    }
    UndoOperation undoOperation = null;
    try {
      undoOperation = (UndoOperation) super.clone();
      // Copying into a new list keeps later edits on either side apart, though the elements stay
      // shared. A null source list makes addAll throw, the exception is swallowed, and the copy is
      // left with an empty list.
      undoOperation.shapeInfos = new ArrayList<>();
      undoOperation.shapeInfos.addAll(shapeInfos);
    } catch (Exception e) {

    }
    return undoOperation;
  }
}
