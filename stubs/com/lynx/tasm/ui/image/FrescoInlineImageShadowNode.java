// Stand-in for the Lynx engine's inline image layout node.
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.shadow.ShadowNode;

public class FrescoInlineImageShadowNode extends ShadowNode {
}
