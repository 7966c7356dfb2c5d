package com.edu.npy.room.live.envelope;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.envelope.api.EnvelopeInfo;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;
import edu.drariza.common.ErrNo;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.envelope.EnvelopeReceiveResponse;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The envelope tests' room: an envelope manager whose envelopes the test pushes and whose receive
 * requests it records, an entered room, and the envelope view model built on them.
 */
final class EnvelopeTestRoom {
    final PublishSubject<EnvelopeInfo> envelopes = PublishSubject.create();
    /** The receive requests: room, envelope, clicks. */
    final List<List<Object>> received = new ArrayList<>();

    EnvelopeViewModel viewModel() {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        IRoomCardManager cards = (IRoomCardManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRoomCardManager.class}, (proxy, method, args) -> null);
        return new EnvelopeViewModel(dispatcher, cards, manager(), room());
    }

    private EnvelopeManager manager() {
        return (EnvelopeManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EnvelopeManager.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "observeEnvelopeInfo": return envelopes;
                        case "receiveEnvelope": {
                            List<Object> r = new ArrayList<>();
                            for (Object a : args) r.add(a);
                            received.add(r);
                            return Single.just(new EnvelopeReceiveResponse.Builder().err_no(ErrNo.SUCCESS).build());
                        }
                        default: return method.getReturnType() == Single.class ? Single.never() : null;
                    }
                });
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
