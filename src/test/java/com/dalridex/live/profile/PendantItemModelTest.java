/*
 * Checks the Epoxy model of a pendant card in two ways. The first inflates the model's default
 * layout, binds a filled model to it and reads the name, button label and selected state, then
 * checks that a click reaches the listener only while the model is bound. The second adds a model
 * without a name from inside an EpoxyController and expects the build to fail with an
 * IllegalStateException naming the missing setter.
 */
package com.dalridex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.airbnb.epoxy.EpoxyController;
import com.dalridex.live.profile.epoxyview.PendantItemView;
import com.dalridex.live.profile.epoxyview.PendantItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pendant of the profile's pendant list: what its card shows, and the attributes it cannot go without. */
@RunWith(RobolectricTestRunner.class)
public class PendantItemModelTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void boundCardShowsNameAndButtonAndAPendantInUseCanBeTakenOff() {
        // The layout's root is cast to PendantItemView, the view type the model binds to.
        PendantItemView view = (PendantItemView) LayoutInflater.from(context)
                .inflate(new PendantItemViewModel().getDefaultLayout(), null);
        // A one-element array lets the listener lambda count clicks.
        int[] clicks = {0};
        PendantItemViewModel model = new PendantItemViewModel()
                .setPendantUrl("")
                .setPendantName("Star crown")
                .setButtonText("卸下")
                .setIsUsing(true)
                .setEntranceClickListener(v -> clicks[0]++);

        model.bind(view);

        assertEquals("Star crown", ((TextView) view.findViewById(R.id.txtPendantName)).getText().toString());
        TextView button = view.findViewById(R.id.btnPendant);
        assertEquals("卸下", button.getText().toString());
        // A pendant in use marks the whole card as selected, not only its button.
        assertTrue(view.isSelected());
        button.performClick();
        assertEquals(1, clicks[0]);

        model.unbind(view);
        button.performClick();
        assertEquals("unbinding drops the click listener", 1, clicks[0]);
    }

    @Test
    public void addingAPendantWithoutItsNameIsRefused() {
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                new PendantItemViewModel()
                        .setPendantUrl("")
                        .setButtonText("Equip")
                        .modelId(1L)
                        .addTo(this);
            }
        };
        try {
            // The build may run on the main looper, so idle is called inside the try as well; an
            // exception thrown by either call is caught below.
            controller.requestModelBuild();
            shadowOf(Looper.getMainLooper()).idle();
            fail("a pendant without a name was added");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The IllegalStateException may arrive wrapped by the code that runs the build. The
            // loop walks the cause chain until it finds one or reaches the innermost cause, and
            // that cause's message is the one checked.
            while (!(cause instanceof IllegalStateException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertNotNull(cause.getMessage());
            assertTrue(cause.getMessage(), cause.getMessage().contains("setPendantName"));
        }
    }
}
