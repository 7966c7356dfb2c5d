// Stand-in for the Lynx engine's UISimpleView: a plain container element.
package com.lynx.tasm.behavior.ui.view;

import android.view.ViewGroup;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.UIGroup;

public abstract class UISimpleView<T extends ViewGroup> extends UIGroup<T> {
    public UISimpleView(LynxContext context) {
        super(context);
    }
}
