package com.edu.classroom.card.element;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.lynx.tasm.behavior.LynxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card's text area with emoji turned off refuses a typed chunk that holds an emoji. */
@RunWith(RobolectricTestRunner.class)
public class CardEduTextAreaTest {

    @Test
    public void emojiOffRefusesAChunkWithAnEmojiAndKeepsPlainText() {
        CardEduTextArea area = new CardEduTextArea(
                new LynxContext(ApplicationProvider.<Application>getApplicationContext()));
        area.setEmojiEnable(false);

        area.getView().setText("ok 你好, 1+1=2");
        assertEquals("ok 你好, 1+1=2", area.getView().getText().toString());

        area.getView().setText("hi \uD83D\uDE00");
        assertEquals("", area.getView().getText().toString());
    }
}
