/*
 * Declares two callbacks keyed by a tag name and an attribute map: a Boolean acceptance check, and
 * a call that writes into an Editable given an int opening position.
 */
package com.edu.latex.android;

import android.text.Editable;

import java.util.HashMap;

public interface LatexTagHandler {
    void renderTag(String tagName, Editable output, int opening, HashMap<String, String> attrs);

    Boolean acceptsTag(String tagName, HashMap<String, String> attrs);
}
