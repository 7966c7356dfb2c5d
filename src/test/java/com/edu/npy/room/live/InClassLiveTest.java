/*
 * Enters live class k1 the way the app does, through ClassroomDelegate and the device check. It
 * then drives the local backend's teacher console, using state-machine fields, user states and
 * direct messages. The tests check the student's screen and what the in-class server records. Each
 * test starts with enterTheClassFromTheApp, which fills the room, screen, inClass and teacher
 * fields, and leaveTheClass tears the activity down after every test. idle and until advance the
 * main looper's clock in 100 ms steps with short real sleeps, so backend threads and timed
 * animations both get to run.
 */
package com.edu.npy.room.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback;
import com.dalridex.live.ViewTexts;
import com.dalridex.live.classroom_api.ClassroomDelegate;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.card.RoomCardManagerImpl;
import com.edu.classroom.card.api.RoomCardConstant;
import com.edu.classroom.lynx.LynxDirectOpenActivityTest;
import com.edu.classroom.teach.viewmodel.StudentLiveViewModel;
import com.edu.npy.room.R;
import com.edu.npy.room.activity.NpyLiveActivity;
import com.edu.npy.room.help.HelpContentDialog;
import com.edu.npy.room.live.envelope.widget.HitProgressBar;
import com.edu.npy.room.live.envelope.widget.RoundProgressBar;
import com.edu.room.base.ECAlertDialog;
import com.edu.room.base.anim.FluentModeStore;
import com.google.gson.JsonObject;
import com.lynx.tasm.LynxView;

