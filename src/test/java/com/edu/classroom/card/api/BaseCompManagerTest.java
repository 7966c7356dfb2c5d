/*
 * Puts three behaviors where the name "edu-board" is used twice. The result has two entries: the
 * later "edu-board" stays in the first slot and "edu-video" in the second. So a repeated name
 * takes over its existing position rather than being appended.
 */
package com.edu.classroom.card.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lynx.tasm.behavior.Behavior;
import org.junit.Test;

/** The card's element registry: a behavior with an already registered name replaces it in place. */
public class BaseCompManagerTest {

    @Test
    public void sameNameReplacesInPlaceOthersAppend() {
        BaseCompManager manager = new BaseCompManager();
        Behavior board = new Behavior("edu-board") {};
        Behavior video = new Behavior("edu-video") {};
        Behavior board2 = new Behavior("edu-board") {};
        manager.putBehavior(board);
        manager.putBehavior(video);
        manager.putBehavior(board2);
        assertEquals(2, manager.getBehaviors().size());
        assertSame(board2, manager.getBehaviors().get(0));
        assertSame(video, manager.getBehaviors().get(1));
    }
}
