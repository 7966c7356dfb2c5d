// Stand-in for the video engine's resolutions (com.ss.ttvideoengine).
package com.ss.ttvideoengine;

public enum Resolution {
    Undefine, Standard, High, SuperHigh, ExtremelyHigh, FourK, HDR, Auto
}
