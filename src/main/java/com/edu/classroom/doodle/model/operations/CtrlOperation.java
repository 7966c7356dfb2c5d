/*
 * Intermediate base that marks control operations, adding nothing and only forwarding its
 * arguments to BaseOperation.
 */
package com.edu.classroom.doodle.model.operations;

public class CtrlOperation extends BaseOperation {
  public CtrlOperation(long timestamp, OperationType type, String operator, long createdTime) {
    super(timestamp, type, operator, createdTime);
  }
}
