/*
 * Drives a LiveRoomManager through one enter and one leave. Its repository and every listener are
 * anonymous classes that append a label to the shared events list, so the list records the order
 * in which the manager calls them. The Rx schedulers are forced onto the calling thread before the
 * test and restored after it, so each returned Completable finishes inside test(). The enter phase
 * checks the exact order. The list is cleared before leaving, so the leave checks see only exit
 * calls.
 */
package com.edu.classroom.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.message.MessageManager;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.module.ClassroomStatus;
import com.edu.classroom.room.module.EnterRoomInfo;
import com.edu.classroom.room.repo.RoomRepository;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;

import com.edu.classroom.room.statistics.RoomQualityReporter;

import edu.drariza.common.ClientType;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.room.RoomDataEventType;
import edu.drariza.room.RoomDataRoleType;
import edu.drariza.room.RoomDataUploadType;

import androidx.lifecycle.LiveData;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering and leaving a live room: the request goes out, and the listeners hear of it in order. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterLeaveTest {
    /**
     * Shared by the repository and all listeners; its toString gives the bracketed,
     * comma-separated form that the assertions compare against.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Trampoline runs io and main-thread work at once on the caller, so enterRoom and
        // leaveRoom finish before assertComplete is checked, with no looper idling needed.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Both hooks are reset so the trampoline override does not carry into other tests running
        // in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void enterThenLeaveNotifiesListeners() {
        RoomInfo info = new RoomInfo.Builder().room_id("room-7").build();
        // The decoder and filter maps are empty because the dispatcher only has to exist for the
        // manager's message manager; this test sends no channel messages.
        MessageDispatcher dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        LiveRoomManager manager = new LiveRoomManager("room-7", ClientType.ClientTypeStudentNormal, new MessageManager() {
            @Override public MessageDispatcher getDispatcher() { return dispatcher; }
            @Override public LiveData<Boolean> getReadyState() { return null; }
        });
        // These fields are set directly after construction, from the same package, and must be in
        // place before enterRoom is called.
        manager.repo = new RoomRepository() {
            @Override public Single<EnterRoomInfo> enterRoom(String roomId, ClientType type) {
                events.add("request enter " + roomId);
                // Single.just emits on subscription, so the enter request is logged before any
                // listener runs; the RoomInfo returned here is what getRoomInfo must expose
                // afterwards.
                return Single.just(new EnterRoomInfo() {
                    @Override public RoomInfo getRoomInfo() { return info; }
                    @Override public RoomUserBaseInfo getUserInfo() { return null; }
                });
            }
            @Override public Completable exitRoom(String roomId, ClientType type) {
                events.add("request exit " + roomId);
                return Completable.complete();
            }
        };
        manager.statisticsManager = new Stats();
        manager.reporter = new RoomQualityReporter();
        // Each singleton set holds one listener, so the asserted order is between kinds of
        // listener, not among several of one kind.
        manager.roomLifecyclePriorityListener = Collections.<RoomLifecyclePriorityListener>singleton(new RoomLifecyclePriorityListener() {
            @Override public Completable onExitRoom() { events.add("priority exit"); return null; }
            @Override public void onEnterRoom(EnterRoomInfo msg) { events.add("priority enter"); }
            @Override public void onAppForeground() { }
            @Override public void onAppBackground() { }
        });
        manager.roomLifecycleListener = Collections.<RoomLifecycleListener>singleton(new RoomLifecycleListener() {
            @Override public Completable onEnterRoom(EnterRoomInfo msg) { events.add("lifecycle enter"); return Completable.complete(); }
            @Override public void onAppForeground() { }
            @Override public void onAppBackground() { }
            @Override public Completable onExitRoom() { events.add("lifecycle exit"); return null; }
        });
        manager.addRoomEventListener(new RoomEventListener() {
            @Override public void onEnterRoom(Object result) { events.add("event enter"); }
            @Override public void onExitRoom(Object result) { events.add("event exit"); }
            @Override public void onRoomStatusChanged(ClassroomStatus status) { }
        });

        // Expected order is the repository request, then the priority listener, then the event
        // listener, then the lifecycle listener whose Completable ends the enter.
        manager.enterRoom().test().assertComplete();
        assertEquals(info, manager.getRoomInfo().getValue());
        assertEquals("[request enter room-7, priority enter, event enter, lifecycle enter]", events.toString());

        events.clear();
        manager.leaveRoom().test().assertComplete();
        // Only membership is checked for the two exit listeners, so their relative order may vary,
        // but the event listener must still be told last.
        assertTrue(events.toString(), events.contains("lifecycle exit") && events.contains("priority exit"));
        assertEquals("event exit", events.get(events.size() - 1));
    }

    private static class Stats implements IRoomEnvStatisticsManager {
        @Override public void addListener(RoomEnvStatisticsListener listener) { }
        @Override public void setClientType(ClientType type) { }
        @Override public void setEventType(RoomDataEventType type) { }
        @Override public void setRoleType(RoomDataRoleType type) { }
        @Override public void setUploadType(RoomDataUploadType type) { }
        @Override public void onAppBackground() { }
        @Override public void onAppForeground() { }
        @Override public void setHeartbeatIntervalSeconds(int seconds) { }
        @Override public void startHeartbeat() { }
        @Override public void start() { }
        @Override public void stop() { }
        @Override public void destroy() { }
    }
}
