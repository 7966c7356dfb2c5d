// Stand-in for the Lynx engine's LynxUI: a native view that a Lynx template element renders to.
// A UI may be given a parameter (mParam) by its Behavior; it is handed to createView too.
package com.lynx.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.event.EventsListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The style setters below only record values in mStyles and never touch the native view, unlike
 * Lynx, where such setters change how the view draws.
 */
public abstract class LynxUI<T extends View> {
    private static final AtomicInteger SIGNS = new AtomicInteger();

    protected final LynxContext mContext;
    protected final Object mParam;
    protected T mView;
    /** The template's event listeners on this element, by event name (null until the template binds some). */
    protected Map<String, EventsListener> mEvents;
    /**
     * In this stub the sign comes from one counter shared by all UIs (the first UI gets 1, the
     * next 2), not from the engine as in Lynx.
     */
    private final int sign = SIGNS.incrementAndGet();

    public LynxUI(LynxContext context) {
        this(context, null);
    }

    public LynxUI(LynxContext context, Object param) {
        this.mContext = context;
        this.mParam = param;
        this.mView = createView(context, param);
    }

    /**
     * Throws unless a subclass overrides one of the two createView forms, whereas Lynx declares
     * createView(Context) abstract, so a missing one fails at compile time.
     */
    protected T createView(Context context) {
        throw new UnsupportedOperationException("createView not implemented for " + getClass().getName());
    }

    protected T createView(Context context, Object param) {
        return createView(context);
    }

    public T getView() {
        return mView;
    }

    /** Called by the engine when the element is removed for good. */
    public void destroy() {
    }

    public LynxContext getLynxContext() {
        return mContext;
    }

    /** The element's id in the template, carried by the events it sends. */
    public int getSign() {
        return sign;
    }

    public void setEvents(Map<String, EventsListener> events) {
        this.mEvents = events;
    }

