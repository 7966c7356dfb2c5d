package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1;
import com.dalridex.live.calculate.dialog.CalculateSceneDialog;
import com.dalridex.live.calculate.viewmodel.CalculateHomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Scene picker of the calculate home: one card per scene, a tapped card picks its scene. */
@RunWith(RobolectricTestRunner.class)
public class CalculateSceneDialogTest {

    private static CalculateHomeScene scene(String name, long min, long max) {
        Pb_NpyStudentApiGetCheckpointListV1.BackgroundConfig config = new Pb_NpyStudentApiGetCheckpointListV1.BackgroundConfig();
        config.name = name;
        config.minOrder = min;
        config.maxOrder = max;
        config.cover = "file:///android_asset/" + name + ".png";
        return new CalculateHomeScene(new ArrayList<>(), config);
    }

    @Test
    public void aTappedSceneIsPickedAndThePickerCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        CalculateSceneDialog.Companion.show(host, Arrays.asList(scene("森林", 1, 10), scene("海洋", 11, 20)), index -> {
            picked.add(index);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.sceneDialogRecyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals("海洋", ((TextView) list.getChildAt(1).findViewById(R.id.sceneItemName)).getText().toString());
        assertEquals("11-20关卡", ((TextView) list.getChildAt(1).findViewById(R.id.sceneItemCheckPoint)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), picked);
        assertFalse(dialog.isShowing());
    }
}
