package com.edu.classroom.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.network.adapters.rxjava2.RxJava2CallAdapterFactory;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.base.sdkmonitor.QualityConfig;
import com.edu.classroom.follow.decoder.FollowDataDecoder;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.page.PageManagerImpl;
import com.edu.classroom.page.decoder.PageDataDecoder;
import com.edu.classroom.room.RoomManager;

import edu.drariza.common.ErrNo;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.follow.FollowContent;
import edu.drariza.follow.FollowData;
import edu.drariza.follow.GetFullFollowRecordRequest;
import edu.drariza.follow.GetFullFollowRecordResponse;
import edu.drariza.page.FollowContentType;
import edu.drariza.page.FollowPageInfo;
import edu.drariza.page.PageData;
import edu.drariza.page.PageWidgetData;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follow-along: the teacher's page carries a follow content, the room's follow record gives its
 * text; the teacher's FollowOn without the microphone permission reports the follow as not read
 * (push_result -1); after FollowOff and with the permission granted, the next FollowOn prepares the
 * recording and reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFollowTest {
    private final List<String> recordRooms = new ArrayList<>();
    private final List<JSONObject[]> events = new ArrayList<>();

    private static void settle(int rounds, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fsm fsm(long seq, PageData page, FsmField.FieldStatus follow, String followId) {
        Fsm.Builder b = new Fsm.Builder().seq_id(seq).room_status(Fsm.RoomStatus.DuringTeaching)
                .page(new FsmField.Builder().data(page.encodeByteString()).build());
        if (follow != null) {
            FollowData data = new FollowData.Builder().ContentId("c1").FollowId(followId)
                    .follow_start_ms(1000L).build();
            b.follow(new FsmField.Builder().status(follow).data(data.encodeByteString()).build());
        }
        return b.build();
    }

    @Test
    public void followOnChecksTheMicrophone() throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://classroom.local")
                .client(() -> request -> {
                    byte[] answer = new byte[0];
                    if (request.getUrl().contains("full_follow_record")) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        request.getBody().writeTo(body);
                        recordRooms.add(GetFullFollowRecordRequest.ADAPTER.decode(body.toByteArray()).room_id);
                        FollowContent content = new FollowContent.Builder().content_id("c1").text("Good morning")
                                .content_type(FollowContentType.FollowContentTypeUnknown).build();
                        answer = new GetFullFollowRecordResponse.Builder().err_no(ErrNo.SUCCESS)
                                .follow_record_map(Collections.singletonMap("c1",
                                        new FollowData.Builder().follow_content(content).build()))
                                .build().encode();
                    }
                    return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                            new TypedByteArray(WireConverterFactory.MIME_TYPE, answer));
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(WireConverterFactory.create()).build();
        QualityConfig.Builder quality = new QualityConfig.Builder();
        quality.eventMonitor((key, category, metric, extra) -> {
            if (key.equals("classroom_follow_service")) events.add(new JSONObject[]{category, extra});
            return Unit.INSTANCE;
        });
        ClassroomConfig.init(TestClassroomConfig.builder().retrofit(new IRetrofit() {
            @Override
            public <T> T create(Class<T> clazz) {
                return retrofit.create(clazz);
            }
        }).qualityConfig(quality.build()).build());

        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        RoomManager room = (RoomManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomManager.class}, (proxy, method, args) -> null);
        new AudioFollowManager("r1", new LiveAudioFollowSetting(),
                new PageManagerImpl(dispatcher, new PageDataDecoder()), new FollowDataDecoder(), dispatcher, room);

        PageData page = new PageData.Builder().page_id("p1").version(1)
                .widget_data(new PageWidgetData.Builder()
                        .follow(Collections.singletonList(new FollowPageInfo.Builder().content_id("c1").build())).build())
                .build();
        dispatcher.putState("fsm", fsm(1, page, null, null));
        settle(300, () -> !recordRooms.isEmpty());
        settle(20, () -> false);
        assertEquals("[r1]", recordRooms.toString());

        dispatcher.putState("fsm", fsm(2, page, FsmField.FieldStatus.FollowOn, "f1"));
        settle(300, () -> !events.isEmpty());
        assertEquals(1, events.size());
        assertEquals(-1, events.get(0)[0].getInt("push_result"));
        assertEquals("f1", events.get(0)[1].getString("follow_id"));
        assertEquals("c1", events.get(0)[1].getString("content_id"));

        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO);
        dispatcher.putState("fsm", fsm(3, page, FsmField.FieldStatus.FollowOff, "f1"));
        settle(20, () -> false);
        dispatcher.putState("fsm", fsm(4, page, FsmField.FieldStatus.FollowOn, "f2"));
        settle(50, () -> false);
        assertEquals(1, events.size());
    }
}
