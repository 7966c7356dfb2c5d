/*
 * Operation that owns one shape of type T. Construction stores the shape and then calls reset, so
 * each new operation starts with cleared flags, state 2 and no delegate on its shape. clone gives
 * the copy its own shape through copyShape and links that shape to the copy.
 */
package com.edu.classroom.doodle.model.operations;

import com.edu.classroom.doodle.model.shapes.BaseShape;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DrawOperation<T extends BaseShape> extends BaseOperation {

  public static ChangeQuickRedirect changeQuickRedirect;
  private T shape;
  private int state;

  public DrawOperation(long timestamp, String operator, T shape, long createdTime) {
    super(timestamp, OperationType.DRAW, operator, createdTime);
    this.setShape(shape);
    reset();
  }

  public void setShape(T shape) {
    this.shape = shape;
  }

  public T getShape() {
    return this.shape;
  }


  @Override
  public void reset() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6146).isSupported) {
      return;
    }
    super.reset();
    this.state = 2;
    // Guards against a null shape passed to the constructor.
    if (this.shape != null) {
      this.shape.setDelegate(null);
    }
  }

  public void setState(int canvasState) {
    this.state = canvasState;
  }

  public int getState() {
    return state;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6147);
    if (result.isSupported) {
      return result.result;
    }
    // On any exception, such as a null shape, this returns the partly built copy instead of
    // throwing, or null if the base clone failed.
    DrawOperation drawOperation = null;
    try {
      drawOperation = (DrawOperation) super.clone();
      T shape = (T) getShape().copyShape();
      drawOperation.setShape(shape);
      // Links the copied shape to the new operation rather than leaving its operation link as
      // copyShape set it.
      drawOperation.shape.setOperation(drawOperation);
    } catch (Exception e) {

    }
    return drawOperation;
  }
}
