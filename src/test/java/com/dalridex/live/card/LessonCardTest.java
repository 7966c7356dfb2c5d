package com.dalridex.live.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.ClassSummaryStructV2;
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.LessonSummeryInfo;
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.ModuleStatusInfo;
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.UnitSummaryStruct;
import com.dalridex.live.card.lesson.LessonCardKtKt;
import com.dalridex.live.card.view.LessonCardModelImpl;
import com.dalridex.live.card.view.LessonCardView;
import com.dalridex.live.class_module.video.ClassModuleVideoActivity;
import com.dalridex.live.result_page.RpcAnswers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A class card of the course lists: rendered from the class summary it shows its lesson title, and
 * tapping its expand-video module fetches the module and opens the class module video page; a
 * locked module opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonCardTest {
    private RpcAnswers server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCardShowsItsLessonAndItsExpandModuleOpensTheVideoPage() throws Exception {
        server = new RpcAnswers()
                .answer("course/v1/get_class_module/", "{\"module_info\":{\"res_type\":2,\"res_uri\":\"v-903\",\"res_list\":[]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClassSummaryStructV2 info = new ClassSummaryStructV2();
        info.classId = "k9";
        info.status = 2;
        info.courseType = 902;
        info.lessonInfo = new LessonSummeryInfo();
        info.lessonInfo.lessonIndex = 3;
        info.lessonInfo.lessonName = "Intro";
        info.unitInfo = new UnitSummaryStruct();
        info.unitInfo.unitName = "U1";
        info.unitInfo.level = 2;
        info.moduleList = Arrays.asList(module(903, 1), module(904, 0));

        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                LessonCardKtKt.renderCard(info, 0, this, activity, "系统课", null, null);
            }
        };
        controller.requestModelBuild();
        List<EpoxyModel<?>> models = controller.getAdapter().getCopyOfModels();
        assertEquals(1, models.size());
        LessonCardModelImpl model = (LessonCardModelImpl) models.get(0);
        FrameLayout parent = new FrameLayout(activity);
        LessonCardView card = (LessonCardView) android.view.LayoutInflater.from(activity).inflate(model.getLayout(), parent, false);
        model.bind(card);
        model.handlePostBind(card, 0);

        assertEquals("U1 ·第3讲 Intro", ((TextView) card.findViewById(R.id.txtLessonCardTitle)).getText().toString());
        ViewGroup modules = (LinearLayout) card.findViewById(R.id.layoutLessonCardModules);
        assertEquals(2, modules.getChildCount());

        modules.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests().isEmpty());

        modules.getChildAt(0).performClick();
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ClassModuleVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("k9", started.getStringExtra("class_id"));
        String request = server.requests().get(0);
        assertTrue(request, request.contains("k9") && request.contains("903"));
    }

    private static ModuleStatusInfo module(int type, int unlocked) {
        ModuleStatusInfo m = new ModuleStatusInfo();
        m.type = type;
        m.isUnlock = unlocked;
        m.moduleName = "m" + type;
        return m;
    }
}
