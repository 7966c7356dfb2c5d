/*
 * Drives the calculate activities end to end under Robolectric against a local backend, opening
 * each screen through the plug-in or a result launcher and then touching its views as a user
 * would. Most tests first play rounds through CalculateRulesTest.play to put checkpoints into a
 * known state. They then build the started activity from the recorded intent and poll the UI until
 * the backend's answers show. Shared helpers type digits on the keypad, write digits on the
 * handwriting board as touch strokes, read texts and drawable colours, and wait by sleeping and
 * advancing the main looper. One test swaps the backend for its own HTTP server with a fixed
 * reply.
 */
package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.mvrx.StateContainerKt;
import com.airbnb.mvrx.Success;
import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.RpcService;
import com.dalridex.live.calculate.activity.CalculateAnswerActivity;
import com.dalridex.live.calculate.activity.CalculateHomeActivity;
import com.dalridex.live.calculate.activity.CalculateRecordActivity;
import com.dalridex.live.calculate.activity.CalculateResultActivity;
import com.dalridex.live.calculate.view.CalculateHomeFooterScene2;
import com.dalridex.live.calculate.view.ScaleRecyclerView;
import com.dalridex.live.calculate.viewmodel.CalculateHomeState;
import com.dalridex.live.calculate.viewmodel.CalculateHomeViewModel;
import com.dalridex.live.handwrite.HandwritingView;

