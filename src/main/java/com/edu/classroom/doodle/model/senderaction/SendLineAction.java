/*
 * Carries one touch point of a stroke for sending: the shape id it belongs to, its coordinates,
 * its pressure and a width. Subclasses only pick the action type. x and y stay mutable through
 * setters, and the width is kept both as given and scaled.
 */
package com.edu.classroom.doodle.model.senderaction;

import android.content.Context;

import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.util.DoodleUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SendLineAction extends SendBaseAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String shapeId; // 笔迹的序号
    private float x; // 点击x
    private float y; // 点击y
    private float width; // 点击笔宽
    private float scaledWidth; // 缩放后的点击笔宽
    private float pressure; // 压感
    /**
     * Read from the DoodleConfig singleton when the object is built, so setWidth converts with
     * whatever context that singleton held at construction time.
     */
    private Context context = DoodleConfig.getInstance().getContext();


    /**
     * @param actionId 点击的标识
     * @param shapeId  形状序号，标识此次点击属于哪段笔迹
     * @param x        点击的x坐标
     * @param y        点击的y坐标
     */
    public SendLineAction(
            SendActionType type, long actionId, String shapeId, String paintId, String doodleId, long timeStamp, float x, float y,
            float pressure) {
        super(type, actionId, paintId, doodleId, timeStamp);
        this.shapeId = shapeId;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
    }

    public String getShapeId() {
        return shapeId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getPressure() {
        return pressure;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        if (PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 6163).isSupported) {
            return;
        }
        // scaledWidth is a fifth of the given width run through DoodleUtil.dpToPx; for example,
        // width 10 becomes dpToPx of 2. Both width fields stay 0 until this is called, and the
        // early PatchProxy return leaves them untouched.
        this.scaledWidth = DoodleUtil.dpToPx(context, width * 0.2f);
        this.width = width;
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    public float getWidth() {
        return width;
    }
}
