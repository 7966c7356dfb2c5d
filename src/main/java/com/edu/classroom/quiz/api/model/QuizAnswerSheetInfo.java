/*
 * Holds the answer-sheet list parsed from the JSON key user_question_records, one UserAnswerInfo
 * per entry. The list stays null until it is parsed or set.
 */
package com.edu.classroom.quiz.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizAnswerSheetInfo {
    @SerializedName("user_question_records")
    private List<UserAnswerInfo> userQuestionRecords;

    public List<UserAnswerInfo> getUserQuestionRecords() {
        return this.userQuestionRecords;
    }

    public void setUserQuestionRecords(List<UserAnswerInfo> userQuestionRecords) {
        this.userQuestionRecords = userQuestionRecords;
    }
}
