/*
 * Abstract base for Android's TextWatcher; subclasses implement all three callbacks.
 */
package com.edu.classroom.base.ui.utils;

public abstract class TextWatcher implements android.text.TextWatcher {

    public TextWatcher() {
        super();
    }
}
