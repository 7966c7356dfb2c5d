/*
 * Holds one answer record that Gson fills from the JSON keys answer_type, answer_result and
 * option_key, exposed through plain getters and setters.
 */
package com.edu.classroom.courseware.api.provider.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerInfo {
    @SerializedName("answer_type")
    private String answerType;

    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through getAnswerResult.
     */
    @SerializedName("answer_result")
    private List<String> answerResult;

    @SerializedName("option_key")
    private String optionKey;

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public List<String> getAnswerResult() {
        return answerResult;
    }

    public void setAnswerResult(List<String> answerResult) {
        this.answerResult = answerResult;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }
}
