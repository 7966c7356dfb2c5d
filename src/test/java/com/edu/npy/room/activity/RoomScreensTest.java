package com.edu.npy.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalridex.live.ViewTexts;
import com.dalridex.live.classroom_api.ClassroomDelegate;
import com.edu.classroom.base.utils.SharedPref;
import com.edu.classroom.courseware.api.provider.entity.KeynotePage;
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView;
import com.edu.classroom.devicedetect.DeviceDetectViewModel;
import com.edu.classroom.npy.courseware_ui.fragment.BaseCourseWareFragment;
import com.edu.npy.room.R;
import com.edu.npy.room.live.MonitorLiveFragment;
import com.edu.npy.room.live.StudentLiveFragment;
import com.edu.npy.room.live.monitor.messagemonitor.model.MessageMonitorDataManager;
import com.edu.npy.room.live.monitor.model.MonitorDataManager;
import com.edu.npy.room.playback.StudentPlaybackFragment;
import com.edu.npy.room.playback.fragment.StudentPlaybackMaskFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The classroom screens from the app's classroom service, through the classroom server of the local
 * backend: class k1 (room 7001) is entered live, shows its courseware and the teacher's seat, turns
 * the courseware's view to the teacher's page and is left with back; its playback opens with the
 * class's teacher and turns the courseware's view to the pages of the class's record, held while paused; the monitor screen enters the
 * room as a supervisor, watches a student in the room, switches to another, shows their statistics and lists the room's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreensTest {
    private static final String ROOM = "7001";

    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    /** The student signed in, as a class is entered from the app. */
    @Rule
    public final TestRule signedIn = LocalBackendRule.signedIn("1001");

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    private static BaseCourseWareFragment courseware(Fragment room) {
        return (BaseCourseWareFragment) room.getChildFragmentManager().findFragmentById(R.id.courseWareContainer);
    }

    private static String page(Fragment room) {
        BaseCourseWareFragment pane = courseware(room);
        KeynotePage page = pane == null ? null : pane.getViewModel().getKeynotePage().getValue();
        return page == null ? null : page.getPageId();
    }

    /** The page index that the courseware's view was last turned to (-1: no view yet). */
    private static int shown(Fragment room) {
        BaseCourseWareFragment pane = courseware(room);
        KeynoteView view = pane == null ? null : pane.getKeynoteView();
        return view == null || view.getCocosWebView() == null ? -1 : view.getCocosWebView().getCurrentDynamicPageIndex();
    }

    @Test
    public void theLiveClassShowsItsCoursewareAndTeacherFollowsAPageTurnAndIsLeftWithBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassroomDelegate.INSTANCE.launchLiveClassRoom("k1", "my_course", host, ok -> { });
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NpyLiveActivity.class.getName(), started.getComponent().getClassName());
        // This device already passed the device check for the room: the room opens directly.
        SharedPref.getPreferences(host).edit()
                .putBoolean(DeviceDetectViewModel.Companion.isDeviceCanPlayRtc() + ROOM, true).commit();

        FragmentActivity screen = Robolectric.buildActivity(NpyLiveActivity.class, started).setup().get();
        Fragment room = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(room), room instanceof StudentLiveFragment);
        idleUntil(() -> "p1".equals(page(room)));
        assertEquals(1, backend.get().classroom().usersIn(ROOM).size());
        TextView teacher = room.requireView().findViewById(R.id.tvTeacherName);
        assertNotNull(teacher);
        assertEquals("Teacher Wang", teacher.getText().toString());

        backend.get().classroom().teacher(ROOM).turnPage(2);
        idleUntil(() -> "p2".equals(page(room)) && shown(room) == 1);

        screen.onBackPressed();
        idleUntil(() -> backend.get().classroom().usersIn(ROOM).isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFinishedClassesPlaybackPlaysItsCourseware() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassroomDelegate.INSTANCE.launchPlaybackClassRoom("k1", "my_course", host);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NpyPlaybackActivity.class.getName(), started.getComponent().getClassName());

        FragmentActivity screen = Robolectric.buildActivity(NpyPlaybackActivity.class, started).setup().get();
        Fragment room = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(room), room instanceof StudentPlaybackFragment);
        // the class's courseware pane and its teacher's seat
        TextView teacher = room.requireView().findViewById(R.id.tvTeacherName);
        idleUntil(() -> courseware(room) != null && "Teacher Wang".equals(teacher.getText().toString()));
        // the player plays the class's record (45 min long on the seek bar): its courseware at the
        // recorded first page, then a seek on the playback's controls to the end of the class's
        // second third reaches page 2; paused there, the record holds; played on, page 3 comes
        idleUntil(() -> "p1".equals(page(room)));
        // the teacher's recorded video stays in the teacher's seat, with no loading cover over it
        assertTrue(((ViewGroup) room.requireView().findViewById(R.id.rlRtcTeacherContainer)).getChildAt(0) instanceof TextureView);
        assertFalse(room.requireView().findViewById(R.id.tv_status).isShown());
        StudentPlaybackMaskFragment mask = (StudentPlaybackMaskFragment) room.getChildFragmentManager().findFragmentByTag("fragment_mask");
        assertEquals(45 * 60_000, ((SeekBar) mask.requireView().findViewById(R.id.progressBar)).getMax());
        mask.createViewModel().seekTo(30 * 60_000 - 1500);
        idleUntil(() -> "p2".equals(page(room)) && shown(room) == 1);
        View playPause = mask.requireView().findViewById(R.id.btn_playback_control_btn);
        playPause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("p2", page(room));
        playPause.performClick();
        idleUntil(() -> "p3".equals(page(room)) && shown(room) == 2);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    private static String text(Fragment room, String tag, int id) {
        Fragment part = room.getChildFragmentManager().findFragmentByTag(tag);
        return ((TextView) part.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theMonitorWatchesAStudentSwitchesToAnotherShowsTheirInformationAndTheRoomsMessages() throws Exception {
        // started as the README starts it: the room's token, with no class entered before
        String token = "token-k1-1001";
        // the engineering screen's switch turns the message monitor on
        MessageMonitorDataManager.INSTANCE.setEnableMessageMonitor(true);
        backend.get().classroom().classmateEnters(ROOM, "2002", "Li Lei");
        backend.get().classroom().classmateEnters(ROOM, "2003", "Han Meimei");
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), NpyMonitorActivity.class)
                .putExtra("room_id", ROOM).putExtra("token", token).putExtra("uid", "").putExtra("enter_from", "monitor");
        FragmentActivity screen = Robolectric.buildActivity(NpyMonitorActivity.class, intent).setup().get();
        Fragment room = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(room), room instanceof MonitorLiveFragment);
        // the title shows the class; the first student in the room is watched in the seat
        idleUntil(() -> "Li Lei".equals(text(room, "fragment_students", R.id.tv_name)));
        assertFalse(text(room, "fragment_title", R.id.tv_npy_live_title).isEmpty());

        // 切换学员 lists the room's students; a tap on another one watches that student
        screen.findViewById(R.id.btn_change_student).performClick();
        ViewGroup online = screen.findViewById(R.id.box_monitor_online);
        idleUntil(() -> online.getChildCount() == 2);
        assertTrue(online.isShown());
        online.getChildAt(1).performClick();
        idleUntil(() -> "Han Meimei".equals(text(room, "fragment_students", R.id.tv_name)));
        assertFalse(online.isShown());

        // 学员信息 shows the watched student's class statistics
        screen.findViewById(R.id.btn_student_info).performClick();
        ViewGroup rows = screen.findViewById(R.id.box_monitor_data_info);
        idleUntil(() -> rows.getChildCount() == 4);
        assertTrue(rows.isShown());
        assertEquals("2003", MonitorDataManager.INSTANCE.getCurrUid());

        // a long press on the star opens the list of the room's messages
        screen.findViewById(R.id.star_layout).performLongClick();
        assertTrue(screen.findViewById(R.id.list_message).isShown());
        MessageMonitorDataManager.INSTANCE.setEnableMessageMonitor(false);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMonitorShowsTheStagesSeatsAndKeepsTheWatchedStudentsStarsAfterAPraise() throws Exception {
        String token = backend.enterClass("k1");
        backend.get().classroom().classmateEnters(ROOM, "2002", "Li Lei");
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), NpyMonitorActivity.class)
                .putExtra("room_id", ROOM).putExtra("token", token).putExtra("uid", "1001").putExtra("enter_from", "monitor");
        ActivityController<NpyMonitorActivity> screen = Robolectric.buildActivity(NpyMonitorActivity.class, intent).setup();
        Fragment room = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil(() -> "Student 1001".equals(text(room, "fragment_students", R.id.tv_name)));
        // the teacher opens the stage: the classmate's seat shows
        backend.get().classroom().teacher(ROOM).stage(true);
        View stage = room.getChildFragmentManager().findFragmentByTag("studentScreenContainer").requireView();
        idleUntil(() -> ViewTexts.hasText(stage, "Li Lei"));
        // a praise of the watched student: the title keeps the stars the student earned in class
        backend.get().classroom().teacher(ROOM).sendTo("1001", "stimulate_to_one", backend.get().inClass().praise(ROOM, "1001", 5));
        idleUntil(() -> "5".equals(text(room, "fragment_title", R.id.tv_npy_live_award_count)));
        screen.pause().stop().destroy();
    }
}
