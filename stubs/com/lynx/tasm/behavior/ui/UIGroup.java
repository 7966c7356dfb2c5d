// Stand-in for the Lynx engine's UIGroup: a LynxUI whose native view holds the views of child elements.
package com.lynx.tasm.behavior.ui;

import android.view.ViewGroup;

import com.lynx.tasm.behavior.LynxContext;

public abstract class UIGroup<T extends ViewGroup> extends LynxUI<T> {
    public UIGroup(LynxContext context) {
        super(context);
    }

    public void addChild(LynxUI<?> child) {
        mView.addView(child.getView());
    }
}
