/*
 * Builds a P1 dialog through AlertDialogHelper on a FragmentActivity. SettingApi is registered
 * once per class as a dynamic proxy. The option helper wraps each label in a DialogOption whose
 * click appends that label to a shared list, so the order of taps can be compared with the
 * recorded choices. The test then reads texts, colors and button visibility, and closes the dialog
 * through its delayed exit.
 */
package com.edu.room.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.biz_api.setting_api.SettingApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The room's two-button alert (AlertDialogHelper's P1 dialog): it opens with the title and
 * message in the colors it is given, the right option on the first button and the left one on
 * the second, and a tap returns that option's choice; the dialog closes after its exit animation.
 */
@RunWith(RobolectricTestRunner.class)
public class ECAlertDialogTest {

    /**
     * Runs once for the class; the proxy answers any boolean method with false and every other
     * method with null, so the launches do nothing and both switches read as off.
     */
    @BeforeClass
    public static void initUi() {
        // The app's settings plug-in answers the eye-protection switch; here: off.
        ServiceManager.registerService(SettingApi.class, (SettingApi) Proxy.newProxyInstance(
                SettingApi.class.getClassLoader(), new Class<?>[]{SettingApi.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    }

    /**
     * Each option records its own text when clicked; the Kotlin click function has to return
     * Unit.INSTANCE.
     */
    private static DialogOption option(String text, List<String> choices) {
        DialogOption.Builder builder = new DialogOption.Builder();
        builder.text(text);
        builder.onClick(() -> {
            choices.add(text);
            return Unit.INSTANCE;
        });
        return builder.build();
    }

    @Test
    public void buttonsReturnTheUsersChoice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> choices = new ArrayList<>();
        // Stay is passed before Leave; Stay lands on button_two and Leave on button_one, which the
        // click order below relies on.
        AlertDialogHelper.P1Option p1 = new AlertDialogHelper.P1Option("Leave the class?", Color.RED,
                "The class is still going on", false, Color.BLUE, option("Stay", choices),
                option("Leave", choices), true, null, true, null, false);
        ECAlertDialog dialog = AlertDialogHelper.INSTANCE.createP1Dialog(activity, p1);
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals("Leave the class?", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("The class is still going on", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.title_text)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) dialog.findViewById(R.id.content_text)).getCurrentTextColor());
        // With two options the single-button view is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.single_btn_textview).getVisibility());

        // Tapping the second button before the first gives Stay then Leave, which pins each option
        // to its button.
        dialog.findViewById(R.id.button_two).performClick();
        dialog.findViewById(R.id.button_one).performClick();
        assertEquals(List.of("Stay", "Leave"), choices);

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The close waits for the exit animation, so delayed UI tasks must run before isShowing
        // turns false.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertFalse(dialog.isShowing());
    }
}
