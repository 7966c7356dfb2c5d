// Stand-in for the Lynx engine's BackgroundImageLoader (loads css background images).
package com.lynx.tasm.behavior.ui.background;

public interface BackgroundImageLoader {
}
