// Stand-in for the Lynx engine's TextShadowNode.
package com.lynx.tasm.behavior.shadow.text;

import com.lynx.tasm.behavior.shadow.ShadowNode;

public class TextShadowNode extends ShadowNode {
}
