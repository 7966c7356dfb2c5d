/*
 * Holds one user's answer to one question. Gson maps question_id, user_answers and is_right. The
 * remaining fields are client state: an explanation, a sorted set of selected options, a modified
 * flag, answer infos, an answer key with its JSON form, and a submitted flag. No method here
 * derives one field from another.
 */
package com.edu.classroom.quiz.api.model;

import com.edu.classroom.courseware.api.provider.entity.AnswerInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class UserAnswerInfo {
    private String explanation;
    /**
     * Primitive, so it reads false whenever is_right is absent or never set.
     */
    @SerializedName("is_right")
    private boolean right;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("user_answers")
    private String userAnswers;
    /**
     * The TreeSet keeps options in natural string order without duplicates, so adding C, A, C
     * leaves [A, C], and adding null throws NullPointerException. setSelectedOptions may swap in
     * any Set, which drops that ordering.
     */
    private Set<String> selectedOptions = new TreeSet();
    /**
     * This flag and submitted both start false and change only through their setters.
     */
    private boolean modified = false;
    /**
     * Null until set, unlike the empty map that QuizQuestionInfo starts with.
     */
    private Map<String, AnswerInfo> answerInfos = null;
    private String answerKey;
    private String answerJson;
    private boolean submitted = false;

    public String getAnswerKey() {
        return this.answerKey;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public String getAnswerJson() {
        return this.answerJson;
    }

    public void setAnswerJson(String answerJson) {
        this.answerJson = answerJson;
    }

    public boolean isSubmitted() {
        return this.submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getUserAnswers() {
        return this.userAnswers;
    }

    public void setUserAnswers(String userAnswers) {
        this.userAnswers = userAnswers;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public void setModified(boolean modifiedFlag) {
        this.modified = modifiedFlag;
    }

    public void setSelectedOptions(Set<String> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public String getExplanation() {
        return this.explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setAnswerInfos(Map<String, AnswerInfo> answerInfos) {
        this.answerInfos = answerInfos;
    }
}
