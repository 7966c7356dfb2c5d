// Stand-in for the Lynx engine's UIImage: the native view of a template element.
package com.lynx.tasm.ui.image;

import android.content.Context;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public class UIImage extends LynxUI<android.widget.ImageView> {
    public UIImage(LynxContext context) {
        super(context);
    }

    @Override
    protected android.widget.ImageView createView(Context context) {
        return new android.widget.ImageView(context);
    }
}
