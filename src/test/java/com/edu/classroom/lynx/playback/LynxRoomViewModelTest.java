/*
 * Builds the Lynx student playback view model through its generated factory. The dispatcher passed
 * in only records keyed observers, and every other collaborator is a dynamic proxy that answers
 * just room info and room entering. Because the tests only construct the model and then deliver,
 * its observers must already be registered under "fsm" and "kick_out" when the factory returns.
 * Tests then hand messages straight to the observer kept under each key and read the model's
 * LiveData synchronously. The kick-out test takes this device's and user's ids from the classroom
 * config, so the matching message carries the exact values the model compares.
 */
package com.edu.classroom.lynx.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.MutableLiveData;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageObserver;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import edu.drariza.common.Fsm;
import edu.drariza.common.KickOutInfo;
import io.reactivex.Completable;

/**
 * The Lynx classroom's room (its playback view model as the component makes it): it follows the
 * room's fsm messages, and a kick-out aimed at this device and user marks the student kicked while
 * one aimed at another device does not.
 */
@RunWith(RobolectricTestRunner.class)
public class LynxRoomViewModelTest {

    /** The room's message dispatcher: keeps who listens to which message type. */
    static class Dispatcher implements MessageDispatcher {
        /**
         * One observer per key: a second addKeyedObserver under the same key replaces the first,
         * and deliver then reaches only the newer one.
         */
        final Map<String, MessageObserver<?>> keyed = new HashMap<>();

        /**
         * Every method here except addKeyedObserver does nothing, so observers registered any
         * other way never receive messages.
         */
        @Override public void dispatch(ClassroomMessage message) { }
        @Override public <T> void addObserver(MessageObserver<T> observer) { }
        @Override public <T> void removeKeyedObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void addKeyedObserver(String key, MessageObserver<T> observer) { keyed.put(key, observer); }
        @Override public <T> void registerObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void removeObserver(MessageObserver<T> observer) { }
        @Override public void clear() { }
        @Override public void putState(String stateKey, Object state) { }

        /**
         * Unchecked cast: the caller must pass the type the key's observer expects. An unknown key
         * gives null and a NullPointerException.
         */
        @SuppressWarnings("unchecked")
        <T> void deliver(String key, T message) {
            ((MessageObserver<T>) keyed.get(key)).onMessage(message);
        }
    }

    /** A collaborator nobody in these checks asks anything of but the room's info and entering. */
    @SuppressWarnings("unchecked")
    private static <T> T idle(Class<T> type) {
        // A new LiveData is made on each call of idle, so each proxy's getRoomInfo returns its own
        // instance, with no value set, every time.
        MutableLiveData<Object> roomInfo = new MutableLiveData<>();
        // The handler switches on the method name only, so every overload sharing one of these
        // names gets the same answer.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getRoomInfo": return roomInfo;
                // Completable.never() keeps any subscription to entering pending, never completing
                // or failing.
                case "enterRoom": return Completable.never();
                // hashCode and equals are answered so a proxy can sit in hash-based collections;
                // equals is identity.
                case "hashCode": return 0;
                case "equals": return proxy == args[0];
                // Every other method returns null. For a method with a primitive return type, the
                // proxy throws NullPointerException when it unboxes that null.
                default: return null;
            }
        });
    }

    /**
     * JUnit makes a new test instance per test method, so keyed observers from one test never
     * reach another.
     */
    private final Dispatcher dispatcher = new Dispatcher();
    private LynxStudentPlaybackViewModel viewModel;

    @Before
    public void setUp() {
        // The arguments must follow the generated factory's parameter order.
        viewModel = LynxStudentPlaybackViewModel_Factory.newInstance(idle(RoomManager.class), dispatcher,
                idle(IAppLog.class), idle(SyncPlayerController.class), "room-1",
                idle(IApertureController.class), idle(IApertureProvider.class));
    }

    @Test
    public void followsTheRoomsFsm() {
        // Only room_status is set, and the value is expected in the room status LiveData right
        // after delivery, with no looper idling.
        dispatcher.deliver("fsm", new Fsm.Builder().room_status(Fsm.RoomStatus.AfterTeaching).build());
        assertEquals(Fsm.RoomStatus.AfterTeaching, viewModel.getRoomStatusLiveData().getValue());
    }

    @Test
    public void aKickOutCountsOnlyForThisDeviceAndUser() {
        // The ids are read through the config's provider functions now, so they match what the
        // view model compares against.
        ClassroomConfig config = ClassroomConfig.get();
        String device = config.getDeviceInfo().getDeviceId().invoke();
        String user = config.getAccountInfo().getUserId().invoke();

        // Same user on another device: the kicked LiveData stays unset, which means null, not
        // FALSE.
        dispatcher.deliver("kick_out", new KickOutInfo.Builder().device_id("another-device").user_id(user).build());
        assertNull(viewModel.getKickedData().getValue());

        // With both the device id and the user id matching, the flag becomes TRUE.
        dispatcher.deliver("kick_out", new KickOutInfo.Builder().device_id(device).user_id(user).build());
        assertEquals(Boolean.TRUE, viewModel.getKickedData().getValue());
    }
}
