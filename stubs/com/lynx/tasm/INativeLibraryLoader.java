// Stand-in for the Lynx engine's INativeLibraryLoader.
package com.lynx.tasm;

public interface INativeLibraryLoader {
    void loadLibrary(String libName);
}
