package com.edu.npy.answer.ui.bean

/**
 * The two text areas of a reviewed answer: the question's title and the answer content.
 */
enum class AnswerTextType {
    Title,
    CONTENT
}
