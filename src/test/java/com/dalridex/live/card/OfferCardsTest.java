/*
 * Exercises the home page's two offer cards through their epoxy models, without any page around
 * them. An inline EpoxyController adds one model per card; the test reads the models back from its
 * adapter, inflates each model's layout, binds it, and checks the texts and click listeners. The
 * second test adds a card with no button state and expects the model build to throw.
 */
package com.dalridex.live.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.dalridex.live.card.model.CardButtonState;
import com.dalridex.live.card.model.ConfirmedStatus;
import com.dalridex.live.card.view.EntranceTestCardView;
import com.dalridex.live.card.view.EntranceTestCardViewModel;
import com.dalridex.live.card.view.GetTrialClassCardView;
import com.dalridex.live.card.view.GetTrialClassCardViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The home page's offer cards through their epoxy models: the trial class card (title, price,
 * "got" mark, button) and the entrance test card (title, description, button); a card added
 * without its button state is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCardsTest {

    @Test
    public void theTrialAndEntranceCardsRenderAndTheirButtonsAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger trialClicks = new AtomicInteger();
        AtomicInteger testClicks = new AtomicInteger();
        // Both cards share this button state; its values are not checked here, only that the cards
        // accept it.
        CardButtonState button = new CardButtonState(false, "Get", 0, ConfirmedStatus.INSTANCE);
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                // The price is given in hundredths, so 990 is shown as "¥9.90"; setGetStatus(true)
                // is what makes the "got" mark visible.
                new GetTrialClassCardViewModel().setIdText("trial").setCardTitle("Trial class").setCurrentPrice(990)
                        .setGetStatus(true).setButtonState(button).btnClickListener(v -> trialClicks.incrementAndGet())
                        .addTo(this);
                new EntranceTestCardViewModel().setId("entrance").title("Entrance test").description("10 min")
                        .buttonState(button).btnClickListener(v -> testClicks.incrementAndGet()).addTo(this);
            }
        };
        controller.requestModelBuild();
        // The models are read right after the build request, so the test depends on the build
        // having run by then; the two come back in the order they were added.
        List<EpoxyModel<?>> models = controller.getAdapter().getCopyOfModels();
        assertEquals(2, models.size());

        GetTrialClassCardViewModel trialModel = (GetTrialClassCardViewModel) models.get(0);
        GetTrialClassCardView trial = (GetTrialClassCardView) inflate(activity, trialModel.getLayout());
        // Binding is what puts the model's texts and click listener onto the freshly inflated
        // view.
        trialModel.bind(trial);
        assertEquals("Trial class", text(trial, R.id.txtTrialClassTitle));
        assertEquals("¥9.90", text(trial, R.id.txtTrialClassPrice));
        assertEquals(View.VISIBLE, trial.findViewById(R.id.txtTrialClassGot).getVisibility());
        trial.findViewById(R.id.btnTrialClass).performClick();
        assertEquals(1, trialClicks.get());
        trialModel.unbind(trial);
        // After unbind the click listener is gone, so the count stays at 1.
        trial.findViewById(R.id.btnTrialClass).performClick();
        assertEquals(1, trialClicks.get());

        EntranceTestCardViewModel testModel = (EntranceTestCardViewModel) models.get(1);
        EntranceTestCardView test = (EntranceTestCardView) inflate(activity, testModel.getLayout());
        testModel.bind(test);
        assertEquals("Entrance test", text(test, R.id.txtEntranceTestTitle));
        assertEquals("10 min", text(test, R.id.txtEntranceTestDesc));
        test.findViewById(R.id.btnEntranceTest).performClick();
        assertEquals(1, testClicks.get());
    }

    @Test
    public void aCardWithoutItsButtonStateIsRefused() {
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                // setButtonState is never called here, and the build is expected to fail.
                new GetTrialClassCardViewModel().setIdText("trial").setCardTitle("Trial class").addTo(this);
            }
        };
        try {
            controller.requestModelBuild();
            // This is thrown only if no exception occurred; it is an Error, so the
            // IllegalStateException handler does not catch it.
            throw new AssertionError("added without a button state");
        } catch (IllegalStateException e) {
            // The message must name the missing setter, which shows the failure came from the
            // absent button state.
            assertTrue(e.getMessage(), e.getMessage().contains("setButtonState"));
        }
    }

    private static View inflate(Activity activity, int layout) {
        // A throwaway parent gives the inflated view its layout parameters without attaching it.
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
