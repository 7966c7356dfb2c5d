package com.edu.classroom.base.record;

/**
 * Utility class to support dealing with recorded audio samples
 */
public class AudioUtils {

    /**
     * Combine two bytes into a 16 bit signed integer value
     */
    public static short combineBytes(byte lowerByte, byte higherByte) {

        // The low byte is masked so its sign does not spread into the high bits. For example, 0x34
        // and 0x12 combine to 0x1234.
        return (short) ((lowerByte & 0xFF) | (higherByte << 8));
    }
}
