// Stand-in for the Pdfium engine's document handle (com.shockwave.pdfium): the file's bytes, the
// page boxes read from them, and the pages opened.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PdfDocument {
    final List<float[]> pageBoxes = new ArrayList<>();
    final Set<Integer> openPages = new HashSet<>();
    boolean closed;
}
