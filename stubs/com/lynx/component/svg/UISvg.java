// Stand-in for the Lynx svg component's UISvg: the element that shows an svg image.
package com.lynx.component.svg;

import android.content.Context;
import android.widget.ImageView;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public class UISvg extends LynxUI<ImageView> {
    public UISvg(LynxContext context) {
        super(context);
    }

    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }
}
