package com.edu.npy.answer.ui.bean;

import com.edu.npy.answer.ui.viewmodel.PlaybackClickerState;

/**
 * What the playback's text answer panel shows at the current play time: the clicker, its state,
 * the student's answer and its submit time.
 */
public final class ClickerPlaybackState {
    private String clickerId = "";
    private PlaybackClickerState state = PlaybackClickerState.STATE_UNKNOWN;
    private String answerText = "";
    private long answerTime = 0L;

    public String getClickerId() {
        return clickerId;
    }

    public void setClickerId(String clickerId) {
        this.clickerId = clickerId;
    }

    public PlaybackClickerState getState() {
        return state;
    }

    public void setState(PlaybackClickerState state) {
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

    /** Same clicker, state, answer and time as [other]. */
    public boolean equal(ClickerPlaybackState other) {
        return clickerId.equals(other.clickerId) && state == other.state
                && answerText.equals(other.answerText) && answerTime == other.answerTime;
    }

    /** Takes every value of [other]. */
    public void setAll(ClickerPlaybackState other) {
        clickerId = other.clickerId;
        state = other.state;
        answerText = other.answerText;
        answerTime = other.answerTime;
    }
}
