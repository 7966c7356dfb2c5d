// Stand-in for the Lynx engine's UIView: the native view of a template element.
package com.lynx.tasm.behavior.ui.view;

import android.content.Context;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public class UIView extends LynxUI<android.widget.FrameLayout> {
    public UIView(LynxContext context) {
        super(context);
    }

    @Override
    protected android.widget.FrameLayout createView(Context context) {
        return new android.widget.FrameLayout(context);
    }
}