    public void scrollIntoView(ReadableMap params) {
        // params is ignored here, unlike Lynx, which reads scroll options such as block and inline
        // from it.
        mView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, mView.getWidth(), mView.getHeight()));
    }

    /** Answers the view's bounds on screen. */
    public void boundingClientRect(ReadableMap params, Callback callback) {
        int[] loc = new int[2];
        mView.getLocationOnScreen(loc);
        JavaOnlyMap out = new JavaOnlyMap();
        out.put("left", loc[0]);
        out.put("top", loc[1]);
        out.put("width", mView.getWidth());
        out.put("height", mView.getHeight());
        callback.invoke(0, out);
    }

    // The template's style props (the engine's LynxBaseUI setters): recorded by name, last value wins.
    protected final Map<String, Object> mStyles = new java.util.HashMap<>();
    private void style(String name, Object value) { mStyles.put(name, value); }
    public void setAccessibilityLabel(String value) { style("AccessibilityLabel", value); }
    public void setAnimation(String value) { style("Animation", value); }
    public void setAnimationDelay(String value) { style("AnimationDelay", value); }
    public void setAnimationDirection(String value) { style("AnimationDirection", value); }
    public void setAnimationDuration(String value) { style("AnimationDuration", value); }
    public void setAnimationFillMode(String value) { style("AnimationFillMode", value); }
    public void setAnimationIterationCount(String value) { style("AnimationIterationCount", value); }
    public void setAnimationName(String value) { style("AnimationName", value); }
    public void setAnimationPlayState(String value) { style("AnimationPlayState", value); }
    public void setAnimationTimingFunction(String value) { style("AnimationTimingFunction", value); }
    public void setBackGround(String value) { style("BackGround", value); }
    public void setBackgroundClip(String value) { style("BackgroundClip", value); }
    public void setBackgroundImage(String value) { style("BackgroundImage", value); }
    public void setBackgroundOrigin(String value) { style("BackgroundOrigin", value); }
    public void setBackgroundPosition(String value) { style("BackgroundPosition", value); }
    public void setBackgroundRepeat(String value) { style("BackgroundRepeat", value); }
    public void setBackgroundSize(String value) { style("BackgroundSize", value); }
    public void setBoxShadow(String value) { style("BoxShadow", value); }
    public void setCaretColor(String value) { style("CaretColor", value); }
    public void setClipToRadius(String value) { style("ClipToRadius", value); }
    public void setEnterTransitionName(String value) { style("EnterTransitionName", value); }
    public void setExitTransitionName(String value) { style("ExitTransitionName", value); }
    public void setIdSelector(String value) { style("IdSelector", value); }
    public void setImageConfig(String value) { style("ImageConfig", value); }
    public void setLayoutAnimationCreateDelay(String value) { style("LayoutAnimationCreateDelay", value); }
    public void setLayoutAnimationCreateDuration(String value) { style("LayoutAnimationCreateDuration", value); }
    public void setLayoutAnimationCreateProperty(String value) { style("LayoutAnimationCreateProperty", value); }
    public void setLayoutAnimationCreateTimingFunc(String value) { style("LayoutAnimationCreateTimingFunc", value); }
    public void setLayoutAnimationDeleteDelay(String value) { style("LayoutAnimationDeleteDelay", value); }
    public void setLayoutAnimationDeleteDuration(String value) { style("LayoutAnimationDeleteDuration", value); }
    public void setLayoutAnimationDeleteProperty(String value) { style("LayoutAnimationDeleteProperty", value); }
    public void setLayoutAnimationDeleteTimingFunc(String value) { style("LayoutAnimationDeleteTimingFunc", value); }
    public void setLayoutAnimationUpdateDelay(String value) { style("LayoutAnimationUpdateDelay", value); }
    public void setLayoutAnimationUpdateDuration(String value) { style("LayoutAnimationUpdateDuration", value); }
    public void setLayoutAnimationUpdateProperty(String value) { style("LayoutAnimationUpdateProperty", value); }
    public void setLayoutAnimationUpdateTimingFunc(String value) { style("LayoutAnimationUpdateTimingFunc", value); }
    public void setTestID(String value) { style("TestID", value); }
    public void setName(String value) { style("Name", value); }
    public void setOutline(String value) { style("Outline", value); }
    public void setOutlineColor(String value) { style("OutlineColor", value); }
    public void setOutlineStyle(String value) { style("OutlineStyle", value); }
    public void setOutlineWidth(String value) { style("OutlineWidth", value); }
    public void setOverflow(String value) { style("Overflow", value); }
    public void setOverflowX(String value) { style("OverflowX", value); }
    public void setOverflowY(String value) { style("OverflowY", value); }
    public void setOverlap(String value) { style("Overlap", value); }
    public void setPauseTransitionName(String value) { style("PauseTransitionName", value); }
    public void setResumeTransitionName(String value) { style("ResumeTransitionName", value); }
    public void setShareElement(String value) { style("ShareElement", value); }
    public void setTransform(String value) { style("Transform", value); }
    public void setTransformOrigin(String value) { style("TransformOrigin", value); }
    public void setVisibility(String value) { style("Visibility", value); }
    public void setZIndex(String value) { style("ZIndex", value); }
    public void setBorderColor(String value) { style("BorderColor", value); }
    public void setBorder(int index, String value) { style("Border" + index, value); }
    public void setBorderRadius(int index, String value) { style("BorderRadius" + index, value); }
    public void setBorderStyle(int index, String value) { style("BorderStyle" + index, value); }
    public void setBorderWidth(int index, String value) { style("BorderWidth" + index, value); }
    public void setBorderColor(int index, Integer value) { style("BorderColor" + index, value); }
    public void setBackgroundColor(int value) { style("BackgroundColor", value); }
    public void setAlpha(float value) { style("Alpha", value); }
    public void setFontSize(float value) { style("FontSize", value); }
    public void setFocusable(Boolean value) { style("Focusable", value); }
    public void setIgnoreFocus(Boolean value) { style("IgnoreFocus", value); }
    public void setUserInteractionEnabled(boolean value) { style("UserInteractionEnabled", value); }
}
