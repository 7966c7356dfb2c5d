/*
 * Shows a popup placed against an anchor view using numeric vertical and horizontal gravity codes
 * plus pixel offsets. showAtOffset resolves the hosting Activity and stops if there is none or it
 * is finishing. It then has computePosition measure the content and store the final offsets in
 * offsetX and offsetY, which the show call reads immediately after. In anchored mode the offsets
 * are relative to the anchor's bottom-left and go to a drop-down show; otherwise they are window
 * coordinates passed to showAtLocation.
 */
package com.dalridex.live.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.widget.PopupWindowCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 可指定锚点
 */
public class AnchoredPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Result of the last computePosition, meaningful only for the show call that immediately
     * follows it.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    public AnchoredPopupWindow() {
        super();
    }

    public AnchoredPopupWindow(Context context) {
        super(context);
    }

    public void showAt(View anchor, int gravityV,
                       int gravityH, boolean anchored) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(gravityV), new Integer(gravityH), new Byte(anchored ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 24457).isSupported) {
            return;
        }
        showAtOffset(anchor, gravityV, gravityH, 0, 0, anchored);
    }


    public void showAtOffset(View anchor, int gravityV,
                             int gravityH, int deltaX, int deltaY, boolean anchored) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(gravityV), new Integer(gravityH), new Integer(deltaX), new Integer(deltaY), new Byte(anchored ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 24459).isSupported) {
            return;
        }
        // No popup is shown for a view whose context does not unwrap to an Activity, or whose
        // Activity is finishing.
        Activity activity = findActivity(anchor.getContext());
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // Clipping stays on for the drop-down path; the absolute path turns it off so the computed
        // position is not pulled back inside the screen.
        setClippingEnabled(anchored);
        computePosition(anchor, gravityV, gravityH, deltaX, deltaY, anchored);
        if (anchored) {
            PopupWindowCompat.showAsDropDown(this, anchor, offsetX, offsetY, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }


    private void computePosition(View anchor,
                                 int gravityV,
                                 int gravityH,
                                 int deltaX,
                                 int deltaY,
                                 boolean anchored) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(gravityV), new Integer(gravityH), new Integer(deltaX), new Integer(deltaY), new Byte(anchored ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 24460).isSupported) {
            return;
        }
        View contentView = getContentView();
        // The content is measured from the popup's own width and height settings so its size is
        // known before the offsets are computed; a content view must already be set.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        // Start from the anchor's bottom-left corner
        int xEnd = deltaX;
        int yEnd = deltaY;
        // Unanchored positions are absolute. The anchor's window position plus its height gives
        // its bottom-left, so an anchor at (50, 300) with height 40 and deltaY 0 starts yEnd at
        // 340.
        if (!anchored) {
            final int[] anchorLoc = new int[2];
            anchor.getLocationInWindow(anchorLoc);
            xEnd += anchorLoc[0];
            yEnd += anchorLoc[1] + anchor.getHeight();
        }

        // 0: centered on the anchor, 1: above the anchor, 3: tops aligned,
        // 4: bottoms aligned, anything else: below the anchor
        switch (gravityV) {
            case 0:
                yEnd -= (anchor.getHeight() / 2 + contentHeight / 2);
                break;
            // Anchor height 40 and content height 100 subtract 140, so in anchored mode the
            // popup's bottom edge meets the anchor's top edge.
            case 1:
                yEnd -= contentHeight + anchor.getHeight();
                break;
            case 3:
                yEnd -= anchor.getHeight();
                break;
            case 4:
                yEnd -= contentHeight;
                break;
        }
        // 0: centered on the anchor, 1: left of the anchor, 2: right of the anchor,
        // 4: right edges aligned, anything else: left edges aligned
        switch (gravityH) {
            // An anchor 200 wide and content 120 wide add 100 - 60 = 40, centring the popup;
            // integer division drops odd half-pixels.
            case 0:
                xEnd += anchor.getWidth() / 2 - contentWidth / 2;
                break;
            case 1:
                xEnd -= contentWidth;
                break;
            case 2:
                xEnd += anchor.getWidth();
                break;
            // Content width 120 and anchor width 200 give xEnd -= -80, which shifts the popup
            // right by 80 so the right edges line up.
            case 4:
                xEnd -= contentWidth - anchor.getWidth();
                break;
        }
        offsetX = xEnd;
        offsetY = yEnd;
    }

    /**
     * WRAP_CONTENT is measured without a bound; MATCH_PARENT and explicit pixel sizes are measured
     * exactly.
     */
    private static int toMeasureMode(int dimension) {
        switch (dimension) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return View.MeasureSpec.EXACTLY;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.UNSPECIFIED;
            default:
                return View.MeasureSpec.EXACTLY;
        }
    }

    /**
     * Static helper, so the patch call passes no receiver and marks itself as static.
     */
    private static int toMeasureSpec(int dimension) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dimension)}, null, patchRedirect, true, 24461);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(dimension), toMeasureMode(dimension));
    }

    /**
     * Walks the wrapper chain through getBaseContext until it finds an Activity. It returns null
     * for a null context or for one that is neither an Activity nor a ContextWrapper.
     */
    private Activity findActivity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 24462);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof TintContextWrapper) {
            return findActivity(((TintContextWrapper) context).getBaseContext());
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
