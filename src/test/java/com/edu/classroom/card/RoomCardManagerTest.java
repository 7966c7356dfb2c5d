/*
 * Drives a card's host bridge the way a running card would: it signals ready, subscribes to one
 * message type, then reports a result. The dispatcher and observer are recording fakes. setUp
 * registers the observer under "quiz" and gives that card a root container holding one view, so
 * closing shows up as an empty container and a missing map entry. The test then checks three
 * things: the result reaches the observer as the same object, the subscription made through
 * "observeMsg" is the one removed, and the card's entry is dropped.
 */
package com.edu.classroom.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge;
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback;
import com.edu.classroom.card.api.BaseCardObserver;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageObserver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A card in the classroom (RoomCardManagerImpl): it subscribes to the room's messages through its
 * host calls, and when it reports its result the classroom gets the result and the card is closed:
 * its views leave the container and its message subscriptions end.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomCardManagerTest {

    /** The room's message dispatcher: records who subscribes to which message type. */
    static class RecordingDispatcher implements MessageDispatcher {
        /**
         * Keyed by message type in registration order; a second registration under the same type
         * replaces the first, so each type keeps only its latest observer.
         */
        final Map<String, MessageObserver<?>> registered = new LinkedHashMap<>();
        /**
         * Keeps every observer passed to removeObserver in call order, duplicates included, so the
         * test can check both the count and the identity of what was removed.
         */
        final List<MessageObserver<?>> removed = new ArrayList<>();

        /**
         * Only registerObserver and removeObserver record anything; the other dispatcher calls are
         * no-ops because the test checks subscriptions alone.
         */
        @Override public void dispatch(ClassroomMessage message) { }
        @Override public <T> void addObserver(MessageObserver<T> observer) { }
        @Override public <T> void removeKeyedObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void addKeyedObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void registerObserver(String key, MessageObserver<T> observer) { registered.put(key, observer); }
        @Override public <T> void removeObserver(MessageObserver<T> observer) { removed.add(observer); }
        @Override public void clear() { }
        @Override public void putState(String stateKey, Object state) { }
    }

    /**
     * Keeps the result by reference, not by copy, so the test can compare it with assertSame;
     * ready turns true on the first onReady call.
     */
    static class RecordingObserver extends BaseCardObserver {
        JSONObject result;
        boolean ready;

        @Override public void onResult(JSONObject params) { result = params; }
        @Override public void onReady() { ready = true; }
    }

    /**
     * Answers from the host are ignored; the test checks effects through the fakes instead of
     * through this callback.
     */
    private static final BDLynxHostCallback NO_ANSWER = new BDLynxHostCallback() {
        @Override public void onSuccess(JSONObject data) { }
        @Override public void onFail(JSONObject data, String reason, int code) { }
    };

    private final RecordingDispatcher dispatcher = new RecordingDispatcher();
    private final RecordingObserver observer = new RecordingObserver();
    private RoomCardManagerImpl manager;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // A started activity gives the views a real context, and setContentView below attaches the
        // container to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new RoomCardManagerImpl();
        manager.setMessageDispatcher(dispatcher);
        manager.addObserver("quiz", observer);
        // The classroom's own card container, holding the card's view as a launched card does.
        container = new FrameLayout(activity);
        // One child view, so a child count of 0 after the result proves the card's view was
        // removed.
        container.addView(new View(activity));
        container.setTag(R.id.is_root, true);
        activity.setContentView(container);
        // The "quiz" entry must already exist here, which relies on addObserver above; without it,
        // get would return null and this line would throw.
        RoomCardManagerImpl.Companion.getCardInfos(manager).get("quiz").setContainer(container);
    }

    /**
     * Looks the bridge up again on each call; once the card closes, its entry is gone and calling
     * this would throw a NullPointerException.
     */
    private BDLynxHostBridge card() {
        return RoomCardManagerImpl.Companion.getCardInfos(manager).get("quiz").getHostCallback();
    }

    @Test
    public void aCardsResultReachesTheClassroomAndTheCardCloses() throws Exception {
        card().callHostMethodAsync(activity, "onReady", null, NO_ANSWER);
        card().callHostMethodAsync(activity, "observeMsg", new JSONObject().put("type", "quiz_state"), NO_ANSWER);
        // The "observeMsg" call with type "quiz_state" is expected to reach registerObserver under
        // that same key.
        MessageObserver<?> subscription = dispatcher.registered.get("quiz_state");
        assertTrue(observer.ready);
        assertTrue(subscription != null);

        JSONObject result = new JSONObject().put("score", 3);
        card().callHostMethodAsync(activity, "onResult", result, NO_ANSWER);
        // Runs whatever the card posted to the main looper, so the closing work is done before the
        // assertions below.
        ShadowLooper.idleMainLooper();

        assertSame(result, observer.result);
        // Exactly one removal, and it must be the very observer registered for "quiz_state", not a
        // wrapper or a new instance.
        assertEquals(1, dispatcher.removed.size());
        assertSame(subscription, dispatcher.removed.get(0));
        assertEquals(0, container.getChildCount());
        assertFalse(RoomCardManagerImpl.Companion.getCardInfos(manager).containsKey("quiz"));
    }
}
