/*
 * Implements TextAnswerComponent with a private constructor, so only code inside this class can
 * create an instance.
 */
package com.edu.npy.answer.ui.di;

public final class DaggerTextAnswerComponent implements TextAnswerComponent {

    private DaggerTextAnswerComponent() {

    }

    private static final class Builder implements TextAnswerComponent.Builder {

    }
}
