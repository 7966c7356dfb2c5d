/*
 * Control operation that wraps a DisplayAction, and its constructor tags it with
 * OperationType.ERASE. Cloning copies the base fields and then clones the wrapped action, so the
 * copy does not share it.
 */
package com.edu.classroom.doodle.model.operations;

import com.edu.classroom.doodle.model.actions.DisplayAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DisplayOperation extends CtrlOperation {

  public static ChangeQuickRedirect changeQuickRedirect;
  private DisplayAction displayAction;

  public DisplayOperation(long timestamp, String operator, DisplayAction action, long createdTime) {
    super(timestamp, OperationType.ERASE, operator, createdTime);
    this.displayAction = action;
  }

  public DisplayAction getDisplayAction() {
    return displayAction;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6145);
    if (result.isSupported) {
      return result.result;
    }
    // Any exception is swallowed. The result is null if the base clone failed, or a copy still
    // holding the original action if only the action clone failed, for example when displayAction
    // is null.
    DisplayOperation displayOperation = null;
    try {
      displayOperation = (DisplayOperation) super.clone();
      displayOperation.displayAction = (DisplayAction) this.displayAction.clone();
    } catch (Exception e) {

    }
    return displayOperation;
  }
}
