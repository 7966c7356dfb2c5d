package com.edu.npy.room.live.envelope;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.envelope.manager.LiveEnvelopeManagerImpl;
import com.edu.classroom.envelope.repository.EnvelopeRepoImpl;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;

import edu.drariza.common.Fsm;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.envelope.EnvelopeReceiveInfo;

import io.reactivex.Completable;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;

import localbackend.LocalBackendRule;

/**
 * The envelope tests' room "room1": the room's envelope manager over the backend, the teacher who
 * sends envelopes through the room's fsm, an entered room, and the envelope view model built on them.
 */
final class EnvelopeTestRoom {
    private final LocalBackendRule classroom;
    private final MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
            new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());

    EnvelopeTestRoom(LocalBackendRule classroom) {
        this.classroom = classroom;
    }

    EnvelopeViewModel viewModel() {
        IRoomCardManager cards = (IRoomCardManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRoomCardManager.class}, (proxy, method, args) -> null);
        return new EnvelopeViewModel(dispatcher, cards, new LiveEnvelopeManagerImpl("room1", dispatcher, new EnvelopeRepoImpl()), room());
    }

    /** The teacher sends the envelope. */
    void send(String envelopeId) {
        dispatcher.putState("fsm", new Fsm.Builder().seq_id(1L).envelope(classroom.get().inClass().envelope("room1", envelopeId, true)).build());
    }

    /** What the student's opening of the envelope left on the backend, or null. */
    EnvelopeReceiveInfo received(String envelopeId) {
        return classroom.get().inClass().room("room1").envelopeRecords.get(envelopeId);
    }

    private static RoomManager room() {
        return new RoomManager() {
            @Override public Completable enterRoom() { return Completable.complete(); }
            @Override public Completable leaveRoom() { return Completable.complete(); }
            @Override public void addRoomLifecycleListener(RoomLifecycleListener listener) { }
            @Override public void addRoomEventListener(RoomEventListener listener) { }
            @Override public void enterForeground() { }
            @Override public void enterBackground() { }
            @Override public LiveData<RoomInfo> getRoomInfo() { return new MutableLiveData<>(); }
            @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return new MutableLiveData<>(); }
        };
    }

    static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10));
        }
    }
}
