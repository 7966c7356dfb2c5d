package com.edu.classroom.card.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.courseware.api.CoursewareManager;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.event.EventsListener;
import com.lynx.tasm.event.LynxCustomEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * The card's courseware element: it holds the courseware back until the card asks to reload, and
 * tells the card's template (only the events it listens to) when the lesson has no courseware; once
 * removed, it leaves the shared courseware manager.
 */
@RunWith(RobolectricTestRunner.class)
public class CardEduCourseWareTest {

    @Test
    public void aLessonWithoutCoursewareIsAnErrorEventForTheTemplate() {
        List<String> calls = new ArrayList<>();
        CoursewareManager manager = (CoursewareManager) Proxy.newProxyInstance(
                CoursewareManager.class.getClassLoader(), new Class<?>[]{CoursewareManager.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        LynxContext context = new LynxContext(ApplicationProvider.<Application>getApplicationContext());
        CardEduCourseWare.CardCourseWare element = new CardEduCourseWare.CardCourseWare(context, manager);
        assertTrue(calls.contains("pause"));

        // The template listens to "error" only: a preparation failure is not sent to it.
        Map<String, EventsListener> events = new HashMap<>();
        events.put("error", new EventsListener("error", "bindEvent"));
        element.setEvents(events);
        element.onPrepareProgress(3, 1001);
        assertEquals(0, context.getEventEmitter().getSentEvents().size());

        boolean[] ready = {false};
        new CommonLoadDataObserver(element, () -> {
            ready[0] = true;
            return Unit.INSTANCE;
        }).handleKeynotePage(null);
        assertFalse(ready[0]);
        LynxCustomEvent sent = context.getEventEmitter().getSentEvents().get(0);
        assertEquals("error", sent.getName());
        assertEquals(element.getSign(), sent.getTag());
        assertEquals(7, sent.eventParams().get("type"));

        element.setReload(true);
        assertEquals("resume", calls.get(calls.size() - 1));

        // the card removes the element: the shared manager lets go of it and of its page view
        element.destroy();
        assertTrue(calls.contains("removeCocosPrepareStateListener"));
        assertTrue(calls.contains("removeInteractiveEventReceiver"));
    }
}
