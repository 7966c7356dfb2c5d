package com.edu.npy.room.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.dalridex.live.feedback.ClassroomFeedbackDelegate;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.npy.room.feedback.activity.FeedbackActivity;
import com.edu.npy.room.feedback.bean.EvaluationConfig;
import com.edu.npy.room.feedback.bean.EvaluationDimensionConfig;
import com.edu.npy.room.feedback.bean.EvaluationGradeConfig;
import com.edu.npy.room.feedback.bean.EvaluationLabelList;
import com.edu.npy.room.feedback.bean.EvaluationTextConfig;
import com.edu.npy.room.feedback.bean.GetConfigEvaluationRequest;
import com.edu.npy.room.feedback.bean.GetConfigEvaluationResponse;
import com.edu.npy.room.feedback.bean.SubmitEvaluationRequest;
import com.edu.npy.room.feedback.bean.SubmitEvaluationResponse;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app opens the class evaluation through the service table's feedback plug-in: the form is
 * built from the room's evaluation config, and a graded, commented form goes to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final List<Request> sent = new ArrayList<>();

    @Before
    public void setUp() {
        EvaluationDimensionConfig course = new EvaluationDimensionConfig.Builder()
                .dimension_name("course")
                .evaluation_grade_config(new EvaluationGradeConfig.Builder().max_grade(5).interval(1).build())
                .label_map(Collections.singletonMap("3", new EvaluationLabelList.Builder()
                        .is_single(false).is_must(false).label_list(Arrays.asList("too fast", "too hard")).build()))
                .build();
        EvaluationDimensionConfig words = new EvaluationDimensionConfig.Builder()
                .dimension_name("words")
                .text_config(new EvaluationTextConfig.Builder().word_limit(50).place_holder("tell us").build())
                .build();
        GetConfigEvaluationResponse config = new GetConfigEvaluationResponse.Builder()
                .is_need_evaluation(true)
                .evaluation_config(new EvaluationConfig.Builder()
                        .evaluation_dimension_list(Arrays.asList(course, words)).build())
                .build();
        Client client = request -> {
            sent.add(request);
            byte[] body = request.getUrl().contains("submit_evaluation")
                    ? SubmitEvaluationResponse.ADAPTER.encode(new SubmitEvaluationResponse.Builder().build())
                    : GetConfigEvaluationResponse.ADAPTER.encode(config);
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, body));
        };
        TestClassroomConfig.init(client);
    }

    private static byte[] body(Request request) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((TypedOutput) request.getBody()).writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void gradedAndCommentedEvaluationIsSubmittedForTheRoom() throws Exception {
        Activity app = Robolectric.setupActivity(Activity.class);
        ClassroomFeedbackDelegate.INSTANCE.launchFeedback("room-7", app, "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertTrue(sent.get(0).getUrl().endsWith("/classroom/evaluation/v1/get_config_evaluation/"));
        assertEquals("room-7", GetConfigEvaluationRequest.ADAPTER.decode(body(sent.get(0))).room_id);

        // The form: a title, a row of five stars and a tag row per dimension.
        ViewGroup form = activity.findViewById(R.id.feedback_tag_container);
        LinearLayout courseStars = (LinearLayout) form.getChildAt(1);
        assertEquals(5, courseStars.getChildCount());
        courseStars.getChildAt(2).performClick();
        ((EditText) activity.findViewById(R.id.feedback_edit)).setText("slower please");
        activity.findViewById(R.id.btn_feedback_commit).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();

        Request submit = sent.get(sent.size() - 1);
        assertTrue(submit.getUrl().endsWith("/classroom/evaluation/v1/submit_evaluation/"));
        SubmitEvaluationRequest body = SubmitEvaluationRequest.ADAPTER.decode(body(submit));
        assertEquals(Integer.valueOf(3),
                body.evaluation_submit_record.dimension_map.get("course").submit_grade.submit_grade);
        assertEquals("slower please", body.evaluation_submit_record.dimension_map.get("words").submit_text);
    }
}
