/*
 * Holds an undo action and the brief shape records it targets, and counts as valid only once at
 * least one record is present. The full constructor passes the sync fields to BaseAction and seeds
 * one record from shapeName and shapeTimestamp, while the empty constructor relies on later
 * addShapeInfo calls. Each method first runs the PatchProxy check and uses its result when it
 * reports the call as supported.
 */
package com.edu.classroom.doodle.model.actions;

import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.ActionType;

import java.util.ArrayList;
import java.util.List;

public class UndoAction extends BaseAction {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starts empty and getShapeInfos returns this same list, so edits made through that list change
   * what isValid sees.
   */
  private List<ShapeBriefInfo> shapeInfos = new ArrayList<>();

  public UndoAction() {
    super(ActionType.ActionType_Undo);
  }

  public UndoAction(long serialNo, String userID, String sessionID, long timestamp, String msg,
      long seq, String shapeName, long shapeTimestamp, int state) {
    super(ActionType.ActionType_Undo, serialNo, userID, sessionID, timestamp, msg, seq, state);
    shapeInfos.add(new ShapeBriefInfo(shapeName, shapeTimestamp));
  }

  public List<ShapeBriefInfo> getShapeInfos() {
    return shapeInfos;
  }

  public void addShapeInfo(ShapeBriefInfo shapeInfo) {
    if (PatchProxy.proxy(new Object[]{shapeInfo}, this, changeQuickRedirect,
        false, 6138).isSupported) {
      return;
    }
    shapeInfos.add(shapeInfo);
  }

  @Override
  public boolean isValid() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6139);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return shapeInfos.size() > 0;
  }
}
