/*
 * Holds a private text string and a list of byte arrays, both starting empty.
 */
package com.edu.aperture

internal class ChunkBuffer {
    private var text: String = ""
    private var chunks: ArrayList<ByteArray> = ArrayList()
}
