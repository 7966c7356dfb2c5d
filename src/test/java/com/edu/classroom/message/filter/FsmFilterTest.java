package com.edu.classroom.message.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.drariza.common.Fsm;

import org.junit.Test;

/**
 * The fsm filter of the message dispatch keeps the room state moving forward: a state older than
 * the last one let through is dropped, a repeat of it is kept.
 */
public class FsmFilterTest {

    private static Fsm fsm(long seqId) {
        return new Fsm.Builder().seq_id(seqId).build();
    }

    @Test
    public void dropsOlderStatesAndKeepsRepeats() {
        FsmFilter filter = new FsmFilter();

        assertTrue(filter.matches(fsm(5)));
        assertTrue(filter.matches(fsm(5)));
        assertFalse(filter.matches(fsm(4)));
        assertTrue(filter.matches(fsm(9)));
        assertEquals(9L, filter.getPriority());
        assertFalse(filter.matches(null));
        assertFalse(filter.matches(fsm(6)));
    }
}
