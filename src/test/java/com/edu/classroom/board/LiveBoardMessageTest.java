/*
 * Builds a LiveBoardManager through its generated factory. Its providers return proxies for the
 * room services, a real dispatcher with one board decoder, and a data provider that never has
 * missing packets. After entering the room, the page manager's page with board-1 leads the manager
 * to report a board view, which the observer captures. Board messages are encoded as PacketList
 * protobufs and dispatched. The test reads board-1's operations by reflection through the view's
 * lazy doodle manager, polling until a stroke appears and then until the undo marks it pending.
 */
package com.edu.classroom.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.board.decoder.BoardMessageDecoder;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.doodle.api.BoardGetCallback;
import com.edu.classroom.doodle.api.IDoodleDataProvider;
import com.edu.classroom.doodle.api.IDoodleDataSender;
import com.edu.classroom.doodle.controller.DoodleHandler;
import com.edu.classroom.doodle.controller.DoodleManager;
import com.edu.classroom.doodle.model.operations.BaseOperation;
import com.edu.classroom.doodle.model.operations.LineOperation;
import com.edu.classroom.doodle.out.DoodleViewContainer;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.room.module.EnterRoomInfo;

import edu.drariza.board.Action;
import edu.drariza.board.ActionType;
import edu.drariza.board.BoardData;
import edu.drariza.board.EditState;
import edu.drariza.board.Packet;
import edu.drariza.board.PacketList;
import edu.drariza.board.Point;
import edu.drariza.board.Seq;
import edu.drariza.board.Stroke;
import edu.drariza.board.Undo;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.page.PageData;

import io.reactivex.Observable;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** The live room's board: the teacher's page shows its board, and the room's board messages draw on it. */
@RunWith(RobolectricTestRunner.class)
public class LiveBoardMessageTest {
    /**
     * Only the "board" message type has a decoder, and no filters are set.
     */
    private final MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
            Collections.<String, MessageDecoder<?>>singletonMap("board", new BoardMessageDecoder()),
            new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
    private DoodleViewContainer boardView;

    /** The board's packets all come as messages: nothing is missing to fetch. */
    private static final IDoodleDataProvider NO_MISSING_PACKETS = (IDoodleDataProvider) Proxy.newProxyInstance(
            IDoodleDataProvider.class.getClassLoader(), new Class[]{IDoodleDataProvider.class}, (p, m, a) -> {
                // Any method whose name starts with fetch answers its callback, taken as the last
                // argument, with an empty list at once.
                if (m.getName().startsWith("fetch")) ((BoardGetCallback) a[a.length - 1]).onSuccess(new ArrayList<>());
                // isReady answers false; every other method answers null.
                return m.getName().equals("isReady") ? false : null;
            });

    @SuppressWarnings("unchecked")
    private static <T> T room(Class<T> type, Object answer) {
        // Every method of the proxy returns the same answer whatever it is called with. For
        // PageManager, every call returns Observable.just(page).
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> answer);
    }

    private static Point point(int x, int y, long ts) {
        // Sets every field of the point; only x, y and ts vary between points.
        return new Point.Builder().x(x).y(y).ts(ts).pressure(5000).width(0).pc_width(0).position(0)
                .radius_x(0).radius_y(0).build();
    }

    private void boardMessage(String packetId, Action action) {
        // Each packet belongs to board-1 and carries one encoded action; the packet id tells the
        // messages apart.
        Packet packet = new Packet.Builder().board_id("board-1").packet_id(packetId).operator_id("teacher")
                .operator_name("Ms Li").version(2)
                .actions(Collections.singletonList(ByteString.of(action.encode()))).build();
        ClassroomMessage message = new ClassroomMessage();
        message.setMsgType("board");
        // payloadBytes holds the encoded PacketList, the form the board decoder reads.
        message.payloadBytes = new PacketList.Builder().packet_list(Collections.singletonList(packet)).build().encode();
        dispatcher.dispatch(message);
    }

    private List<BaseOperation> operations() throws Exception {
        // doodleManager$delegate is the backing field of a Kotlin lazy property. Reading it gives
        // the DoodleManager, and getValue creates it if it does not exist yet.
        Field field = DoodleViewContainer.class.getDeclaredField("doodleManager$delegate");
        field.setAccessible(true);
        DoodleHandler handler = ((kotlin.Lazy<DoodleManager>) field.get(boardView)).getValue().getHandler("board-1");
        // Empty while no handler for board-1 exists, so waitFor keeps polling instead of throwing.
        return handler == null ? Collections.emptyList() : new ArrayList<>(handler.getOperations());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds. Each round advances the main looper 50 ms and sleeps 20 ms for
        // background work; the closing assertion reports a timeout.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void teachersStrokeIsDrawnOnThePagesBoardAndUndone() throws Exception {
        PageData page = new PageData.Builder().page_id("page-1").board_data(new BoardData.Builder()
                .board_id("board-1").copy_board_id("").build()).build();
        // Providers are passed in the factory's parameter order; the first supplies the room id
        // "1001".
        LiveBoardManager board = LiveBoardManager_Factory.create(() -> "1001", RuntimeEnvironment::getApplication,
                ClassroomConfig.get()::getSettings, ClassroomConfig.get()::getAccountInfo, () -> NO_MISSING_PACKETS,
                () -> DoodleLoggerImpl_Factory.getInstance().get(), () -> room(IDoodleDataSender.class, null), () -> dispatcher,
                () -> room(PageManager.class, Observable.just(page)), () -> room(IAuthorizeManager.class, Observable.never()),
                () -> room(IBoardProvider.class, null)).get();
        // Keeps the view the manager reports, so operations() can reach its doodle manager.
        board.registerBoardObserver((id, view, action) -> boardView = (DoodleViewContainer) view, null);
        // The room info is empty and the user info null; blockingAwait waits until entering
        // completes.
        board.onEnterRoom(new EnterRoomInfo() {
            @Override public RoomInfo getRoomInfo() { return new RoomInfo.Builder().build(); }
            @Override public RoomUserBaseInfo getUserInfo() { return null; }
        }).blockingAwait();

        boardMessage("7", new Action.Builder().action(ActionType.ActionType_Stroke.getValue()).seq_id("1")
                .ts("1001").edit_state(EditState.EditState_Unknown)
                .stroke(new Stroke.Builder().color("FD3042").width(30000).stroke_id("s1")
                        .points(Arrays.asList(point(1000, 1000, 1001), point(2000, 2500, 1002)))
                        .pre_points(Collections.emptyList()).build()).build());
        // The single stroke message becomes one line operation once it is drawn.
        waitFor(() -> operations().size() == 1);
        LineOperation line = (LineOperation) operations().get(0);
        assertFalse(line.isPending());

        // The undo names seq_id 1 of operator teacher, which is the stroke sent above.
        boardMessage("8", new Action.Builder().action(ActionType.ActionType_Undo.getValue()).seq_id("2")
                .ts("1003").edit_state(EditState.EditState_Unknown)
                .undo(new Undo.Builder().seq_list(Collections.singletonList(
                        new Seq.Builder().operator("teacher").seq_id("1").build())).build()).build());
        // The undone line becomes pending, and its shape is no longer renderable.
        waitFor(() -> line.isPending());
        assertFalse(line.getShape().isRenderable());
    }
}
