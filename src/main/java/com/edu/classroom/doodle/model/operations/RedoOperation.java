/*
 * Control operation of REDO type that carries the brief shape records it applies to. The
 * constructor keeps the caller's list as given, while clone gives the copy its own list holding
 * the same records.
 */
package com.edu.classroom.doodle.model.operations;

import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Redo 操作，属于 Ctrl 操作。
 */
public class RedoOperation extends CtrlOperation {

  public static ChangeQuickRedirect changeQuickRedirect;
  private List<ShapeBriefInfo> shapeInfos;

  public RedoOperation(long timestamp, String operator, long createdTime,
      List<ShapeBriefInfo> shapeInfos) {
    super(timestamp, OperationType.REDO, operator, createdTime);
    this.shapeInfos = shapeInfos;
  }

  public List<ShapeBriefInfo> getShapeInfos() {
    return this.shapeInfos;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6155);
    if (result.isSupported) {
      return result.result;
    }
    RedoOperation redoOperation = null;
    try {
      redoOperation = (RedoOperation) super.clone();
      // The fresh list lets the copy be edited without touching the source, though the
      // ShapeBriefInfo elements stay shared. If shapeInfos is null, addAll throws, the exception
      // is swallowed and the copy keeps the empty list.
      redoOperation.shapeInfos = new ArrayList<>();
      redoOperation.shapeInfos.addAll(shapeInfos);
    } catch (Exception e) {

    }
    return redoOperation;
  }
}
