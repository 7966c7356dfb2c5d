/*
 * Draw operation whose shape is a Path built up one stroke at a time. drawLine turns a LineAction
 * into a Line, scales its width through DoodleUtil.getAdaptiveSize with the configured context and
 * the action's index, and appends it to the path with the smoothing and straightening flags. The
 * bridge given at construction is handed to each Line, and cloning reuses DrawOperation's copy of
 * the path.
 */
package com.edu.classroom.doodle.model.operations;

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge;
import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.model.actions.LineAction;
import com.edu.classroom.doodle.model.shapes.Line;
import com.edu.classroom.doodle.model.shapes.Path;
import com.edu.classroom.doodle.util.DoodleUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LineOperation extends DrawOperation<Path> {

  public static ChangeQuickRedirect changeQuickRedirect;
  protected IBaseDoodleBridge bridge;

  public LineOperation(long timestamp, String operator, Path shape, IBaseDoodleBridge bridge,
      long createdTime) {
    super(timestamp, operator, shape, createdTime);
    this.bridge = bridge;
  }

  public void drawLine(LineAction action, boolean autoSmooth, boolean autoStraight) {
    // The two booleans are boxed as Byte 1 or 0 for the PatchProxy argument array.
    if (PatchProxy.proxy(new Object[]{action, new Byte(autoSmooth ? (byte) 1 : (byte) 0),
            new Byte(autoStraight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
        false, 6150).isSupported) {
      return;
    }
    // A null action, or one with no points, adds nothing to the path.
    if (action != null && action.getPoints().size() > 0) {
      Line line = new Line(operator, action.getRemark(), action.getPoints(),
          action.getAnchor(), bridge, action.getUserId(),
          DoodleUtil
              .getAdaptiveSize(DoodleConfig.getInstance().getContext(), action.getIndex(),
                  action.getWidth()));
      getShape().addLine(line, autoSmooth, autoStraight);
    }
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6151);
    if (result.isSupported) {
      return result.result;
    }
    return super.clone();
  }
}
