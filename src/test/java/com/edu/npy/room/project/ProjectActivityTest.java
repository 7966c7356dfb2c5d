/*
 * Drives the debug project screen end to end under Robolectric. A bare host activity asks
 * ClassroomLivingImpl to launch the project, and the intent it records starts ProjectActivity. The
 * test then writes a room id into the view model tied to the project fragment and runs the main
 * looper. It checks both the room field and the intent that the enter button starts.
 */
package com.edu.npy.room.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import com.edu.npy.room.R;
import com.edu.npy.room.activity.NpyLiveActivity;
import com.edu.npy.room.activity.ProjectActivity;
import com.edu.npy.room.impl.ClassroomLivingImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The debug project screen, opened as the living service opens it: a room id handed to its view
 * model fills the live room field, and entering opens the live class for that room.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {

    @Test
    public void theProjectScreenOpensTheLiveRoomItWasGiven() {
        // A plain activity is enough as host; its shadow records the intent that launchProject
        // starts instead of opening a screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ClassroomLivingImpl().launchProject(host);
        Intent opened = shadowOf(host).getNextStartedActivity();

        // Building from the captured intent hands ProjectActivity exactly the extras that
        // launchProject put in it.
        ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class, opened).setup().get();
        Fragment fragment = project.getSupportFragmentManager().findFragmentByTag("project_fragment");
        // The view model is taken from the fragment tagged project_fragment, so it is the instance
        // whose value reaches the field; the assertion below depends on that owner.
        ViewModelProviders.of(fragment).get(RoomHelper.RoomIDViewModel.class).roomId.setValue("room-7");
        // Runs pending main-looper work so the update has reached the field before it is read.
        ShadowLooper.idleMainLooper();
        EditText roomIdEt = project.findViewById(R.id.roomIdEt);
        assertEquals("room-7", roomIdEt.getText().toString());

        project.findViewById(R.id.enterRoomBtn).performClick();
        // The click starts the live class from the project screen, so the intent is read from its
        // shadow, not from the host's.
        Intent live = shadowOf(project).getNextStartedActivity();
        assertEquals(NpyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("room-7", live.getStringExtra("room_id"));
    }
}
