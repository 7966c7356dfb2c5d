package com.edu.classroom.quiz.api.model;

/**
 * Marks a question type code, kept as a string: "1" single choice, "7" multiple choice, "43"
 * true or false, "29" a question whose answers are the tags themselves.
 */
public @interface QuestionType {
}
