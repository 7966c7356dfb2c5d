package com.edu.classroom.card.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.android.lola.LolaCanvas;
import com.bytedance.ies.xelement.LynxAudio;
import com.bytedance.ies.xelement.defaultimpl.player.impl.DefaultLynxAudioPlayerConfig;
import com.bytedance.ies.xelement.defaultimpl.player.impl.LynxContextTransformer;
import com.edu.classroom.card.element.CardEduTextArea;
import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.LynxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The classroom's card elements: a card built through EduCompFactory gets the classroom's element
 * behaviors once each, and they make the classroom's views (text area, canvas, audio with its player
 * config).
 */
@RunWith(RobolectricTestRunner.class)
public class EduCompManagerTest {

    @Test
    public void aCardGetsTheClassroomElementsOnceAndTheyMakeTheirViews() {
        EduCompManager manager = EduCompManager.Companion.getInstance();
        manager.reset();
        EduCompFactory factory = new EduCompFactory(manager);
        int first = factory.createBehaviors().size();
        List<Behavior> behaviors = factory.createBehaviors();
        // A second card does not register the elements again.
        assertEquals(first, behaviors.size());

        Map<String, Behavior> byName = new HashMap<>();
        for (Behavior b : behaviors) {
            byName.put(b.getName(), b);
        }
        LynxContext context = new LynxContext(ApplicationProvider.<Application>getApplicationContext());
        assertTrue(byName.get("textarea").createUI(context) instanceof CardEduTextArea);
        assertTrue(byName.get("canvas").createUI(context) instanceof LolaCanvas);
        LynxAudio audio = (LynxAudio) byName.get("x-audio").createUI(context);
        DefaultLynxAudioPlayerConfig config = (DefaultLynxAudioPlayerConfig) audio.getPlayerConfig();
        assertTrue(config.getTransformer() instanceof LynxContextTransformer);

        // reset drops them: the next card registers them anew.
        manager.reset();
        assertEquals(0, manager.getBehaviors().size());
        assertEquals(first, factory.createBehaviors().size());
        manager.reset();
    }
}
