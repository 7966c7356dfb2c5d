/*
 * Declares an interface holding an empty nested Builder; neither declares members.
 */
package com.edu.npy.answer.ui.di

interface TextAnswerComponent {
    interface Builder
}
