/*
 * Mutable holder for one quiz's client-side state. It keeps the quiz id, load status, question
 * list, answer sheet, the user's quiz record, question mode, submission and answer-visibility
 * flags, extra info, language name, interactive info and an answer-sheet id. Fields are only
 * reached through plain getters and setters, and only quizId carries a JSON name annotation.
 * toString reports just the id, mode, status and record, and it first lets a Robust patch hook
 * supply the result.
 */
package com.edu.classroom.quiz.api.model;

import com.edu.classroom.quiz.api.QuizStatus;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.page.InteractiveInfo;
import edu.drariza.quiz.QuestionMode;
import edu.drariza.quiz.UserQuizRecord;

import java.util.List;

public class QuizInfo {
    /**
     * Static Robust hook passed to PatchProxy at the top of toString. When the proxy reports
     * support, the proxy's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private QuizAnswerSheetInfo answerSheetInfo;
    private List<QuizQuestionInfo> questionList;
    private boolean submitted;
    @SerializedName("quiz_id")
    private String quizId;
    /**
     * Starts at QuizUnInit, so a new quiz reports a non-null status unless setQuizStatus(null) is
     * called.
     */
    private QuizStatus quizStatus = QuizStatus.QuizUnInit;
    /**
     * The record and mode below stay null until their setters run. toString then prints them as
     * the text null.
     */
    private UserQuizRecord userQuizRecord = null;
    private QuestionMode questionMode = null;
    /**
     * Hidden by default; only setAnswerVisible changes it.
     */
    private boolean answerVisible = false;
    private String extraInfo;
    private InteractiveInfo interactiveInfo = null;
    private String languageName;
    private String answerSheetId;

    public QuizAnswerSheetInfo getAnswerSheetInfo() {
        return this.answerSheetInfo;
    }

    public QuizStatus getQuizStatus() {
        return this.quizStatus;
    }

    public UserQuizRecord getUserQuizRecord() {
        return this.userQuizRecord;
    }

    public boolean isSubmitted() {
        return this.submitted;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public InteractiveInfo getInteractiveInfo() {
        return this.interactiveInfo;
    }

    public String getLanguageName() {
        return this.languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getAnswerSheetId() {
        return this.answerSheetId;
    }

    public void setAnswerSheetId(String answerSheetId) {
        this.answerSheetId = answerSheetId;
    }

    public void setQuizStatus(QuizStatus quizStatus) {
        this.quizStatus = quizStatus;
    }

    public String getQuizId() {
        return this.quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setUserQuizRecord(UserQuizRecord userQuizRecord) {
        this.userQuizRecord = userQuizRecord;
    }

    public List<QuizQuestionInfo> getQuestionList() {
        return this.questionList;
    }

    public void setQuestionList(List<QuizQuestionInfo> questionList) {
        this.questionList = questionList;
    }

    public void setAnswerSheetInfo(QuizAnswerSheetInfo quizAnswerSheetInfo) {
        this.answerSheetInfo = quizAnswerSheetInfo;
    }

    public void setSubmitted(boolean submittedFlag) {
        this.submitted = submittedFlag;
    }

    public boolean isAnswerVisible() {
        return this.answerVisible;
    }

    public void setAnswerVisible(boolean answerVisibleFlag) {
        this.answerVisible = answerVisibleFlag;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInteractiveInfo(InteractiveInfo interactiveInfo) {
        this.interactiveInfo = interactiveInfo;
    }

    public void setQuestionMode(QuestionMode questionMode) {
        this.questionMode = questionMode;
    }

    public QuestionMode getQuestionMode() {
        return this.questionMode;
    }

    @Override
    public String toString() {
        // The empty Object[] reflects that toString takes no arguments. The false flag marks an
        // instance call, unlike the static factory methods elsewhere, which pass true with a null
        // receiver.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8098);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // String concatenation renders null fields as null. A quiz given only setQuizId("q1")
        // prints quizId:q1 questionMode:null userQuizRecord:null, with the status shown in
        // QuizUnInit's own string form.
        return "QuizInfo[ quizId:" + this.quizId + " questionMode:" + this.questionMode + " quizStatus:" + this.quizStatus + " userQuizRecord:" + this.userQuizRecord + "]";
    }
}
