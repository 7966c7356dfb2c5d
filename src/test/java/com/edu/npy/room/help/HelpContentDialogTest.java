/*
 * Builds a HelpContentDialog on a real NpyHelpViewModel. Its room and its feedback provider share
 * one MessageDispatcherImpl, created with empty decoder and filter maps. The test checks that the
 * dialog opens on the refresh choice with the help area hidden, and that
 * updateStatus(STATUS_ERROR) switches the help area to its failure page. It also checks that the
 * refresh button calls the refresh function once and closes the dialog.
 */
package com.edu.npy.room.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;
import com.edu.classroom.feedback.FeedbackProvider;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.MessageManager;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.LiveRoomManager;
import com.edu.npy.room.help.viewmodel.HelpStatus;
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel;
import edu.drariza.common.ClientType;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The help dialog: it opens on the refresh choice; refresh closes it and refreshes the room; a failed load shows the retry page. */
@RunWith(RobolectricTestRunner.class)
public class HelpContentDialogTest {

    private static android.content.Context activityContext() {
        return ApplicationProvider.getApplicationContext();
    }

    @Test
    public void opensOnRefreshChoiceAndRefreshClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDispatcher dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        // An anonymous message manager that hands out the shared dispatcher and returns null for
        // its ready state.
        LiveRoomManager room = new LiveRoomManager("room-7", ClientType.ClientTypeStudentNormal, new MessageManager() {
            @Override public MessageDispatcher getDispatcher() { return dispatcher; }
            @Override public LiveData<Boolean> getReadyState() { return null; }
        });
        // The room gets an empty set of lifecycle listeners before the view model is built on it.
        room.roomLifecycleListener = Collections.emptySet();
        NpyHelpViewModel viewModel = new NpyHelpViewModel(new FeedbackProvider("room-7", dispatcher), dispatcher, room);
        HelpContentDialog dialog = new HelpContentDialog(activity, viewModel);
        // A one-element array so the lambda can count its calls; the count must end at exactly
        // one.
        int[] refreshed = {0};
        dialog.setRefreshFunc(() -> {
            refreshed[0]++;
            return true;
        });
        dialog.show();
        // Draining the main looper lets the show complete before the visibilities are read.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.refresh_root).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.help_container).getVisibility());

        // Called directly on the dialog, without any message from the room.
        dialog.updateStatus(HelpStatus.STATUS_ERROR);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.help_fail_container).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.help_scroll).getVisibility());

        // The refresh button is clicked while the failure page is showing.
        dialog.findViewById(R.id.btn_help_refresh).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, refreshed[0]);
        // The same click also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
