/*
 * Control operation fixed to the CLEAN type that carries no payload beyond the base fields.
 */
package com.edu.classroom.doodle.model.operations;

public class CleanOperation extends CtrlOperation {
  public CleanOperation(long timestamp, String operator, long createdTime) {
    super(timestamp, OperationType.CLEAN, operator, createdTime);
  }
}
