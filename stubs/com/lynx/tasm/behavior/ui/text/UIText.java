// Stand-in for the Lynx engine's UIText: the native view of a template element.
package com.lynx.tasm.behavior.ui.text;

import android.content.Context;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public class UIText extends LynxUI<android.widget.TextView> {
    public UIText(LynxContext context) {
        super(context);
    }

    @Override
    protected android.widget.TextView createView(Context context) {
        return new android.widget.TextView(context);
    }
}
