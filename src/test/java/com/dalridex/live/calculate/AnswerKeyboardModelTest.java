/*
 * Checks the Epoxy models of the answer keypad against real views under Robolectric. Each model is
 * configured, bound to a view, and the view's text, enabled state, alpha and click listener are
 * then read back. The first test also rebinds with a previous model to take the diff path, and
 * unbinds to drop the listener. The second shows that two clear-key models that differ only in
 * their handler compare equal, and that the diff bind keeps the old listener.
 */
package com.dalridex.live.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.calculate.epoxyview.ClearItemView;
import com.dalridex.live.calculate.epoxyview.ClearItemViewModel;
import com.dalridex.live.calculate.epoxyview.NumberItemView;
import com.dalridex.live.calculate.epoxyview.NumberItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnswerKeyboardModelTest {
    @Test
    public void digitKeyShowsNumberAndIsDimmedWhenDisabled() {
        // Collects one entry per tap, so its size counts how often a listener ran.
        final List<Integer> taps = new ArrayList<>();
        NumberItemView view = new NumberItemView(ApplicationProvider.getApplicationContext());
        NumberItemViewModel model = new NumberItemViewModel();
        model.number(7);
        model.itemEnable(true);
        model.onClickNumber(v -> taps.add(7));
        model.bind(view);
        // Both bind and handlePostBind run, in Epoxy's order, before the view is read.
        model.handlePostBind(view, 0);
        assertEquals("7", view.getText().toString());
        // performClick returns true only when a click listener is attached, so this also shows the
        // enabled model set one.
        assertTrue(view.performClick());
        assertEquals(1, taps.size());

        NumberItemViewModel disabled = new NumberItemViewModel();
        disabled.number(7);
        disabled.itemEnable(false);
        disabled.onClickNumber(v -> taps.add(7));
        // Binding with the previous model as the second argument takes the diff path, which must
        // still apply the changed enable flag.
        disabled.bind(view, model);
        disabled.handlePostBind(view, 0);
        assertFalse(view.isEnabled());
        // A disabled key is drawn at 0.4 alpha, with 0.01 allowed for float rounding.
        assertEquals(0.4f, view.getAlpha(), 0.01f);

        // Unbinding through the first model must leave the view with no click listener.
        model.unbind(view);
        assertFalse(view.hasOnClickListeners());
    }

    @Test
    public void clearKeyRebindKeepsListenerWhenOnlyTheHandlerChanges() {
        final List<String> taps = new ArrayList<>();
        ClearItemView view = new ClearItemView(ApplicationProvider.getApplicationContext());
        ClearItemViewModel first = new ClearItemViewModel();
        // Both models share id 1, as two renders of the same key would.
        first.id(1);
        first.itemEnable(true);
        first.onClickClear(v -> taps.add("first"));
        first.bind(view);

        ClearItemViewModel second = new ClearItemViewModel();
        second.id(1);
        second.itemEnable(true);
        second.onClickClear(v -> taps.add("second"));
        second.bind(view, first);
        view.performClick();
        // Both listeners are non-null, so the diff bind leaves the first one on the view.
        assertEquals("[first]", taps.toString());
        // Equality holds although the two lambdas differ, so the click handler is not part of the
        // comparison.
        assertTrue(first.equals(second));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
