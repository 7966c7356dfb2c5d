/*
 * Drives the text area through its backing view. One test turns emoji off and sets plain text,
 * then emoji text. The other sets a maximum length of 5 with a toast message and appends past that
 * limit.
 */
package com.edu.classroom.card.element;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.lynx.react.bridge.Dynamic;
import com.lynx.react.bridge.ReadableType;
import com.lynx.tasm.behavior.LynxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The card's text area with emoji turned off refuses a typed chunk that holds an emoji. */
@RunWith(RobolectricTestRunner.class)
public class CardEduTextAreaTest {

    @Test
    public void emojiOffRefusesAChunkWithAnEmojiAndKeepsPlainText() {
        CardEduTextArea area = new CardEduTextArea(
                new LynxContext(ApplicationProvider.<Application>getApplicationContext()));
        area.setEmojiEnable(false);

        // Latin letters, CJK characters, punctuation and digits hold no emoji, so the whole chunk
        // is kept as given.
        area.getView().setText("ok 你好, 1+1=2");
        assertEquals("ok 你好, 1+1=2", area.getView().getText().toString());

        // The surrogate pair forms one emoji code point; the whole chunk is refused, including the
        // plain "hi ", which leaves the text empty.
        area.getView().setText("hi \uD83D\uDE00");
        assertEquals("", area.getView().getText().toString());
    }

    @Test
    public void typingPastTheMaxLengthShowsTheToastAndKeepsTheTextCut() {
        CardEduTextArea area = new CardEduTextArea(
                new LynxContext(ApplicationProvider.<Application>getApplicationContext()));
        // The Dynamic reports Int and answers 5 both from asInt and from asString, so the limit is
        // 5 whichever accessor the area reads.
        area.setToastMaxLength(new Dynamic() {
            @Override public ReadableType getType() { return ReadableType.Int; }
            @Override public String asString() { return "5"; }
            @Override public int asInt() { return 5; }
        });
        area.setmaxLenghtToast("At most 5 characters");

        area.getView().setText("hi");
        // "hi" plus " there" is 8 characters; the limit of 5 cuts it to "hi th", and going past
        // the limit raises the toast with the configured text.
        area.getView().getText().append(" there");
        assertEquals("hi th", area.getView().getText().toString());
        assertEquals("At most 5 characters", ShadowToast.getTextOfLatestToast());
    }
}
