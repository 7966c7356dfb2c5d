/*
 * Calls EmojiLengthFilter.filter directly, with the typed text inserted at the end of the existing
 * text. A null result keeps the input, an empty one rejects it, and any other result is the kept
 * prefix. The limit counts code points, so a surrogate-pair emoji counts as one.
 */
package com.edu.npy.room.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;
import com.edu.npy.room.feedback.util.EmojiLengthFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feedback text's word limit: an emoji counts as one character. */
@RunWith(RobolectricTestRunner.class)
public class EmojiLengthFilterTest {
    /**
     * Outside the BMP, so this is two chars but one code point.
     */
    private static final String EMOJI = new String(Character.toChars(0x1F600));

    private static CharSequence type(int max, String before, String typed) {
        return new EmojiLengthFilter(max).filter(typed, 0, typed.length(),
                new SpannedString(before), before.length(), before.length());
    }

    @Test
    public void inputWithinTheLimitIsKept() {
        assertNull(type(10, "abc", EMOJI + EMOJI));
    }

    @Test
    public void fullTextTakesNothingMore() {
        assertEquals("", type(3, "ab" + EMOJI, "x").toString());
    }

    @Test
    public void emojiCountsAsOneCharacterWhenCut() {
        // A limit of 4 with "ab" leaves room for two: the emoji plus "a" fill it, though they are
        // three chars.
        assertEquals(EMOJI + "a", type(4, "ab", EMOJI + "abc").toString());
    }

    @Test
    public void emojiAfterTheCutDoesNotWidenIt() {
        assertEquals("ab", type(4, "ab", "abc" + EMOJI).toString());
    }

    @Test
    public void cutNeverSplitsAnEmoji() {
        // Room for one: the first emoji is kept whole and the second is dropped entirely.
        assertEquals(EMOJI, type(3, "ab", EMOJI + EMOJI).toString());
    }
}