import edu.drariza.common.FeedbackStatus;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.UserFeedbackStatus;
import edu.drariza.common.UserPerformanceMode;
import edu.drariza.common.UserPerformanceState;
import edu.drariza.common.UserRoomRole;
import edu.drariza.common.UserState;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import localbackend.ClassroomTeacher;
import localbackend.InClassServer;
import localbackend.LocalBackendRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A live class entered from the app (class k1, room 7001, after its device check): what the
 * teacher's console sends into the room shows on the student's screen (in-class cards too), and
 * the student's replies reach the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class InClassLiveTest {
    /**
     * Room id of class k1; the teacher console, the server's records and classmates are all
     * addressed by it.
     */
    private static final String ROOM = "7001";
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();
    /** The student signed in, as a class is entered from the app. */
    @Rule
    public final TestRule signedIn = LocalBackendRule.signedIn("1001");
    /**
     * Null until enterTheClassFromTheApp builds the activity; leaveTheClass checks for that case.
     */
    private ActivityController<NpyLiveActivity> room;
    private FragmentActivity screen;
    /**
     * The backend's in-class server and the room's teacher console, set once the class has been
     * entered.
     */
    private InClassServer inClass;
    private ClassroomTeacher teacher;

    /**
     * Runs seconds × 10 steps, each advancing the looper clock by 100 ms and sleeping 10 ms of
     * real time; idle(1.1) therefore runs 11 steps, and delayed posts fire as if that time had
     * passed.
     */
    private static void idle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Checks done before each idle(0.2), which is two 100 ms steps, for up to 100 rounds,
        // about 20 s of looper time; it returns silently on timeout, so tests assert after it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle(0.2);
    }

    private View view(int id) {
        // Searches from the window's decor view, so it finds views inside any fragment of the
        // screen; it returns null for an id not in the tree.
        return screen.getWindow().getDecorView().findViewById(id);
    }

    private void enterTheClassFromTheApp() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        // The launch completes on other threads; its intent is read back from the home activity's
        // shadow.
        ClassroomDelegate.INSTANCE.launchLiveClassRoom("k1", "course", home, ok -> { });
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the array keeps the one found for the
        // build below.
        until(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        room = Robolectric.buildActivity(NpyLiveActivity.class, started[0]).setup();
        screen = room.get();
        // Five seconds of looper time for the first page to load.
        idle(5);
        // the device check: the student answers each of its questions, then enters the class
        for (View next; (next = view(R.id.btn_right)) != null && next.isShown(); idle(4)) next.performClick();
        // The fragment tagged student_live shows the room itself has opened.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("student_live"));
        // Taken only after entry, so every test uses the server and console of the room it
        // entered.
        inClass = classroom.get().inClass();
        teacher = classroom.get().classroom().teacher(ROOM);
    }

    /** The student leaves, so the room stops listening before the next test's class. */
    @After
    public void leaveTheClass() throws Exception {
        // Pause, stop and destroy take the activity down; the following second of looper time lets
        // the work posted on leaving run.
        if (room != null) room.pause().stop().destroy();
        idle(1);
    }

    @Test
    public void voteShowsTheStudentsVoteReachesTheBackendAndTheResultShowsOrSaysItWasNotSubmitted() throws Exception {
        enterTheClassFromTheApp();
        // Vote v1 with three options begins through the state machine; its fourth argument, 1,
        // matches the option picked below, whose result shows as correct.
        teacher.fsm(f -> f.vote(inClass.vote(ROOM, "v1", Arrays.asList("A", "B", "C"), 1, FsmField.FieldStatus.VoteBegin)));
        ViewGroup options = (ViewGroup) view(R.id.npy_vote_options_layout);
        // Waits for all three option rows, not just the layout.
        until(() -> options.isShown() && options.getChildCount() == 3);
        assertEquals(3, options.getChildCount());

        // The second option, index 1, is chosen; the backend stores it as the list [1].
        options.getChildAt(1).findViewById(R.id.vote_root).performClick();
        view(R.id.npy_vote_operation_submit_layout).performClick();
        until(() -> inClass.room(ROOM).voteRecords.containsKey("v1"));
        assertEquals(Collections.singletonList(1), inClass.room(ROOM).voteRecords.get("v1"));

        // the teacher ends the vote: the student's right choice shows as right
        teacher.fsm(f -> f.vote(inClass.vote(ROOM, "v1", Arrays.asList("A", "B", "C"), 1, FsmField.FieldStatus.VoteEnd)));
        until(() -> view(R.id.npy_vote_result_layout).isShown());
        // getCreatedFromResId gives the drawable resource the image was loaded from, which tells
        // the correct icon from others.
        assertEquals(R.drawable.icon_vote_result_correct,
                shadowOf(((ImageView) view(R.id.npy_vote_operation_result_image)).getDrawable()).getCreatedFromResId());
        // One more second of looper time before the layout's alpha must be full.
        idle(1);
        assertEquals(1f, view(R.id.npy_vote_result_layout).getAlpha(), 0f);

        // a vote the student lets pass: its end says so, with no result
        teacher.fsm(f -> f.vote(inClass.vote(ROOM, "v2", Arrays.asList("A", "B"), 0, FsmField.FieldStatus.VoteBegin)));
        // v2 begins and the test waits only for its submit button; nothing is chosen before it
        // ends.
        until(() -> view(R.id.npy_vote_operation_submit_layout).isShown());
        teacher.fsm(f -> f.vote(inClass.vote(ROOM, "v2", Arrays.asList("A", "B"), 0, FsmField.FieldStatus.VoteEnd)));
        View unsubmitted = view(R.id.npy_vote_operation_result_unsubmit_layout);
        until(unsubmitted::isShown);
        assertTrue(ViewTexts.hasText(unsubmitted, "你未提交本次投票"));
        // With no submission there is no result image.
        assertFalse(view(R.id.npy_vote_operation_result_image).isShown());
    }

    @Test
    public void praisePlaysTheStarAnimationAndTheStarsAreCounted() throws Exception {
        enterTheClassFromTheApp();
        // The title's star count, read again after the praise.
        TextView count = (TextView) view(R.id.tv_npy_live_award_count);
        // a classmate's praise is the classmate's only
        teacher.sendTo("2002", "stimulate_to_one", inClass.praise(ROOM, "2002", 5));
        // The classmate's praise goes first, so the student's count is checked after a praise that
        // is not the student's.
        teacher.sendTo("1001", "stimulate_to_one", inClass.praise(ROOM, "1001", 3));
        until(() -> view(R.id.lottie_star).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.lottie_star).getVisibility());
        // the stars fly to the title's count, which then shows the student's balance
        until(() -> count.getText().toString().equals(String.valueOf(classroom.get().stars())));
        assertEquals(33L, classroom.get().stars());
        assertEquals("33", count.getText().toString());
    }

    private int handIcon() {
        // The resource id of the hand button's inner image, which tells the raised icon from the
        // lowered one.
        return shadowOf(((ImageView) view(R.id.btn_handup_inner)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void raisedHandIsAnsweredByTheTeacherAndPutDown() throws Exception {
        enterTheClassFromTheApp();
        view(R.id.btn_handup).performClick();
        // Waits for both the server's record and the raised icon, since the two can arrive at
        // different times.
        until(() -> inClass.room(ROOM).handUp != null && handIcon() == R.drawable.icon_hand_up);
        assertEquals(Boolean.TRUE, inClass.room(ROOM).handUp.is_hand_up);
        assertEquals(R.drawable.icon_hand_up, handIcon());

        // the teacher picks the student: the hand comes down on the student's screen
        teacher.send("user_state", new UserState.Builder().seq_id(System.currentTimeMillis())
                .user_hand_up_attr(inClass.answerHand(ROOM)).build());
        // The icon goes back to the lowered hand once the teacher answers.
        until(() -> handIcon() == R.drawable.icon_hand);
        assertEquals(R.drawable.icon_hand, handIcon());

        // raised again, then put down by the student
        idle(1);
        view(R.id.btn_handup).performClick();
        // handUp already exists from the first raise, so only its flag is awaited.
        until(() -> inClass.room(ROOM).handUp.is_hand_up);
        idle(1);
        view(R.id.btn_handup).performClick();
        until(() -> !inClass.room(ROOM).handUp.is_hand_up);
        assertEquals(Boolean.FALSE, inClass.room(ROOM).handUp.is_hand_up);
    }

    @Test
    public void envelopeShowsItsRulesItsGrabsGiveStarsAndTheStudentsCardAndPlaceShow() throws Exception {
        // frames follow the looper's clock, as on a device: the time ring's sweep no longer runs whole within one step
        ShadowChoreographer.setPaused(true);
        enterTheClassFromTheApp();
        // two classmates in the room grab the envelope too
        classroom.get().classroom().classmateEnters(ROOM, "2002", "Li Lei");
        classroom.get().classroom().classmateEnters(ROOM, "2003", "Han Mei");
        // Envelope e1 is opened through the state machine.
        teacher.fsm(f -> f.envelope(inClass.envelope(ROOM, "e1", true)));
        View game = view(R.id.envelopeContainer);
        // The game counts as open once its first child is visible.
        until(() -> game.isShown() && ((ViewGroup) game).getChildAt(0).getVisibility() == View.VISIBLE);
        // the rules and the box, then the countdown; then the student grabs the box forty times
        until(() -> view(R.id.lottie_discript).isShown());
        assertTrue(view(R.id.lottie_discript).isShown());
        assertTrue(view(R.id.lottie_box).isShown());
        // the countdown's digits show with their size
        ImageView digit = (ImageView) view(R.id.img_countdown);
        // A width above 1 means the digit has been laid out with an image.
        until(() -> digit.isShown() && digit.getDrawable() != null && digit.getWidth() > 1);
        assertTrue(digit.getDrawable().getIntrinsicWidth() > 1);
        // over the taps the time ring draws with the game (it writes its seconds as it draws), its sweep shrinks and its seconds fall
        RoundProgressBar ring = (RoundProgressBar) view(R.id.envelop_time_bar);
        until(ring::isShown);
        View envelope = view(R.id.envelope_root);
        // The envelope is drawn into an offscreen bitmap the size of its root; the ring updates
        // its seconds only when drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(envelope.getWidth(), envelope.getHeight(), Bitmap.Config.ARGB_8888));
        envelope.draw(canvas);
        // The seconds written by the first draw.
        int seconds = Integer.parseInt(((TextView) ring.findViewById(R.id.tw_timer)).getText().toString());
        // A real sleep of 1.5 s plus a second of looper time moves both clocks before the second
        // draw.
        Thread.sleep(1500);
        idle(1);
        envelope.draw(canvas);
        assertTrue(Integer.parseInt(((TextView) ring.findViewById(R.id.tw_timer)).getText().toString()) < seconds);
        assertTrue(ring.getProcess() < 100f);
        // The classmates' grabs of 30 and 12 are recorded on the server before the student's forty
        // taps.
        inClass.classmateGrabs(ROOM, "e1", "2002", 30);
        inClass.classmateGrabs(ROOM, "e1", "2003", 12);
        for (int i = 0; i < 40; i++) view(R.id.click_root).performClick();
        // the tap counter shows the count in digits
        until(() -> view(R.id.click_combo_num1).getWidth() > 1);
        // Height as well as width, so the digits are laid out in both directions.
        assertTrue(view(R.id.click_combo_num1).getHeight() > 1);
        // and the hit bar is full
        assertEquals(100f, ((HitProgressBar) view(R.id.hit_progress_bar)).getProgressNum(), 0.01f);
        until(() -> inClass.room(ROOM).envelopeRecords.containsKey("e1"));
        // The backend's record for e1 gives the student's received amount; the same 8 must appear
        // on the score card below.
        assertEquals(Long.valueOf(8L), inClass.room(ROOM).envelopeRecords.get("e1").receive_amount);
        assertEquals(38L, classroom.get().stars());
        // when the grabbing time is over, the student's own score card shows the stars
        until(() -> view(R.id.self_score_root).isShown());
        assertEquals("8", ((TextView) view(R.id.tw_self_star)).getText().toString());
        assertEquals("Student 1001", ((TextView) view(R.id.tw_self_name)).getText().toString());
        // then the class's podium, three places by grabs: the student, Li Lei, Han Mei
        until(() -> view(R.id.third_place_container).isShown());
        assertEquals("Student 1001", ((TextView) view(R.id.rank_info_first).findViewById(R.id.rank_name)).getText().toString());
        assertEquals("Li Lei", ((TextView) view(R.id.rank_info_second).findViewById(R.id.rank_name)).getText().toString());
        assertEquals("Han Mei", ((TextView) view(R.id.rank_info_third).findViewById(R.id.rank_name)).getText().toString());
        // the first place's light rises
        until(() -> view(R.id.bg_first_light).getScaleX() == 1f);
    }

    @Test
    public void whenTheTeacherEndsTheClassTheEvaluationIsGradedAndSent() throws Exception {
        enterTheClassFromTheApp();
        // A Close room status with closing info, which brings up the evaluation form inside the
        // room.
        teacher.fsm(f -> f.room_status(Fsm.RoomStatus.Close).close_info(InClassServer.closing()));
        // The form counts as built once its container has more than its title.
        until(() -> view(R.id.feedback_tag_container) != null && ((ViewGroup) view(R.id.feedback_tag_container)).getChildCount() > 1);
        idle(1);
        // Child 1 is the course's star row after the title; child 4 below is its fifth star.
        ViewGroup courseStars = (ViewGroup) ((ViewGroup) view(R.id.feedback_tag_container)).getChildAt(1);
        // five stars need no reason
        courseStars.getChildAt(4).performClick();
        view(R.id.btn_feedback_commit).performClick();
        until(() -> inClass.room(ROOM).evaluation != null);
        // The grade is stored under the course's dimension name.
        assertEquals(Integer.valueOf(5), inClass.room(ROOM).evaluation.dimension_map.get("这节课").submit_grade.submit_grade);
    }

    @Test
    public void whenTheConsoleForcesTheClassClosedTheStudentSeesTheClassIsOver() throws Exception {
        enterTheClassFromTheApp();
        // The same closing info but with status CloseInfoForce.
        teacher.fsm(f -> f.room_status(Fsm.RoomStatus.Close)
                .close_info(InClassServer.closing().newBuilder().status(FsmField.FieldStatus.CloseInfoForce).build()));
        View over = view(R.id.classOverView);
        until(over::isShown);
        assertEquals("课程已结束~", ((TextView) over.findViewById(R.id.error_text)).getText().toString());
        assertFalse(view(R.id.kickOutView).isShown());
        // The live fragment is removed.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("student_live"));
    }

    private static boolean received(LynxView card, String event) {
        // True when any recorded global event of the card has this name as its first element.
        return card.getGlobalEvents().stream().anyMatch(e -> event.equals(e[0]));
    }

    @Test
    public void aTextAnswerReachesTheServerUnderItsClickerIdAndItsEndShowsTheAnswerThenClosesIt() throws Exception {
        enterTheClassFromTheApp();
        // Clicker c1 begins; the text answer input opens for it.
        teacher.fsm(f -> f.clicker(inClass.clicker(ROOM, "c1", FsmField.FieldStatus.ClickerBegin)));
        TextView edit = (TextView) view(R.id.text_answer_edit);
        until(edit::isShown);
        // the answer's timer counts
        TextView timer = (TextView) view(R.id.answer_timer_btn);
        // The timer's text before time passes.
        String started = timer.getText().toString();
        // A real sleep plus looper time, so the timer moves whichever clock it reads.
        Thread.sleep(1100);
        idle(1.1);
        // Compared as strings, so the later reading must sort after the first; this holds while
        // the two readings have the same width.
        assertTrue(started + " -> " + timer.getText(), timer.getText().toString().compareTo(started) > 0);
        edit.setText("seven");
        view(R.id.text_answer_edit_submit).performClick();
        until(() -> inClass.room(ROOM).clickerAnswers.containsKey("c1"));
        // The server keeps answers per clicker id; the first entry for c1 holds the text.
        assertEquals("seven", inClass.room(ROOM).clickerAnswers.get("c1").get(0).answer.text_answer);
        // the student's answer panel shows it, and the clicker stays answered: no input reopens
        TextView answer = (TextView) view(R.id.my_text_answer);
        until(() -> "seven".contentEquals(answer.getText()));
        assertEquals("seven", answer.getText().toString());
        // Two more seconds pass, to check that the input does not reopen.
        idle(2);
        assertFalse(edit.isShown());

        // the teacher finishes the clicker: the student can see the answer
        teacher.fsm(f -> f.clicker(inClass.clicker(ROOM, "c1", FsmField.FieldStatus.ClickerFinish)));
        idle(2);
        assertEquals("查看我的答案", ((TextView) view(R.id.text_answer_btn)).getText().toString());
        // Clicking the button layout shows the answer panel.
        view(R.id.text_answer_btn_layout).performClick();
        assertTrue(answer.isShown());
        // and closes it: the answer's panel is gone
        teacher.fsm(f -> f.clicker(inClass.clicker(ROOM, "c1", FsmField.FieldStatus.ClickerClose)));
        until(() -> !answer.isShown());
        assertFalse(answer.isShown());
        assertFalse(view(R.id.text_answer_btn_layout).isShown());
    }

    @Test
    public void aClassmatesSeatShowsAndHelpOpens() throws Exception {
        enterTheClassFromTheApp();
        classroom.get().classroom().classmateEnters(ROOM, "2002", "Li Lei");
        // The teacher opens the stage, which brings the classmate's seat into the container.
        teacher.stage(true);
        ViewGroup seats = (ViewGroup) view(R.id.coordinate_container);
        until(() -> ViewTexts.hasText(seats, "Li Lei"));
        // Two seats, one of which is the classmate's.
        assertEquals(2, seats.getChildCount());
        assertTrue(ViewTexts.texts(seats), ViewTexts.hasText(seats, "Li Lei"));

        // The help button opens the help dialog.
        view(R.id.btn_seekhelp).performClick();
        idle(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpContentDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inSessionBackAsksToConfirmAndTheBellRings() throws Exception {
        enterTheClassFromTheApp();
        StudentLiveFragment live = (StudentLiveFragment) screen.getSupportFragmentManager().findFragmentByTag("student_live");
        // Back is pressed only after the fragment reports DuringTeaching, the state in which back
        // asks for confirmation.
        teacher.fsm(f -> f.room_status(Fsm.RoomStatus.DuringTeaching));
        until(() -> live.getCurrentRoomStatus() == Fsm.RoomStatus.DuringTeaching);
        screen.onBackPressed();
        idle(1);
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ECAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The confirmation dialog is dismissed before the bell.
        ShadowDialog.getLatestDialog().dismiss();

        teacher.ring();
        until(() -> view(R.id.npy_ring).isShown());
        assertTrue(view(R.id.npy_ring).isShown());
    }

    @Test
    public void theTeachersKickOutLeavesTheRoom() throws Exception {
        enterTheClassFromTheApp();
        // Kicks out the signed-in user on this device, with "out" as the reason text the kick-out
        // page shows.
        teacher.kickOut(ClassroomConfig.get().getAccountInfo().getUserId().invoke(), classroom.get().classroom().device(), "out");
        View page = view(R.id.kickOutView);
        TextView tips = page.findViewById(R.id.error_text);
        until(tips::isShown);
        assertEquals("out", tips.getText().toString());
        // As with the forced close, the live fragment is removed.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("student_live"));
        // The page's button finishes the activity.
        page.findViewById(R.id.loading_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aHelpReportClosesTheDialogAndHelpThenShowsTheTeacherIsOnIt() throws Exception {
        enterTheClassFromTheApp();
        view(R.id.btn_seekhelp).performClick();
        idle(1);
        HelpContentDialog dialog = (HelpContentDialog) ShadowDialog.getLatestDialog();
        // Opens the report page; its tag rows load before one can be chosen.
        dialog.findViewById(R.id.btn_help_help).performClick();
        ViewGroup tags = dialog.findViewById(R.id.help_tag_container);
        until(() -> tags.getChildCount() > 0);
        ((ViewGroup) tags.getChildAt(0).findViewById(R.id.help_flexbox)).getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_help_commit).performClick();
        until(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals(screen.getString(R.string.help_submit_success), ShadowToast.getTextOfLatestToast());
        // Exactly one problem is recorded for the room.
        assertEquals(1, inClass.room(ROOM).problems.size());

        // the technical teacher is on it: help tells so instead of opening the dialog, and a hand still goes up
        until(() -> view(R.id.btn_seekhelp_inner).getAlpha() < 1f);
        view(R.id.btn_seekhelp).performClick();
        idle(1);
        assertEquals("技术老师正在处理，耐心等一下吧~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The hand-up button still works while help is being handled.
        view(R.id.btn_handup).performClick();
        until(() -> inClass.room(ROOM).handUp != null);
        assertEquals(Boolean.TRUE, inClass.room(ROOM).handUp.is_hand_up);
    }

    @Test
    public void helpThatTheSupervisorStartsShowsItsTipUnderHelp() throws Exception {
        enterTheClassFromTheApp();
        // the tip stands for 3 s: it is caught as the room adds it
        View[] tip = new View[1];
        ((ViewGroup) view(R.id.classroomRootView)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child.getId() == R.id.help_bubble) tip[0] = child;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) { }
        });
        // A user state whose feedback status is processing and whose promoter is the supervisor
        // role.
        teacher.send("user_state", teacher.userState().user_feedback_status(new UserFeedbackStatus.Builder()
                .feedback_status(FeedbackStatus.FeedbackStatusProcessing).promoter(UserRoomRole.UserRoomRoleSupervisor).build()).build());
        until(() -> tip[0] != null);
        // The tip's first child holds its text.
        assertEquals("技术老师正在处理，耐心等一下吧~", ((TextView) ((ViewGroup) tip[0]).getChildAt(0)).getText().toString());
    }

    @Test
    public void theTeachersSmoothModeRequestTakesEffectWhereTheRoomSettingsEnableFluentMode() throws Exception {
        JsonObject room = new JsonObject();
        room.addProperty("enable_fluent_mode_switch", true);
        // The room setting goes in before entering, so the room reads it when it loads.
        classroom.get().putClassroomSetting("classroom_room_setting", room);
        enterTheClassFromTheApp();
        teacher.performanceMode(UserPerformanceMode.UserPerformanceModeSmooth);
        // The teacher's smooth-mode request turns fluent mode on in the app.
        until(FluentModeStore.INSTANCE::isFluentModeOn);
        assertTrue(FluentModeStore.INSTANCE.isFluentModeOn());
        // the room's settings, when closed, send the student's mode: the classroom server keeps it for the user state
        Supplier<UserPerformanceState> kept = () -> teacher.userState().build().user_performance_state;
        // The current version; closing the settings must raise it.
        int version = kept.get().version;
        // Opens the settings and then taps their background to close them, which sends the
        // student's mode.
        view(R.id.btn_setting).performClick();
        idle(1);
        view(R.id.room_settings_bg).performClick();
        until(() -> kept.get().version > version);
        assertTrue(kept.get().version > version);
        assertEquals(UserPerformanceMode.UserPerformanceModeSmooth, kept.get().user_performance_mode);
        // and back to the normal mode, as the next class starts
        teacher.performanceMode(UserPerformanceMode.UserPerformanceModeNormal);
        until(() -> !FluentModeStore.INSTANCE.isFluentModeOn());
        assertFalse(FluentModeStore.INSTANCE.isFluentModeOn());
    }

    @Test
    public void theTextAnswerCardOpensWithItsClickerAndClosesOnItsResult() throws Exception {
        // the classroom's card settings turn the text answer card on
        JsonObject cards = new JsonObject();
        cards.addProperty("text_answer", true);
        // The card settings go in before entering, like the room setting above.
        classroom.get().putClassroomSetting("classroom_card_setting", cards);
        enterTheClassFromTheApp();
        Fragment live = screen.getSupportFragmentManager().findFragmentByTag("student_live");
        // The card manager is reached through the live fragment's view model, so its registered
        // cards can be inspected.
        RoomCardManagerImpl manager = (RoomCardManagerImpl) ((StudentLiveViewModel) ((StudentLiveFragment) live).getViewModel()).getRoomCardManager();
        // Looks up the text answer card's info under its constant key; null until the card is
        // registered.
        Supplier<RoomCardManagerImpl.CardInfo> info = () ->
                RoomCardManagerImpl.Companion.getCardInfos(manager).get(RoomCardConstant.INSTANCE.getCardTextAnswer());

        teacher.fsm(f -> f.clicker(inClass.clicker(ROOM, "c2", FsmField.FieldStatus.ClickerBegin)));
        View container = view(R.id.textAnswerCardContainer);
        // Waits until the card has an instance, not just info.
        until(() -> info.get() != null && info.get().getOneCardInstance() != null);
        LynxView card = LynxDirectOpenActivityTest.lynxView(container);
        // The template bytes, read as UTF-8, must be the text answer page.
        assertEquals("<page><text>Text answer</text></page>", new String(card.getTemplate(), StandardCharsets.UTF_8));
        Bundle arguments = live.getChildFragmentManager().findFragmentByTag("fragment_card").getArguments();
        // The card fragment's arguments hold the room card params as JSON; their clickerId must be
        // c2.
        assertEquals("c2", new JSONObject(arguments.getString(RoomCardConstant.INSTANCE.getRoomCardParams())).getString("clickerId"));

        teacher.fsm(f -> f.clicker(inClass.clicker(ROOM, "c2", FsmField.FieldStatus.ClickerFinish)));
        // Finishing the clicker sends stopAnswer to the card as a global event.
        until(() -> received(card, "stopAnswer"));
        assertTrue(received(card, "stopAnswer"));

        // the card reports its result, as its script does: it leaves the room's screen
        info.get().getHostCallback().callHostMethodAsync(screen, "onResult", new JSONObject(), new BDLynxHostCallback() {
            @Override public void onSuccess(JSONObject data) { }
            @Override public void onFail(JSONObject data, String reason, int code) { }
        });
        until(() -> live.getChildFragmentManager().findFragmentByTag("fragment_card") == null);
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_card"));
        // The card's view is destroyed along with its fragment.
        assertTrue(card.isDestroyed());
    }
}
