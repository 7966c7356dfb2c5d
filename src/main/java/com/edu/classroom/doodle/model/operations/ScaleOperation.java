/*
 * Control operation of SCALE type that holds a list of ScaleEvent items. Once past the PatchProxy
 * check, reset adds nothing beyond clearing the base flags. clone deep-copies the events so the
 * copy can be changed independently.
 */
package com.edu.classroom.doodle.model.operations;

import com.edu.classroom.doodle.model.actions.ScaleAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ScaleOperation extends CtrlOperation {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * May be null, and getScaleEvents returns this same list.
   */
  private List<ScaleAction.ScaleEvent> scaleEvents;

  public ScaleOperation(long timestamp, String operator, long createdTime,
      List<ScaleAction.ScaleEvent> scaleEvents) {
    super(timestamp, OperationType.SCALE, operator, createdTime);
    this.scaleEvents = scaleEvents;
  }

  @Override
  public void reset() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6156).isSupported) {
      return;
    }
    super.reset();
  }

  public List<ScaleAction.ScaleEvent> getScaleEvents() {
    return scaleEvents;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6157);
    if (result.isSupported) {
      return result.result;
    }
    try {
      ScaleOperation undoOperation = (ScaleOperation) super.clone();
      List<ScaleAction.ScaleEvent> newScaleAction = new ArrayList<>();
      // A null event list becomes an empty list in the copy rather than null.
      if (scaleEvents != null) {
        for (ScaleAction.ScaleEvent event : scaleEvents) {
          ScaleAction.ScaleEvent n = (ScaleAction.ScaleEvent) event
              .clone();
          newScaleAction.add(n);
        }
      }
      undoOperation.scaleEvents = newScaleAction;
      return undoOperation;
    } catch (Exception e) {
      return null;
    }
  }
}
