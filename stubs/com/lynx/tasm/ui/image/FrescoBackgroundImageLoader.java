// Stand-in for the Lynx engine's Fresco background image loader.
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.ui.background.BackgroundImageLoader;

public class FrescoBackgroundImageLoader implements BackgroundImageLoader {
}
