// Stand-in for the Lynx svg component's SvgLoader: gives the behavior of the "svg" element.
package com.lynx.component.svg;

import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public class SvgLoader {
    public static Behavior svgBehavior() {
        return new Behavior("svg") {
            @Override
            public LynxUI createUI(LynxContext context) {
                return new UISvg(context);
            }
        };
    }
}
