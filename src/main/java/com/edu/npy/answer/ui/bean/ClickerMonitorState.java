package com.edu.npy.answer.ui.bean;

import com.edu.npy.answer.ui.viewmodel.MonitorClickerState;

/**
 * What the monitor's text answer panel shows for the watched student: the clicker state, the
 * student's answer and its submit time, and whether the student is online (may speak).
 */
public final class ClickerMonitorState {
    private MonitorClickerState state = MonitorClickerState.STATE_UNKNOWN;
    private String answerText = "";
    private long answerTime = 0L;
    private boolean online = false;

    public MonitorClickerState getState() {
        return state;
    }

    public void setState(MonitorClickerState state) {
        this.state = state;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** Same state, answer, time and online flag as [other]. */
    public boolean equal(ClickerMonitorState other) {
        return state == other.state && answerTime == other.answerTime && online == other.online
                && answerText.equals(other.answerText);
    }

    /** Takes every value of [other]. */
    public void setAll(ClickerMonitorState other) {
        state = other.state;
        answerText = other.answerText;
        answerTime = other.answerTime;
        online = other.online;
    }
}
