// Stand-in for the Lynx engine's ShadowNode: the layout node of a template element.
package com.lynx.tasm.behavior.shadow;

public class ShadowNode {
}
