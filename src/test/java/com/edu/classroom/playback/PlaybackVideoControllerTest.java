/*
 * Enters a playback room through PlaybackVideoController and checks what reaches a real
 * SyncPlayerVideoManager. The controller comes from its Dagger factory with providers for the
 * context and the player. A proxy listener on the player records each onPrepared call. After
 * entry, only the teacher video must be prepared, and the student video must get a view under the
 * stage tag. The equipment video must get a view only under the teacher tag.
 */
package com.edu.classroom.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.TextureView;

import androidx.lifecycle.LiveData;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.playback.util.PlaybackPlayStatusLogger;
import com.edu.classroom.room.module.PlaybackRoomInfo;

import edu.drariza.common.RoomInfo;
import edu.drariza.playback.ChatPlayback;
import edu.drariza.playback.EquipVideoInfo;
import edu.drariza.playback.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Playback room entry: the component's video controller hands the room's teacher, student (stage)
 * and equipment (teacher-source) videos to the sync player, prepared from the last play position.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackVideoControllerTest {

    @Test
    public void enteringTheRoomPreparesTheTeacherAndTagsTheOtherVideos() {
        Context context = ApplicationProvider.getApplicationContext();
        SyncPlayerVideoManager player = new SyncPlayerVideoManager(context, new PlaybackPlayStatusLogger());
        List<String> prepared = new ArrayList<>();
        // The proxy answers equals and hashCode by identity, because returning null for hashCode's
        // int result would throw NullPointerException if the player keeps listeners in a hashed
        // collection.
        player.addPlayStatusListener((IPlayStatusListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IPlayStatusListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onPrepared")) {
                        // For the teacher this gives "t1 60000 1000": uid t1, duration 60000 and
                        // start_time 1000, not the 5000 entry value.
                        prepared.add(args[0] + " " + args[1] + " " + args[2]);
                    } else if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    } else if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    return null;
                }));
        // The factory takes providers, so the context and player are handed over as lambdas.
        PlaybackVideoController controller =
                PlaybackVideoController_Factory.create(() -> context, () -> player).provide();

        // The teacher starts at 1000, while the student s1 and the equipment uid s2 both start at
        // 2000; the value 5000 is passed separately.
        PlaybackRoomInfo info = new PlaybackRoomInfo(new RoomInfo.Builder().build(),
                new VideoInfo.Builder().uid("t1").vid("v-t").start_time(1000L).duration(60000L).build(),
                Collections.singletonList(new VideoInfo.Builder().uid("s1").vid("v-s").start_time(2000L).duration(60000L).build()),
                Collections.singletonList(new EquipVideoInfo.Builder().uid("s2").vid("v-e").start_time(2000L).duration(60000L).build()),
                "", null, new ChatPlayback.Builder().build(), 5000, Collections.emptyList(), null);
        // blockingAwait waits for entry to finish, and the idle delivers the listener callbacks
        // posted to the main looper.
        controller.onEnterRoom(info).blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one onPrepared call: the other two videos are registered but not prepared.
        assertEquals(Collections.singletonList("t1 60000 1000"), prepared);
        LiveData<TextureView> studentStage = player.createPlayerViewByUid("s1", false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage);
        // s2 appears only as equipment, so asking for it under the stage tag must give no view.
        LiveData<TextureView> equipmentAsStage = player.createPlayerViewByUid("s2", false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage);
        LiveData<TextureView> equipment = player.createPlayerViewByUid("s2", false, IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher);
        // The views are read only after the looper runs, in case the LiveData values are posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(studentStage.getValue());
        assertNull(equipmentAsStage.getValue());
        assertNotNull(equipment.getValue());
    }
}