import com.sun.net.httpserver.HttpServer;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The calculate screens reached through the plug-in, on the backend's checkpoints: home with the
 * stones of a scene and the scene picker, a round answered on the keypad up to its judged result
 * page, an answer written on the board, the result's share, and the record list.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculateJobsTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void homeShowsTheStonesOfTheSceneAndThePickerChangesTheScene() throws Exception {
        // Passing checkpoint 1 first makes checkpoint 2 the current one, as the assertions below
        // expect.
        CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 1000));
        Application app = ApplicationProvider.getApplicationContext();
        // The plug-in's launch is recorded on the application's shadow; that intent is then built
        // into a real activity with setup().
        new CalculatePlugin().launchCalculateHome(app);
        CalculateHomeActivity home = Robolectric.buildActivity(CalculateHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The first visit opens with the guide.
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.calculateHomeGuidStart).performClick();
        assertFalse(guide.isShowing());
        RecyclerView stones = home.findViewById(R.id.calculateHomeList);
        // At least three stones must be laid out before the first three children can be checked.
        waitFor(() -> stones.getChildCount() >= 3);
        // Scrolling to the top makes child 0 the first checkpoint, confirmed by its level label
        // reading 1.
        stones.scrollToPosition(0);
        waitFor(() -> text(stones.getChildAt(0), R.id.homeItemLevel).equals("1"));
        // Checkpoint 1 passed with 3 stars; 2 is the current one with its bubble; 3 locked, without stars.
        assertEquals(View.VISIBLE, stones.getChildAt(0).findViewById(R.id.homeItemStar3).getVisibility());
        assertEquals(View.VISIBLE, stones.getChildAt(1).findViewById(R.id.homeItemPop).getVisibility());
        assertEquals(View.INVISIBLE, stones.getChildAt(2).findViewById(R.id.homeItemStar1).getVisibility());
        stones.getChildAt(2).performClick();
        // Child 2 is the locked checkpoint, so clicking it must start no activity.
        assertNull("a locked checkpoint opens nothing", shadowOf(home).getNextStartedActivity());
        stones.getChildAt(1).performClick();
        // The current stone opens the answer page with its id in the check_point_id extra.
        assertEquals("cp2", shadowOf(home).getNextStartedActivity().getStringExtra("check_point_id"));

        // Position 4 brings the scene-switching footer into view; it is then found by its class
        // rather than by index.
        stones.scrollToPosition(4);
        waitFor(() -> find(stones, CalculateHomeFooterScene2.class) != null);
        find(stones, CalculateHomeFooterScene2.class).performClick();
        RecyclerView scenes = ShadowDialog.getLatestDialog().findViewById(R.id.sceneDialogRecyclerView);
        // The third scene row is scrolled in and then looked up by its name rather than by its
        // child index.
        scenes.scrollToPosition(2);
        waitFor(() -> row(scenes, R.id.sceneItemName, "Space") != null);
        assertEquals("7-9关卡", text(row(scenes, R.id.sceneItemName, "Space"), R.id.sceneItemCheckPoint));
        row(scenes, R.id.sceneItemName, "Space").performClick();
        // Picking the scene reloads the list so the first stone is checkpoint 7, and the header
        // shows the scene's name.
        waitFor(() -> text(stones.getChildAt(0), R.id.homeItemLevel).equals("7"));
        assertEquals("Space", ((TextView) home.findViewById(R.id.calculateHomeScene)).getText().toString());
    }

    @Test
    public void homeFollowsTheCurrentCheckpointIntoTheNextScene() throws Exception {
        // Passing checkpoint 1 makes checkpoint 2 current, which home shows under the Forest
        // scene.
        CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 1000));
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchCalculateHome(app);
        ActivityController<CalculateHomeActivity> home = Robolectric.buildActivity(CalculateHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TextView scene = home.get().findViewById(R.id.calculateHomeScene);
        waitFor(() -> scene.getText().toString().equals("Forest"));
        // From checkpoint 2, the second of its scene, on to checkpoint 5, the second of the next one.
        for (String id : new String[]{"cp2", "cp3", "cp4"}) {
            // These rounds are played straight against the backend, not through the screen, so the
            // open home screen shows old data until it reloads.
            CalculateRulesTest.play(id, quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 1000));
        }
        // The test relies on the pause and resume to make home fetch again and move to the scene
        // of the new current checkpoint.
        home.pause().resume();
        waitFor(() -> scene.getText().toString().equals("Seaside"));
    }

    @Test
    public void homeTakesAListWithoutScenesAsLoaded() throws Exception {
        // A backend whose quick maths has no scenes, and so no checkpoints, yet.
        HttpServer server = serve(path -> "{\"err_no\":0,\"err_tips\":\"\",\"data\":{\"checkpoint_list\":[],\"config_list\":[]}}");
        try {
            // The view model is driven directly with a fresh state, without any activity.
            CalculateHomeViewModel viewModel = new CalculateHomeViewModel(new CalculateHomeState());
            viewModel.fetchList();
            // Polls until the async response in the state is complete, then requires it to be a
            // Success and not a failure.
            waitFor(() -> StateContainerKt.withState(viewModel, state -> state.getResponse()).getComplete());
            assertTrue(StateContainerKt.withState(viewModel, state -> state.getResponse()) instanceof Success);
        } finally {
            // Stopping with delay 0 closes the server at once, even when an assertion above
            // failed.
            server.stop(0);
        }
    }

    /** A backend of the test's own, answering each request with the body given for its path; the app is pointed at it. */
    static HttpServer serve(Function<String, String> bodyForPath) throws IOException {
        // Port 0 lets the system pick a free loopback port; it is read back below for the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // The reply body is chosen by the request path alone; its UTF-8 byte count is the
            // length sent with the headers.
            byte[] body = bodyForPath.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // The local-backend property is cleared before RpcService is initialised again with this
        // server's port as its base URL.
        System.clearProperty(RpcService.LOCAL_BACKEND_PROPERTY);
        RpcService.init(new RpcConfig.Builder().setBaseUrl("http://localhost:" + server.getAddress().getPort()).build());
        return server;
    }

    /** The first checkpoint's answer page, opened through the plug-in as the home screen opens it. */
    private static Activity openFirstCheckpoint() {
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchAnswer(app, "cp1", "home");
        return Robolectric.buildActivity(CalculateAnswerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theQuizListStepsOnAfterAStepAskedBeforeItsRowsWereLaidOut() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchAnswer(app, "cp1", "home");
        // Only create() runs here, so the list exists but has no laid-out rows yet.
        ActivityController<CalculateAnswerActivity> page = Robolectric.buildActivity(CalculateAnswerActivity.class,
                shadowOf(app).getNextStartedActivity()).create();
        ScaleRecyclerView quizzes = page.get().findViewById(R.id.answerQuestionList);
        // No row yet: this step has nothing to move by.
        quizzes.scrollToNextItem();
        // The rest of the lifecycle follows; the early step above must not keep the later one from
        // working.
        page.start().postCreate(null).resume().visible();
        waitFor(() -> quizzes.getChildCount() > 0);
        quizzes.scrollToNextItem();
        // An offset above 0 shows that the step taken after layout really scrolled.
        waitFor(() -> quizzes.computeVerticalScrollOffset() > 0);
    }

    @Test
    public void aRoundAnsweredOnTheKeypadEndsOnItsResultPage() throws Exception {
        Activity answerPage = openFirstCheckpoint();
        // The first round's guide goes in two taps; then the keypad takes the place of the board.
        View guide = answerPage.findViewById(R.id.answerGuide);
        // The guide only reacts once its listener is set, so the test waits for that before
        // clicking.
        waitFor(guide::hasOnClickListeners);
        guide.performClick();
        guide.performClick();
        waitFor(() -> guide.getVisibility() == View.GONE);
        // Switches input from the handwriting board to the number keypad.
        answerPage.findViewById(R.id.answerSwitchInput).performClick();
        RecyclerView quizzes = answerPage.findViewById(R.id.answerQuestionList);
        RecyclerView keys = answerPage.findViewById(R.id.listNumberItem);
        TextView progress = answerPage.findViewById(R.id.answerProgress);
        for (int n = 1; n <= 5; n++) {
            int number = n;
            // Each quiz is awaited until the progress text names its number out of 5 and the first
            // key is enabled again, so the keypad is ready for input.
            waitFor(() -> progress.getText().toString().equals("第" + number + "题（共5题）") && keys.getChildCount() > 0 && keys.getChildAt(0).isEnabled());
            String quiz = text(quizzes.findViewHolderForAdapterPosition(n - 1).itemView, R.id.questionText);
            // The trailing character is dropped before splitting on +; for "3+4=" the terms are 3
            // and 4, and right is "7".
            String[] terms = quiz.substring(0, quiz.length() - 1).split("\\+");
            String right = String.valueOf(Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]));
            // The first quiz is answered wrong once and asked again, so it counts as wrong.
            if (n == 1) {
                // Appending 1 gives a wrong answer, such as "71" for 7; the keys go disabled while
                // it is judged and come back when the same quiz is asked again.
                type(keys, right + "1");
                waitFor(() -> !keys.getChildAt(0).isEnabled());
                waitFor(() -> keys.getChildAt(0).isEnabled());
            }
            type(keys, right);
            // The right answer disables the keys again as the round moves on.
            waitFor(() -> !keys.getChildAt(0).isEnabled());
        }

        // After the fifth answer, the answer page finishes and starts the result page.
        waitFor(answerPage::isFinishing);
        Intent result = shadowOf(answerPage).getNextStartedActivity();
        assertEquals(CalculateResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultPage = Robolectric.buildActivity(CalculateResultActivity.class, result).setup().get();
        TextView pass = resultPage.findViewById(R.id.resultPass);
        // The pass text is filled in asynchronously, so the test waits until it is non-empty.
        waitFor(() -> pass.getText().length() > 0);
        // 4 of 5 right: passed with 2 stars, and checkpoint 2 opened.
        assertEquals("闯关成功", pass.getText().toString());
        assertEquals("答对4题（共5题）", ((TextView) resultPage.findViewById(R.id.resultRightCount)).getText().toString());
        // Star 2 has one colour and star 3 another, as a two-star pass shows them.
        assertEquals(0xFFFFC107, color(((ImageView) resultPage.findViewById(R.id.resultStar2)).getDrawable()));
        assertEquals(0xFFBDBDBD, color(((ImageView) resultPage.findViewById(R.id.resultStar3)).getDrawable()));
        RecyclerView rows = resultPage.findViewById(R.id.resultList);
        waitFor(() -> rows.getChildCount() == 3);
        // The text in the second child of row 0's left question view must have this colour, since
        // the first quiz was counted wrong.
        assertEquals(0xFFFF4D4D, ((TextView) ((LinearLayout) rows.getChildAt(0).findViewById(R.id.leftQuesView)).getChildAt(1)).getCurrentTextColor());
        resultPage.findViewById(R.id.resultNext).performClick();
        // The next button opens checkpoint 2, which this pass unlocked.
        assertEquals("cp2", shadowOf(resultPage).getNextStartedActivity().getStringExtra("check_point_id"));
    }

    /** Digits 0-9 as a hand writes them: strokes of x, y pairs in a box 60 wide and 100 high. */
    private static final int[][][] HAND = {
            {{35, 2, 12, 12, 3, 50, 12, 90, 32, 98, 52, 88, 58, 50, 50, 10, 35, 2}}, {{15, 20, 32, 2, 32, 98}},
            {{3, 20, 28, 2, 55, 15, 50, 40, 5, 98, 58, 96}}, {{5, 5, 55, 5, 25, 45, 55, 60, 50, 90, 25, 100, 2, 85}},
            {{40, 2, 2, 60, 58, 62}, {40, 2, 40, 100}}, {{55, 2, 12, 2}, {12, 2, 8, 42, 40, 40, 58, 65, 40, 98, 5, 90}},
            {{45, 2, 10, 40, 5, 80, 30, 100, 55, 80, 40, 55, 10, 62}}, {{2, 5, 58, 5, 30, 55, 25, 100}},
            {{30, 2, 5, 22, 30, 48, 55, 72, 30, 98, 5, 72, 30, 48, 55, 22, 30, 2}}, {{55, 15, 30, 2, 5, 20, 30, 45, 55, 25}, {55, 15, 50, 100}},
    };

    /** Writes a number on the board with the finger, digit by digit from the left. */
    private static void write(HandwritingView board, String number) {
        // Maps the 130-unit height onto the board: a digit box is 100 high with 15 units above it,
        // leaving 15 below; a 650-pixel board gives a scale of 5.
        float scale = board.getHeight() / 130f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < number.length(); i++) {
            // Strokes are picked by digit value; char '4' minus '0' is index 4.
            for (int[] stroke : HAND[number.charAt(i) - '0']) {
                // p runs one step past the last pair so that an extra UP event can be sent.
                for (int p = 0; p <= stroke.length; p += 2) {
                    // Clamps that extra step to the last point; for a 6-value stroke, p goes 0, 2,
                    // 4, 6 and at goes 0, 2, 4, 4.
                    int at = Math.min(p, stroke.length - 2);
                    // The first point is sent as DOWN, the repeated last point as UP, and every
                    // point between as MOVE.
                    int action = p == 0 ? MotionEvent.ACTION_DOWN : p == stroke.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    // After a 15-unit margin each digit sits 80 units right of the one before, so
                    // the second digit of "12" starts at x 95. The first argument takes time
                    // before time += 10 runs, so each event comes 10 ms after the last.
                    board.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, action, (15 + 80 * i + stroke[at]) * scale, (15 + stroke[at + 1]) * scale, 0));
                }
            }
        }
    }

    @Test
    public void aHandWrittenAnswerIsJudgedLikeATypedOne() throws Exception {
        Activity answerPage = openFirstCheckpoint();
        View guide = answerPage.findViewById(R.id.answerGuide);
        if (guide.getVisibility() == View.VISIBLE) {
            // The guide of a first round (as in this process).
            waitFor(guide::hasOnClickListeners);
            guide.performClick();
            guide.performClick();
        }
        HandwritingView board = answerPage.findViewById(R.id.answerHandwriting);
        RecyclerView quizzes = answerPage.findViewById(R.id.answerQuestionList);
        // The board must take finger input and be measured, since write scales by its height, and
        // the first quiz row must be laid out.
        waitFor(() -> board.getFingerEnable() && board.getHeight() > 0 && quizzes.findViewHolderForAdapterPosition(0) != null);
        View row = quizzes.findViewHolderForAdapterPosition(0).itemView;
        // Here every equals sign is removed before the two terms are split.
        String[] terms = text(row, R.id.questionText).replace("=", "").split("\\+");
        int right = Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]);
        ImageView mark = row.findViewById(R.id.questionJudge);

        // A wrong number written is judged wrong and the quiz is asked again.
        write(board, String.valueOf(right + 1));
        // The judge mark appears once the written number has been recognised and judged.
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
        // The answer slot shows the recognised number, so recognition read right + 1.
        assertEquals(String.valueOf(right + 1), text(row, R.id.questionResult));
        assertEquals(0xFFF44336, color(mark.getDrawable()));
        // The quiz counts as asked again once the board takes input and the answer slot is back to
        // "?".
        waitFor(() -> board.getFingerEnable() && text(row, R.id.questionResult).equals("?"));
        write(board, String.valueOf(right));
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
        // The right number gets the other mark colour.
        assertEquals(0xFF4CAF50, color(mark.getDrawable()));
        TextView progress = answerPage.findViewById(R.id.answerProgress);
        // Progress moving on to quiz 2 shows that the first quiz is done.
        waitFor(() -> progress.getText().toString().startsWith("第2题"));
        // Right only at the second try: its row is marked as the result counts it, wrong.
        quizzes.scrollToPosition(0);
        // Row 0 is scrolled back and fetched anew before its mark is read.
        waitFor(() -> quizzes.findViewHolderForAdapterPosition(0) != null);
        assertEquals(0xFFF44336, color(((ImageView) quizzes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.questionJudge)).getDrawable()));
    }

    @Test
    public void theResultSharesItsPicture() throws Exception {
        // The round id returned by play is what the result page is launched with.
        String round = CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 1000));
        Application app = ApplicationProvider.getApplicationContext();
        CalculateResultActivity.Companion.launch(app, round, false);
        Activity resultPage = Robolectric.buildActivity(CalculateResultActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View share = resultPage.findViewById(R.id.resultShare);
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        // The share panel is a dialog, so the test waits until it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The panel saves the picture it was given.
        ShadowDialog.getLatestDialog().findViewById(com.dalridex.live.R.id.ivSaveLocal).performClick();
        // The save is confirmed only through the toast text.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(RecyclerView keys, String answer) {
        // Each digit is typed by clicking every key whose label equals it; for "71", that is the 7
        // key and then the 1 key.
        for (char digit : answer.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) keys.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void theRecordListsRoundsByDayAndOpensTheirResult() throws Exception {
        // This round is answered all right, and its id is kept to check which result the record
        // opens.
        String allRight = CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, quiz.answer, 1, 1000));
        int[] index = {0};
        // index counts quizzes, so the first two get "0" and the last three their answer, making a
        // 3-of-5 round.
        CalculateRulesTest.play("cp1", quiz -> CalculateRulesTest.answer(quiz, index[0]++ < 2 ? "0" : quiz.answer, 1, 1000));
        Application app = ApplicationProvider.getApplicationContext();
        new CalculatePlugin().launchCalculateRecord(app);
        Activity page = Robolectric.buildActivity(CalculateRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The record controller lays out a day header and one row holding both rounds, the newest first.
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) ((LinearLayout) page.findViewById(R.id.calcList)).getChildAt(0);
        // The list is the first child of the calcList layout; two children means the day header
        // and the row are laid out.
        waitFor(() -> list.getChildCount() >= 2);
        TextView day = list.getChildAt(0).findViewById(R.id.titleCalculateRecordHeader);
        // Only the ending 日 is checked, as the rest of the header depends on when the test runs.
        assertTrue(day.getText().toString(), day.getText().toString().endsWith("日"));
        View first = list.getChildAt(1).findViewById(R.id.firstCardCalculateRecord);
        View second = list.getChildAt(1).findViewById(R.id.secondCardCalculateRecord);
        assertEquals("Add within 10", ((TextView) first.findViewById(R.id.titleCalculateRecord)).getText().toString());
        // The first card is the newer round, the one with 3 of 5 right.
        assertEquals("答对3题（共5题）", ((TextView) first.findViewById(R.id.resultCalculateRecord)).getText().toString());
        assertEquals("答对5题（共5题）", ((TextView) second.findViewById(R.id.resultCalculateRecord)).getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());

        second.performClick();
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(CalculateResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page is opened for the all-right round by its interaction id.
        assertEquals(allRight, result.getStringExtra("interaction_id"));
    }

    private static String text(View row, int id) {
        // A missing row reads as an empty string, so polls on text keep waiting instead of
        // throwing.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first laid-out child whose view with the given id has this text, or null when
     * none is bound yet.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), id).equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Returns the first laid-out child of the given class, or null.
     */
    private static View find(RecyclerView list, Class<?> type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) return list.getChildAt(i);
        }
        return null;
    }

    private static int color(Drawable drawable) {
        // The drawable must be a GradientDrawable; the default colour of its colour state list is
        // returned.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep, giving background work real time, plus 10 ms of
        // main-looper time: about 10 s of each.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more, so a timeout fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
