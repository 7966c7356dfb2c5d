// Stand-in for the Lynx engine's AndroidView: the ViewGroup that container elements render to.
package com.lynx.tasm.behavior.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AndroidView extends FrameLayout {
    public AndroidView(Context context) {
        super(context);
    }
}
